/*
 * Box2D contact listener that turns fixture user-data tags into state the player reads each step.
 * The obstacle and finish flags stay set until reset, and a foot counter rises and falls with
 * begin and end contacts. Each collectible contact plays a sound and queues its body. Tags are
 * checked on both fixtures, so either side of a contact can carry them.
 */
package com.pellelio.sticks.control;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Array;
import com.pellelio.sticks.SticksGame;

public class ContactTracker implements ContactListener
{
	private boolean touchingObstacle;
	private boolean finishReached;
	/**
	 * This is a count, not a flag, so leaving one ground fixture while still touching another
	 * keeps it above zero.
	 */
	private int footContacts;
	private SticksGame host;
	private Array<Body> collectedItems;

	public ContactTracker(SticksGame host)
	{
		this.host = host;
		this.collectedItems = new Array<Body>();
	}

	@Override
	public void beginContact(Contact contact)
	{
		Fixture f1 = contact.getFixtureA();
		Fixture f2 = contact.getFixtureB();
		
		if (f1.getUserData() != null && f1.getUserData().equals("obstacle"))
		{
			touchingObstacle = true;
		}

		if (f2.getUserData() != null && f2.getUserData().equals("obstacle"))
		{
			touchingObstacle = true;
		}

		if (f1.getUserData() != null && f1.getUserData().equals("collectible"))
		{
			host.collect.play();
			// A body is added again each time a new contact with it begins, so the list can hold
			// duplicates.
			collectedItems.add(f1.getBody());
		}

		if (f2.getUserData() != null && f2.getUserData().equals("collectible"))
		{
			host.collect.play();
			collectedItems.add(f2.getBody());
		}

		if (f1.getUserData() != null && f1.getUserData().equals("foot"))
			footContacts++;

		if (f2.getUserData() != null && f2.getUserData().equals("foot"))
			footContacts++;

		if (f1.getUserData() != null && f1.getUserData().equals("finish"))
			finishReached = true;

		if (f2.getUserData() != null && f2.getUserData().equals("finish"))
			finishReached = true;
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse)
	{

	}

	@Override
	public void preSolve(Contact contact, Manifold manifold)
	{

	}

	public boolean hasFootContact()
	{
		return footContacts > 0;
	}

	@Override
	public void endContact(Contact contact)
	{
		Fixture f1 = contact.getFixtureA();
		Fixture f2 = contact.getFixtureB();
		
		if (f1.getUserData() != null && f1.getUserData().equals("foot"))
			footContacts--;

		if (f2.getUserData() != null && f2.getUserData().equals("foot"))
			footContacts--;
	}

	public boolean isTouchingObstacle()
	{
		return touchingObstacle;
	}

	public void reset()
	{
		// Only the two flags are cleared; footContacts and collectedItems are left as they are.
		touchingObstacle = false;
		finishReached = false;
	}

	public Array<Body> getCollectedItems()
	{
		// Returns the field itself, so callers see and can change the same list this tracker
		// appends to.
		return collectedItems;
	}

	public boolean isFinished()
	{
		return finishReached;
	}

}
