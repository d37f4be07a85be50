// Stands in for the phone, which can't be had here: opens the game in a desktop window through libGDX's
// LWJGL3 backend. Its store opener prints the store address that the phone would open.
package com.pellelio.sticks.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.pellelio.sticks.GameListener;

import java.io.File;

public class DesktopLauncher
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Sticks");
		config.setWindowedMode(1600, 900);
		// a phone shows 60 frames a second, and each frame steps the physics once
		config.setForegroundFPS(60);
		// no sound card (a virtual display): play without sound rather than fail to open one
		config.disableAudio(System.getProperty("os.name").startsWith("Linux") && !new File("/dev/snd").exists());
		new Lwjgl3Application(new GameListener(() -> System.out.println("market://search?q=pub:examplepublisher")), config);
	}
}
