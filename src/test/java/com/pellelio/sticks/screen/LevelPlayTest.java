/*
 * Plays levels 1, 2 and 15 in the running game and checks the run, jumps, block collection, result
 * panels, saved stars and pause. The tests run in name order and share one game and one
 * preferences folder, so stars set in one remain for the next. The stickman's place is read from
 * the following camera, and jumps are pressed at positions rather than times.
 */
package com.pellelio.sticks.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.audio.mock.MockSound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Array;
import com.pellelio.sticks.SticksGame;
import com.pellelio.sticks.actor.BlockActor;

import java.io.File;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Level 1 (index 0) has a block on the ground at x 1200, one in the air at x 2200 and no obstacle;
// level 2 has an obstacle that kills a stickman who doesn't jump.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelPlayTest extends GameHarness
{
	/**
	 * The jump is pressed JUMP_AHEAD pixels before the place it should clear or reach, e.g. at 960
	 * for the block at 1200.
	 */
	static final float START_X = 200, LOW_BLOCK_X = 1200, HIGH_BLOCK_X = 2200, JUMP_AHEAD = 240;
	static int collectPlayed;

	// The stickman's place in pixels, read back from the camera that follows him.
	static float playerX()
	{
		Camera camera = game.getCamera();
		// The camera keeps the stickman a sixth of its width left of its centre: with the 1600
		// wide viewport, camera x 1466.7 means the stickman at 1200.
		return camera.position.x - camera.viewportWidth / 6;
	}

	static float playerY()
	{
		Camera camera = game.getCamera();
		// With the 900 high viewport he is 52.9 above the camera's centre.
		return camera.position.y + camera.viewportHeight / 17;
	}

	// Held for two frames: the game looks at the key or touch once a frame.
	static void hold(Action down, Action up) throws Exception
	{
		// A press and release within one frame could go unseen.
		run(down);
		frames(2);
		run(up);
	}

	static void pressUp() throws Exception
	{
		hold(() -> Gdx.input.getInputProcessor().keyDown(Keys.UP), () -> Gdx.input.getInputProcessor().keyUp(Keys.UP));
	}

	static void touch() throws Exception
	{
		hold(() -> Gdx.input.getInputProcessor().touchDown(800, 450, 0, 0), () -> Gdx.input.getInputProcessor().touchUp(800, 450, 0, 0));
	}

	static void jumpBefore(float x) throws Exception
	{
		waitFor(() -> playerX() >= x - JUMP_AHEAD);
		pressUp();
	}

	static Object region(String name)
	{
		return assets().menu.findRegion(name);
	}

	static boolean panelShows(String name)
	{
		return shown(stage(0), region(name)) != null;
	}

	static void tapButton(String name) throws Exception
	{
		run(() -> tap(shown(stage(0), region(name))));
	}

	// Runs level 1 to its finish, jumping before each of the given places.
	static void runLevel1(float... jumps) throws Exception
	{
		open(3, 0);
		waitFor(() -> playerX() > START_X + 100);
		for (float x : jumps)
			jumpBefore(x);
		// The result panel's menu button shows once the level ends.
		waitFor(() -> panelShows("menu"));
	}

	@SuppressWarnings("unchecked")
	static Array<BlockActor> blocks() throws Exception
	{
		// In level order: index 0 the block on the ground, 1 the one in the air.
		return (Array<BlockActor>) field(scene(), "collectibles");
	}

	@Test
	public void a_progressIsReadBackFromTheTestFolder() throws Exception
	{
		// Built on the render thread, since SticksGame needs Gdx.app; this test runs first, so the
		// store holds only its defaults.
		int[] first = call(() -> new SticksGame().levelStars);
		assertEquals(16, first.length);
		assertEquals(1, first[0]);
		assertEquals(0, first[1]);

		run(() -> {
			assets().levelStars[4] = 2;
			assets().saveProgress();
		});
		assertEquals(2, (int) call(() -> new SticksGame().levelStars[4]));
		assertTrue(new File(prefsFolder, "sticks").isFile());
	}

	@Test
	public void b_level1WindsUpRunsAndScoresTheBlocksTaken() throws Exception
	{
		collectPlayed = 0;
		assets().collect = new MockSound()
		{
			@Override
			public long play()
			{
				collectPlayed++;
				return 0;
			}
		};
		open(3, 0);
		frames(10);
		float start = call(LevelPlayTest::playerX);
		assertEquals(START_X, start, 5);
		// A second later he hasn't moved: the wind-up holds him at the start before the run.
		Thread.sleep(1000);
		assertEquals(start, call(LevelPlayTest::playerX), 0.01f);
		waitFor(() -> playerX() > START_X + 100);

		// none taken: the jump clears the block on the ground
		jumpBefore(LOW_BLOCK_X);
		waitFor(() -> panelShows("menu"));
		assertTrue(call(() -> panelShows("done")));
		assertEquals(1, assets().levelStars[0]);
		assertEquals(1, assets().levelStars[1]);
		assertEquals(1, (int) call(() -> new SticksGame().levelStars[1]));
		// The collect sound plays once more than the blocks taken in each run: 1 here with none, 2
		// more with one, 3 more with two.
		assertEquals(1, collectPlayed);

		// some: the block on the ground only
		runLevel1();
		assertTrue(call(() -> panelShows("almost")));
		assertEquals(2, assets().levelStars[0]);
		assertFalse(blocks().get(0).isActive());
		assertTrue(blocks().get(1).isActive());
		assertEquals(3, collectPlayed);

		// all: the jump takes the block in the air
		runLevel1(HIGH_BLOCK_X);
		assertTrue(call(() -> panelShows("perfect")));
		assertEquals(3, assets().levelStars[0]);
		assertEquals(6, collectPlayed);
	}

	@Test
	public void c_upKeyOrTouchJumpsFromTheGroundOnly() throws Exception
	{
		open(3, 0);
		waitFor(() -> playerX() > START_X + 100);
		float ground = call(LevelPlayTest::playerY);

		pressUp();
		waitFor(() -> playerY() > ground + 100);
		pressUp();
		float peak = ground;
		// The second press came in the air; a peak near 200 shows it gave no extra lift.
		while (call(LevelPlayTest::playerY) > ground + 5)
			peak = Math.max(peak, call(LevelPlayTest::playerY));
		assertEquals(200, peak - ground, 40);

		touch();
		waitFor(() -> playerY() > ground + 100);
	}

	@Test
	public void d_obstacleEndsTheRunWithNextLockedUntilTheNextLevelOpens() throws Exception
	{
		// Level 3 is still locked: the runs above opened only level 2.
		assertEquals(0, assets().levelStars[2]);
		open(3, 1);
		waitFor(() -> panelShows("try"));
		// With level 3 locked, nextn shows and next doesn't.
		assertTrue(call(() -> panelShows("nextn")));
		assertFalse(call(() -> panelShows("next")));
		// the burst starts where he met the obstacle
		assertEquals(call(LevelPlayTest::playerX), assets().particles.getEmitters().first().getX(), 40);
		assertFalse(blocks().get(0).isActive());

		// restart: the stickman back at the start, winding up, then running again
		tapButton("restart");
		// Restart puts him back at the start and the taken block back in play before the run
		// begins again.
		waitFor(() -> playerX() < START_X + 5);
		assertFalse(call(() -> panelShows("try")));
		assertTrue(blocks().get(0).isActive());
		waitFor(() -> playerX() > START_X + 100);
	}

	@Test
	public void e_resultButtons() throws Exception
	{
		runLevel1();
		tapButton("next");
		waitFor(() -> scene() instanceof LevelScreen && ((LevelScreen) scene()).levelIndex == 1);

		run(() -> {
			// Index 15 is the slot after the last level; even set to 1, the last level's result
			// shows nextn, not next.
			assets().levelStars[14] = 1;
			assets().levelStars[15] = 1;
		});
		open(3, 14);
		waitFor(() -> panelShows("try"));
		assertTrue(call(() -> panelShows("nextn")));
		assertFalse(call(() -> panelShows("next")));

		int opened = storeOpened;
		tapButton("mgd");
		assertEquals(opened + 1, storeOpened);

		tapButton("menu");
		waitFor(() -> scene() instanceof GameScreen);
	}

	@Test
	public void f_pauseShowsTheOverlayAndItsButtonResumes() throws Exception
	{
		open(3, 0);
		waitFor(() -> playerX() > START_X + 100);
		// GameListener.pause hides the scene through the manager; for a level that shows the
		// overlay and halts the run.
		run(() -> game.pause());
		LevelScreen level = (LevelScreen) scene();
		assertTrue(level.endBackground.isVisible());
		assertTrue(level.backButton.isVisible());
		float paused = call(LevelPlayTest::playerX);
		frames(20);
		assertEquals(paused, call(LevelPlayTest::playerX), 0.01f);

		run(() -> tap(level.backButton));
		assertFalse(level.backButton.isVisible());
		waitFor(() -> playerX() > paused + 100);
	}
}
