/*
 * Starts GameListener once per test class on its own thread, with a 1600x900 window, no audio,
 * preferences in a fresh temp folder and a store opener that only counts calls. Tests act through
 * call, run, waitFor and frames, which post work to the render thread and wait for it, so test
 * code and game code never run at once; scene, stage and shown find the top scene, the input
 * stages and an actor by its region.
 */
package com.pellelio.sticks.screen;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pellelio.sticks.GameListener;
import com.pellelio.sticks.SticksGame;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Stack;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.junit.AfterClass;
import org.junit.BeforeClass;

// Runs the real GameListener in a desktop window (Xvfb in CI), one application per test class.
// Scenarios run on the render thread; input goes through Gdx.input's processor at screen coordinates.
public abstract class GameHarness
{
	static GameListener game;
	static File prefsFolder;
	static int storeOpened;
	static Thread appThread;
	/**
	 * volatile because the application thread writes it and the test thread reads it.
	 */
	static volatile Throwable crash;

	@BeforeClass
	public static void startGame() throws Exception
	{
		prefsFolder = Files.createTempDirectory("sticks-prefs").toFile();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Sticks");
		config.setWindowedMode(1600, 900);
		config.setForegroundFPS(60);
		config.disableAudio(true);
		config.setPreferencesConfig(prefsFolder.getPath() + "/", FileType.Absolute);
		storeOpened = 0;
		game = new GameListener(() -> storeOpened++);
		// Lwjgl3Application's constructor runs the main loop until exit, so it gets its own thread
		// and any throw is kept for waitFor and call to report.
		appThread = new Thread(() -> {
			try
			{
				new Lwjgl3Application(game, config);
			}
			catch (Throwable t)
			{
				crash = t;
			}
		});
		appThread.start();
		waitFor(() -> Gdx.app != null && scene() instanceof MenuScreen);
	}

	@AfterClass
	public static void stopGame() throws Exception
	{
		if (appThread.isAlive())
			Gdx.app.postRunnable(() -> Gdx.app.exit());
		appThread.join(10000);
	}

	// Runs the call on the render thread, between two frames.
	static <T> T call(Callable<T> call) throws Exception
	{
		CompletableFuture<T> result = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try
			{
				result.complete(call.call());
			}
			catch (Throwable t)
			{
				result.completeExceptionally(t);
			}
		});
		try
		{
			// Ten seconds without a reply means the render loop isn't running, and the error
			// carries the crash if one was caught; an exception from the call itself comes out of
			// get wrapped in an ExecutionException.
			return result.get(10, TimeUnit.SECONDS);
		}
		catch (TimeoutException e)
		{
			throw new AssertionError("the game stopped", crash);
		}
	}

	interface Action
	{
		void run() throws Exception;
	}

	static void run(Action action) throws Exception
	{
		call(() -> {
			action.run();
			return null;
		});
	}

	static void waitFor(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end)
		{
			if (crash != null)
				throw new AssertionError("the game crashed", crash);
			if (Gdx.app != null && call(condition))
				return;
			Thread.sleep(10);
		}
		fail("timed out waiting");
	}

	// Lets the game run for a number of frames.
	static void frames(int count) throws Exception
	{
		// Each run waits for its runnable and the next is posted only after that, so each lands in
		// a later frame than the last.
		for (int i = 0; i < count; i++)
			run(() -> {});
	}

	static SticksGame assets()
	{
		return game.getAssets();
	}

	// The scene on top of SceneManager's stack.
	static BaseScreen scene() throws Exception
	{
		// GameListener.scenes holds a SceneManager whose scenes field is a Stack; peek throws if
		// it is empty.
		Object scenes = field(field(game, "scenes"), "scenes");
		return (BaseScreen) ((Stack<?>) scenes).peek();
	}

	static Object field(Object owner, String name) throws Exception
	{
		// getDeclaredField looks only at the object's own class, so the field must be declared
		// there and not in a superclass.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void open(int sceneId, int level) throws Exception
	{
		// The ids as the tests use them: 2 opens the level select, 3 the level with the given
		// index, 4 the menu.
		run(() -> scene().game.switchScene(sceneId, level));
	}

	// The stages that take the scene's input, in the order the input reaches them.
	static Stage stage(int index)
	{
		InputProcessor input = Gdx.input.getInputProcessor();
		if (input instanceof Stage)
			return (Stage) input;
		int found = 0;
		for (InputProcessor processor : ((InputMultiplexer) input).getProcessors())
			if (processor instanceof Stage && found++ == index)
				return (Stage) processor;
		throw new AssertionError("no stage " + index);
	}

	// The visible actor of the stage that shows this region of an atlas, or null.
	static Actor shown(Stage stage, Object region)
	{
		for (Actor actor : stage.getActors())
		{
			Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
					: actor instanceof Button ? ((Button) actor).getStyle().up : null;
			// Regions are compared by identity, so the region must come from the same loaded
			// atlas; only the stage's top-level actors are searched.
			if (actor.isVisible() && drawable instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) drawable).getRegion() == region)
				return actor;
		}
		return null;
	}

	static void tap(float screenX, float screenY)
	{
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) screenX, (int) screenY, 0, 0);
		// Down then up at once, with pointer 0 and button 0.
		input.touchUp((int) screenX, (int) screenY, 0, 0);
	}

	// Taps the middle of the actor, at its place on the screen.
	static void tap(Actor actor)
	{
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Converts to screen coordinates, with y counted from the top, as the input processor
		// expects.
		actor.getStage().stageToScreenCoordinates(point);
		tap(point.x, point.y);
	}
}
