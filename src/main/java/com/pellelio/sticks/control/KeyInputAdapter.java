package com.pellelio.sticks.control;

import com.badlogic.gdx.o;

public class KeyInputAdapter extends o
{

	@Override
	public boolean a(int keycode)
	{
		// 19 is the up arrow key code
		if (keycode == 19)
			KeyState.setPressed(1, true);

		return true;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button)
	{
		KeyState.setPressed(1, true);
		return true;
	}

	@Override
	public boolean b(int keycode)
	{
		if (keycode == 19)
			KeyState.setPressed(1, false);

		return true;
	}

	@Override
	public boolean b(int screenX, int screenY, int pointer, int button)
	{
		KeyState.setPressed(1, false);
		return true;
	}

}
