/*
 * Wraps a physics body with a sprite, drawing it at the body's scaled position and, on reset,
 * moving it back to its spawn point and reactivating it.
 */
package com.pellelio.sticks.actor;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.pellelio.sticks.SticksGame;

public class BlockActor
{
	private Body body;
	private float startX;
	private float startY;
	private Sprite sprite;

	public BlockActor(Body body, SticksGame host)
	{
		this.body = body;
		// The spawn coordinates are kept in physics units so that reset can pass them straight to
		// setTransform.
		startX = body.getPosition().x;
		startY = body.getPosition().y;
		sprite = new Sprite(host.actors.findRegion("block"));
	}

	public void draw(SpriteBatch batch)
	{
		batch.draw(sprite,
				body.getPosition().x * 200 - 10,
				body.getPosition().y * 200 - 10);
	}
	
	public boolean isActive() {
		return body.isActive();
	}

	public void reset()
	{
		body.setTransform(startX, startY, body.getAngle());
		body.setActive(true);
	}
}
