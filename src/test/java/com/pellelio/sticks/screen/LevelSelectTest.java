/*
 * Checks the level select: each tile's look follows its level's stars, a locked tile does nothing,
 * dragging pans both cameras within their range, the back button returns to the menu and an open
 * tile starts its level.
 */
package com.pellelio.sticks.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class LevelSelectTest extends GameHarness
{
	static Array<Actor> tiles() throws Exception
	{
		Array<Actor> tiles = new Array<>();
		for (Actor actor : stage(0).getActors())
			if (actor instanceof TextButton)
				tiles.add(actor);
		return tiles;
	}

	// Drags across the top of the screen, clear of the tiles, in steps of 100 pixels.
	static void drag(int fromX, int toX)
	{
		InputProcessor input = Gdx.input.getInputProcessor();
		int step = toX > fromX ? 100 : -100;
		input.touchDown(fromX, 20, 0, 0);
		// Sends a drag at every 100-pixel step up to and including toX, e.g. 1500 to 100 gives
		// 1400, 1300 and on to 100; the distance must be a multiple of 100 or the loop never ends.
		for (int x = fromX + step; x != toX + step; x += step)
			input.touchDragged(x, 20, 0);
		input.touchUp(toX, 20, 0, 0);
	}

	@Test
	public void tilesFollowTheStarsOpenLevelsPanAndGoBack() throws Exception
	{
		int[] stars = assets().levelStars;
		run(() -> {
			stars[0] = 3;
			stars[1] = 2;
			stars[2] = 1;
		});
		open(2, 0);
		// Indexed by the star value, 0 to 3.
		String[] regions = { "l", "s", "b", "g" };
		Array<Actor> tiles = call(LevelSelectTest::tiles);
		assertEquals(15, tiles.size);
		for (int i = 0; i < 15; i++)
			assertSame(assets().menu.findRegion(regions[stars[i]]),
					((TextureRegionDrawable) ((TextButton) tiles.get(i)).getStyle().up).getRegion());

		// Level 4 has 0 stars, so it is locked and the scene stays.
		run(() -> tap(tiles.get(3)));
		frames(5);
		assertTrue(scene() instanceof GameScreen);

		Stage world = call(() -> stage(0));
		run(() -> drag(1500, 100));
		// Starting at 800, a 1400-pixel drag left moves the camera only to 1200, the end of its
		// range, and the drag back stops at 800.
		assertEquals(1200f, game.getScrollCamera().position.x, 0.5f);
		assertEquals(1200f, world.getCamera().position.x, 0.5f);
		run(() -> drag(100, 1500));
		assertEquals(800f, game.getScrollCamera().position.x, 0.5f);
		assertEquals(800f, world.getCamera().position.x, 0.5f);

		run(() -> tap(shown(stage(1), assets().menu.findRegion("bb"))));
		waitFor(() -> scene() instanceof MenuScreen);
		// the shared font outlives the level select
		assertNotEquals(0, assets().font.getRegion().getTexture().getTextureObjectHandle());

		open(2, 0);
		run(() -> tap(tiles().get(1)));
		waitFor(() -> scene() instanceof LevelScreen);
		assertEquals(1, ((LevelScreen) scene()).levelIndex);
	}
}
