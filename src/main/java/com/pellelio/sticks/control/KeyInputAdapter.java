/*
 * Maps the UP key and any touch, from any pointer, onto slot 1 of KeyState, and returns true from
 * every handler so each event counts as handled.
 */
package com.pellelio.sticks.control;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

public class KeyInputAdapter extends InputAdapter
{

	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Input.Keys.UP)
			KeyState.setPressed(1, true);

		return true;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		KeyState.setPressed(1, true);
		return true;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		if (keycode == Input.Keys.UP)
			KeyState.setPressed(1, false);

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		// Any touch release clears the slot, even while another pointer is still down.
		KeyState.setPressed(1, false);
		return true;
	}

}
