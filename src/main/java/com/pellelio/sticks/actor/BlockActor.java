package com.pellelio.sticks.actor;

import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.graphics.g2d.z;
import com.badlogic.gdx.physics.box2d.Body;
import com.pellelio.sticks.SticksGame;

public class BlockActor
{
	private Body body;
	private float startX;
	private float startY;
	private y sprite;

	public BlockActor(Body body, SticksGame host)
	{
		this.body = body;
		startX = body.a().d;
		startY = body.a().e;
		sprite = new y(host.c.a("block"));
	}

	public void draw(z batch)
	{
		batch.a(sprite,
				body.a().d * 200 - 10,
				body.a().e * 200 - 10);
	}
	
	public boolean isAwake() {
		return body.d();
	}

	public void reset()
	{
		body.a(startX, startY, body.b());
		body.a(true);
	}
}
