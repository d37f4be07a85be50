/*
 * Hands libGDX's lifecycle calls to a SceneManager and keeps the drawing state its scenes share,
 * which they reach through the getters. create builds the batch, the three cameras and the assets
 * before the manager; each render updates the scene with the frame time, draws it and then rolls
 * the key state; resize refits the scroll camera; dispose frees the batch and the assets.
 */
package com.pellelio.sticks;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pellelio.sticks.camera.Bounds;
import com.pellelio.sticks.camera.ScrollCamera;
import com.pellelio.sticks.control.KeyState;
import com.pellelio.sticks.control.SceneManager;

// The libGDX application: owns the batch, the cameras and the assets, and drives the scenes.
public class GameListener extends ApplicationAdapter
{
	private StoreOpener storeOpener;
	private SpriteBatch batch;
	private Bounds bounds;
	private ScrollCamera scrollCamera;
	private OrthographicCamera camera;
	private OrthographicCamera backgroundCamera;
	private SticksGame assets;
	private SceneManager scenes;

	public GameListener(StoreOpener storeOpener)
	{
		this.storeOpener = storeOpener;
	}

	@Override
	public void create()
	{
		batch = new SpriteBatch();
		// the stages use a 1600x900 virtual screen
		bounds = new Bounds(0, 0, 1600, 900);
		// fitPoint sizes the scroll camera's viewport to the window's aspect within 1600x900: a
		// 2000x900 window gives 1600x720 and a 1200x900 one gives 1200x900, as StartTest checks.
		scrollCamera = new ScrollCamera(bounds.fitPoint(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
		scrollCamera.fitToScreen();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1600, 900);
		backgroundCamera = new OrthographicCamera();
		backgroundCamera.setToOrtho(false, 1600, 900);
		assets = new SticksGame();
		// Built last, so the batch, cameras and assets are already set when the manager receives
		// this.
		scenes = new SceneManager(this);
	}

	@Override
	public void render()
	{
		scenes.updateScene(Gdx.graphics.getDeltaTime());
		scenes.showScene();
		KeyState.updatePrevious();
	}

	@Override
	public void resize(int width, int height)
	{
		scrollCamera.setViewport(bounds.fitPoint(width, height));
		scrollCamera.fitToScreen();
		scenes.resize(width, height);
	}

	@Override
	public void pause()
	{
		scenes.hideScene();
	}

	@Override
	public void dispose()
	{
		batch.dispose();
		assets.dispose();
	}

	public SpriteBatch getBatch()
	{
		return batch;
	}

	public ScrollCamera getScrollCamera()
	{
		return scrollCamera;
	}

	public OrthographicCamera getCamera()
	{
		return camera;
	}

	public OrthographicCamera getBackgroundCamera()
	{
		return backgroundCamera;
	}

	public SticksGame getAssets()
	{
		return assets;
	}

	public StoreOpener getStoreOpener()
	{
		return storeOpener;
	}
}
