/*
 * Static two-slot key table. isJustPressed is true for one frame only if updatePrevious copies
 * pressed into previous once per frame after input is read. Indexes other than 0 and 1 throw.
 */
package com.pellelio.sticks.control;

public class KeyState
{

	public static boolean[] pressed;
	public static boolean[] previous;

	static
	{
		pressed = new boolean[2];
		previous = new boolean[2];
	}

	public static void updatePrevious()
	{
		for (int i = 0; i < 2; i++)
			previous[i] = pressed[i];
	}

	public static void setPressed(int keyCode, boolean keyStatus)
	{
		pressed[keyCode] = keyStatus;
	}

	public static boolean isJustPressed(int keyCode)
	{
		return pressed[keyCode] && !previous[keyCode];
	}

}
