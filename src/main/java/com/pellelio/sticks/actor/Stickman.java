/*
 * Drives the player figure from physics and contact state. While a charge timer runs, the body is
 * held still; once charged, it is pushed right at a constant speed, and each step an animation is
 * picked from the contact tracker's flags and the vertical motion. update should run before draw
 * so the drawn frame matches the current step. Death starts the shared particle effect, which
 * drawParticles renders in its own batch pass.
 */
package com.pellelio.sticks.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.pellelio.sticks.SticksGame;
import com.pellelio.sticks.control.ContactTracker;

public class Stickman
{
	private Body body;
	private Animation<TextureRegion> currentAnim;
	private Animation<TextureRegion> runAnim;
	private Animation<TextureRegion> finishAnim;
	private Animation<TextureRegion> riseAnim;
	private Animation<TextureRegion> idleAnim;
	private Animation<TextureRegion> deathAnim;
	private Animation<TextureRegion> fallAnim;
	private boolean looping;
	private float stateTime;
	private float x;
	private float y;
	private float lastY;
	private float chargeTimer;
	private boolean charging;
	private boolean charged;
	private ContactTracker contacts;
	private SticksGame host;
	private SpriteBatch batch;
	private ParticleEffect particles;

	public Stickman(Body body, SpriteBatch batch, ContactTracker contacts, SticksGame host)
	{
		this.host = host;
		this.body = body;
		this.contacts = contacts;
		this.batch = batch;
		particles = host.particles;
		loadAnimations();
		currentAnim = idleAnim;
		looping = true;
		chargeTimer = 0.0f;
		charged = false;
		// Body positions are multiplied by 200 to get drawing coordinates, the same factor update
		// uses.
		x = body.getPosition().x * 200;
		y = body.getPosition().y * 200;
		charging = false;
		
		
	}

	private void loadAnimations()
	{
		TextureRegion[] runFrames = new TextureRegion[] { host.actors.findRegion("r1"), host.actors.findRegion("r2"),
				host.actors.findRegion("r3"), host.actors.findRegion("r4"), host.actors.findRegion("r5"),
				host.actors.findRegion("r6"), host.actors.findRegion("r7") };

		TextureRegion[] airFrames = new TextureRegion[] { host.actors.findRegion("j1"), host.actors.findRegion("j2"),
				host.actors.findRegion("j3"), host.actors.findRegion("j4"), host.actors.findRegion("j5"),
				host.actors.findRegion("j6"), host.actors.findRegion("j7"), host.actors.findRegion("j8"),
				host.actors.findRegion("j9"), host.actors.findRegion("j10"), host.actors.findRegion("j11"),
				host.actors.findRegion("j12") };

		TextureRegion[] idleFrames = new TextureRegion[] { host.actors.findRegion("i1"), host.actors.findRegion("i2"),
				host.actors.findRegion("i3"), host.actors.findRegion("i4") };

		TextureRegion[] deathFrames = new TextureRegion[] { host.actors.findRegion("d1"), host.actors.findRegion("d2"),
				host.actors.findRegion("d3"), host.actors.findRegion("d4"), host.actors.findRegion("d5"),
				host.actors.findRegion("d6"), host.actors.findRegion("d7") };

		TextureRegion[] finishFrames = new TextureRegion[] { host.actors.findRegion("w1"), host.actors.findRegion("w2"),
				host.actors.findRegion("w3") };

		// The frame order 1, 2, 3, 2 lets the looping animation swing back and forth without
		// jumping from the last frame to the first.
		finishAnim = new Animation<TextureRegion>(0.1f, finishFrames[0], finishFrames[1],
				finishFrames[2], finishFrames[1]);
		deathAnim = new Animation<TextureRegion>(0.05f, deathFrames[0], deathFrames[1],
				deathFrames[2], deathFrames[3], deathFrames[4],
				deathFrames[5], deathFrames[6]);
		runAnim = new Animation<TextureRegion>(0.08f, runFrames[0], runFrames[1],
				runFrames[2], runFrames[3], runFrames[4], runFrames[5]);
		riseAnim = new Animation<TextureRegion>(0.1f, airFrames[0], airFrames[1], airFrames[2],
				airFrames[3], airFrames[4]);
		// The first frame is the rise's last frame, so the two animations share it.
		fallAnim = new Animation<TextureRegion>(0.07f, airFrames[4], airFrames[5],
				airFrames[6], airFrames[7], airFrames[8], airFrames[9],
				airFrames[10], airFrames[11]);
		// The first idle frame is listed twice, so at 0.4 s per frame it stays on screen for 0.8 s
		// of each 2 s cycle.
		idleAnim = new Animation<TextureRegion>(0.4f, idleFrames[0], idleFrames[0],
				idleFrames[1], idleFrames[2], idleFrames[3]);
	}

