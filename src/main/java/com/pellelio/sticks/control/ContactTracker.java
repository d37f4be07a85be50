package com.pellelio.sticks.control;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.d;
import com.badlogic.gdx.physics.box2d.e;
import com.badlogic.gdx.physics.box2d.h;
import com.pellelio.sticks.SticksGame;

public class ContactTracker implements e
{
	private boolean touchingObstacle;
	private boolean finishReached;
	private int footContacts;
	private SticksGame host;
	private com.badlogic.gdx.utils.a_2 collectedItems;

	public ContactTracker(SticksGame host)
	{
		this.host = host;
		this.collectedItems = new com.badlogic.gdx.utils.a_2();
	}

	@Override
	public void a(Contact contact)
	{
		Fixture f1 = contact.a();
		Fixture f2 = contact.b();
		
		if (f1.c() != null && f1.c().equals("obstacle"))
		{
			touchingObstacle = true;
		}

		if (f2.c() != null && f2.c().equals("obstacle"))
		{
			touchingObstacle = true;
		}

		if (f1.c() != null && f1.c().equals("collectible"))
		{
			host.i.a();
			collectedItems.a(f1.b());
		}

		if (f2.c() != null && f2.c().equals("collectible"))
		{
			host.i.a();
			collectedItems.a(f2.b());
		}

		if (f1.c() != null && f1.c().equals("foot"))
			footContacts++;

		if (f2.c() != null && f2.c().equals("foot"))
			footContacts++;

		if (f1.c() != null && f1.c().equals("finish"))
			finishReached = true;

		if (f2.c() != null && f2.c().equals("finish"))
			finishReached = true;
	}

	@Override
	public void a(Contact contact, d impulse)
	{

	}

	@Override
	public void a(Contact contact, h manifold)
	{

	}

	public boolean hasFootContact()
	{
		return footContacts > 0;
	}

	@Override
	public void b(Contact contact)
	{
		Fixture f1 = contact.a();
		Fixture f2 = contact.b();
		
		if (f1.c() != null && f1.c().equals("foot"))
			footContacts--;

		if (f2.c() != null && f2.c().equals("foot"))
			footContacts--;
	}

	public boolean isTouchingObstacle()
	{
		return touchingObstacle;
	}

	public void reset()
	{
		touchingObstacle = false;
		finishReached = false;
	}

	public com.badlogic.gdx.utils.a_2 getCollectedItems()
	{
		return collectedItems;
	}

	public boolean isFinished()
	{
		return finishReached;
	}

}
