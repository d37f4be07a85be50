/*
 * Checks, in name order on one game, that loading completed, that the scroll camera refits when
 * the window changes and that the menu's buttons work.
 */
package com.pellelio.sticks.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.pellelio.sticks.camera.ScrollCamera;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The start: loading, the camera fit and the main menu (whose Exit ends the application, so it runs last).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends GameHarness
{
	@Test
	public void a_logoSceneLoadsEverythingThenOpensTheMenu() throws Exception
	{
		assertTrue(call(() -> assets().isLoaded()));
		assertEquals(1f, call(() -> assets().getProgress()), 0f);
		assertNotNull(assets().menu.findRegion("perfect"));
		assertNotNull(assets().background.findRegion("2"));
		assertNotNull(assets().actors.findRegion("block"));
		assertNotNull(assets().tiledMap.getLayers().get(0));
		assertNotNull(assets().particles);
		assertNotNull(assets().jump);
	}

	@Test
	public void b_cameraFollowsTheWindowAspect() throws Exception
	{
		ScrollCamera camera = game.getScrollCamera();
		run(() -> Gdx.graphics.setWindowedMode(2000, 900));
		waitFor(() -> Gdx.graphics.getWidth() == 2000);
		// Wider than 16:9, the width stays 1600 and the height is 1600*900/2000 = 720; at 1200x900
		// the window is narrower, so the height stays 900 and the width is 1200.
		waitFor(() -> camera.viewportWidth == 1600);
		assertEquals(720f, camera.viewportHeight, 1f);

		run(() -> Gdx.graphics.setWindowedMode(1200, 900));
		waitFor(() -> camera.viewportWidth == 1200);
		assertEquals(900f, camera.viewportHeight, 1f);
	}

	@Test
	public void c_menuStartsMoreGamesAndExits() throws Exception
	{
		// Back to 1600x900 before tapping.
		run(() -> Gdx.graphics.setWindowedMode(1600, 900));
		waitFor(() -> Gdx.graphics.getWidth() == 1600);
		open(4, 0);
		run(() -> tap(shown(stage(0), assets().spriteAtlas.findRegion("start"))));
		waitFor(() -> scene() instanceof GameScreen);

		open(4, 0);
		run(() -> tap(shown(stage(0), assets().spriteAtlas.findRegion("mgd"))));
		// The count started at 0 when this class's game was built.
		assertEquals(1, storeOpened);

		run(() -> tap(shown(stage(0), assets().spriteAtlas.findRegion("exit"))));
		// Exit ends the application, so its thread finishes and stopGame has nothing left to stop.
		appThread.join(10000);
		assertFalse(appThread.isAlive());
	}
}
