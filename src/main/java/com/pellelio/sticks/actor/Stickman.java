package com.pellelio.sticks.actor;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.physics.box2d.Body;
import com.pellelio.sticks.SticksGame;
import com.pellelio.sticks.control.ContactTracker;

public class Stickman
{
	private Body body;
	private a currentAnim;
	private a runAnim;
	private a crouchAnim;
	private a riseAnim;
	private a idleAnim;
	private a jumpAnim;
	private a fallAnim;
	private boolean looping;
	private float stateTime;
	private float x;
	private float y;
	private float lastY;
	private float jumpTimer;
	private boolean charging;
	private boolean charged;
	private ContactTracker keys;
	private SticksGame host;

	public Stickman(Body body, z batch, ContactTracker keys, SticksGame host)
	{
		this.host = host;
		this.body = body;
		this.keys = keys;
		loadAnimations();
		currentAnim = idleAnim;
		looping = true;
		jumpTimer = 0.0f;
		charged = false;
		x = body.a().d * 200;
		y = body.a().e * 200;
		charging = false;
		
		
	}

	private void loadAnimations()
	{
		ah[] runFrames = new ah[] { host.a.a("r1"), host.a.a("r2"),
				host.a.a("r3"), host.a.a("r4"), host.a.a("r5"),
				host.a.a("r6"), host.a.a("r7") };

		ah[] airFrames = new ah[] { host.a.a("j1"), host.a.a("j2"),
				host.a.a("j3"), host.a.a("j4"), host.a.a("j5"),
				host.a.a("j6"), host.a.a("j7"), host.a.a("j8"),
				host.a.a("j9"), host.a.a("j10"), host.a.a("j11"),
				host.a.a("j12") };

		ah[] idleFrames = new ah[] { host.a.a("i1"), host.a.a("i2"),
				host.a.a("i3"), host.a.a("i4") };

		ah[] jumpFrames = new ah[] { host.a.a("d1"), host.a.a("d2"),
				host.a.a("d3"), host.a.a("d4"), host.a.a("d5"),
				host.a.a("d6"), host.a.a("d7") };

		ah[] crouchFrames = new ah[] { host.a.a("w1"), host.a.a("w2"),
				host.a.a("w3") };

		crouchAnim = new a(0.1f, crouchFrames[0], crouchFrames[1],
				crouchFrames[2], crouchFrames[1]);
		jumpAnim = new a(0.05f, jumpFrames[0], jumpFrames[1],
				jumpFrames[2], jumpFrames[3], jumpFrames[4],
				jumpFrames[5], jumpFrames[6]);
		runAnim = new a(0.08f, runFrames[0], runFrames[1],
				runFrames[2], runFrames[3], runFrames[4], runFrames[5]);
		riseAnim = new a(0.1f, airFrames[0], airFrames[1], airFrames[2],
				airFrames[3], airFrames[4]);
		fallAnim = new a(0.07f, airFrames[4], airFrames[5],
				airFrames[6], airFrames[7], airFrames[8], airFrames[9],
				airFrames[10], airFrames[11]);
		idleAnim = new a(0.4f, idleFrames[0], idleFrames[0],
				idleFrames[1], idleFrames[2], idleFrames[3]);
	}

	public void reset()
	{
		body.a(0.0f, 0.0f);
		currentAnim = idleAnim;
		looping = true;
		stateTime = 0.0f;
		jumpTimer = 0.0f;
		charged = false;
		charging = false;
	}

	public void update(float delta)
	{
		if(!charged) {
			body.a(0, 0);
			if(charging && delta < 0.2f) {
				stateTime += delta;
				jumpTimer += delta;
				
			}
		}
		
		if (charged)
			stateTime += delta;

		lastY = y;
		x = body.a().d * 200;
		y = body.a().e * 200;

		if (jumpTimer >= 2.0f) {
			jumpTimer = 0.0f;
			charged = true;
			body.a(5.0f, body.c().e);
		}

		if (keys.isTouchingObstacle()
				&& currentAnim != jumpAnim)
		{
			currentAnim = jumpAnim;
			looping = false;
			stateTime = 0.0f;
		}

		if (keys.isFinished() 
				&& currentAnim != crouchAnim)
		{
			currentAnim = crouchAnim;
			looping = true;
			stateTime = 0;
		}

		if (!keys.isTouchingObstacle() && !keys.isFinished())
		{

			if (body.c().d < 5.0f && charged && keys.hasFootContact())
				body.a(5.0f,
						body.c().e);

			if (body.c().d >= 5.0f && charged)
			{
				if (keys.hasFootContact()
						&& currentAnim != runAnim)
				{
					stateTime = 0;
					currentAnim = runAnim;
					looping = true;
				}

				if (!keys.hasFootContact())
				{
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

	public void draw(z batch)
	{
		batch.a(currentAnim.a(stateTime, looping), x - 50, y - 50);
	}

	public void charge()
	{
		charging = true;
	}

	public void launch()
	{
		if (keys.hasFootContact())
		{
			host.j.a();
			this.body.a(0, 500, true);
		}
	}

	public boolean isCharged()
	{
		return charged;
	}

}
