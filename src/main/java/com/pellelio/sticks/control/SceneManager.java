/*
 * Keeps screens on a stack and forwards update, draw, resize and hide to the top one only. The
 * constructor pushes the logo screen, so the stack starts out non-empty.
 */
package com.pellelio.sticks.control;

import com.pellelio.sticks.GameListener;
import com.pellelio.sticks.screen.BaseScreen;
import com.pellelio.sticks.screen.GameScreen;
import com.pellelio.sticks.screen.LevelScreen;
import com.pellelio.sticks.screen.LogoScreen;
import com.pellelio.sticks.screen.MenuScreen;

import java.util.Stack;

public class SceneManager
{
	private Stack<BaseScreen> scenes;
	private GameListener host;

	public SceneManager(GameListener host)
	{
		this.host = host;
		scenes = new Stack<BaseScreen>();
		pushScene(1, 0);
	}
	
	public GameListener getHost()
	{
		return host;
	}

	public void updateScene(float delta)
	{
		scenes.peek().update(delta);
	}

	public void resize(int width, int height)
	{
		scenes.peek().resize(width, height);
	}

	public void hideScene()
	{
		scenes.peek().hide();
	}

	public void switchScene(int sceneId, int level)
	{
		// The old screen is disposed before the new one is built.
		popScene();
		pushScene(sceneId, level);
	}

	public void showScene()
	{
		scenes.peek().draw();
	}

	public void pushScene(int sceneId, int level)
	{
		scenes.push(createScene(sceneId, level));
	}

	// Scene ids: 1 logo, 2 game, 3 level, 4 menu
	public BaseScreen createScene(int sceneId, int level)
	{
		// Ids outside 1 to 4 return null, and level is used only for LevelScreen.
		return sceneId == 3 ? new LevelScreen(this, level)
				: sceneId == 1 ? new LogoScreen(this)
						: sceneId == 2 ? new GameScreen(this)
								: sceneId == 4 ? new MenuScreen(this)
										: null;
	}

	public void popScene()
	{
		// Popping an empty stack throws EmptyStackException.
		scenes.pop().dispose();
	}
}