	public void reset()
	{
		body.setLinearVelocity(0.0f, 0.0f);
		currentAnim = idleAnim;
		looping = true;
		stateTime = 0.0f;
		chargeTimer = 0.0f;
		charged = false;
		charging = false;
	}

	public void update(float delta)
	{
		// Until charged, the velocity is zeroed every step, vertical included, so the body stays
		// put. Time counts only while charging and only for steps under 0.2 s, so one long stall
		// adds nothing.
		if(!charged) {
			body.setLinearVelocity(0, 0);
			if(charging && delta < 0.2f) {
				stateTime += delta;
				chargeTimer += delta;
				
			}
		}
		
		if (charged)
			stateTime += delta;

		lastY = y;
		x = body.getPosition().x * 200;
		y = body.getPosition().y * 200;

		// At about 0.0167 s per step (60 steps a second), the timer reaches 2.0 after about 120
		// charging steps; it then resets and the body gets its 5.0 run speed.
		if (chargeTimer >= 2.0f) {
			chargeTimer = 0.0f;
			charged = true;
			body.setLinearVelocity(5.0f, body.getLinearVelocity().y);
		}

		// The check against currentAnim makes the death animation and the particles start once,
		// not on every step the flag stays set.
		if (contacts.isTouchingObstacle()
				&& currentAnim != deathAnim)
		{
			currentAnim = deathAnim;
			looping = false;
			stateTime = 0.0f;
			particles.setPosition(x, y);
			particles.start();
		}
		particles.update(delta);

		if (contacts.isFinished() 
				&& currentAnim != finishAnim)
		{
			currentAnim = finishAnim;
			looping = true;
			stateTime = 0;
		}

		// Movement and the run and air animations change only while neither flag is set, so the
		// death and finish animations are never replaced.
		if (!contacts.isTouchingObstacle() && !contacts.isFinished())
		{

			if (body.getLinearVelocity().x < 5.0f && charged && contacts.hasFootContact())
				body.setLinearVelocity(5.0f,
						body.getLinearVelocity().y);

			if (body.getLinearVelocity().x >= 5.0f && charged)
			{
				if (contacts.hasFootContact()
						&& currentAnim != runAnim)
				{
					stateTime = 0;
					currentAnim = runAnim;
					looping = true;
				}

				if (!contacts.hasFootContact())
				{
					// In the air, rising or falling is judged by comparing y with the previous
					// step's y; equal values keep the current animation.
					if (lastY < y
							&& currentAnim != riseAnim)
					{
						stateTime = 0;
						currentAnim = riseAnim;
						looping = false;
					}

					if (lastY > y
							&& currentAnim != fallAnim)
					{
						stateTime = 0;
						currentAnim = fallAnim;
						looping = false;
					}
				}
			}
		}

	}

	public void draw(SpriteBatch batch)
	{
		batch.draw(currentAnim.getKeyFrame(stateTime, looping), x - 50, y - 50);
	}

	public void drawParticles()
	{
		// This method begins and ends the batch itself, so it must be called outside any other
		// begin/end pair on the same batch.
		batch.begin();
		particles.draw(batch);
		batch.end();
	}

	public void charge()
	{
		charging = true;
	}

	public void launch()
	{
		// Without foot contact the call does nothing: no force and no sound in mid-air.
		if (contacts.hasFootContact())
		{
			host.jump.play();
			this.body.applyForceToCenter(0, 500, true);
		}
	}

	public boolean isCharged()
	{
		return charged;
	}

}
