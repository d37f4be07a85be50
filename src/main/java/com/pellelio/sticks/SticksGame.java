/*
 * Loads the game's atlases, sounds, particle effect, level-select map and font, and keeps a star
 * value per level in the "sticks" preferences. loadLogo reads the sprite atlas at once;
 * queueAssets queues the rest on an AssetManager, startLoading and updateLoading step it while
 * getProgress and isLoaded report, and finishLoading completes it and fills the public fields.
 */
package com.pellelio.sticks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

// The game's assets and the player's progress through the levels.
public class SticksGame
{
	public TextureAtlas spriteAtlas;
	public TextureAtlas menu;
	public TextureAtlas background;
	public TextureAtlas actors;
	public Sound clickSound;
	public Sound splash;
	public Sound collect;
	public Sound jump;
	public ParticleEffect particles;
	public TiledMap tiledMap;
	public BitmapFont font;
	public String[] levelArray;
	// per level: 0 locked, 1 open or finished, 2 some blocks collected, 3 all collected
	public int[] levelStars;
	private AssetManager manager;
	private Preferences progress;

	public SticksGame()
	{
		manager = new AssetManager();
		manager.setLoader(TiledMap.class, new TmxMapLoader());
		levelArray = new String[15];
		// One slot more than there are levels, so index levelArray.length (15) can be stored and
		// read too.
		levelStars = new int[levelArray.length + 1];
		progress = Gdx.app.getPreferences("sticks");
		for (int i = 0; i < levelArray.length; i++)
			levelArray[i] = "levels/level" + (i + 1) + ".tmx";
		for (int i = 0; i < levelStars.length; i++)
			levelStars[i] = progress.getInteger("level" + i, i == 0 ? 1 : 0);
	}

	public void loadLogo()
	{
		spriteAtlas = new TextureAtlas("sprites.atlas");
	}

	public void queueAssets()
	{
		manager.load("menu.atlas", TextureAtlas.class);
		manager.load("background.atlas", TextureAtlas.class);
		manager.load("actors.atlas", TextureAtlas.class);
		manager.load("click.wav", Sound.class);
		manager.load("splash.wav", Sound.class);
		manager.load("collect.wav", Sound.class);
		manager.load("jump.wav", Sound.class);
		manager.load("particle.p", ParticleEffect.class);
		manager.load("levels/select.tmx", TiledMap.class);
	}

	public void startLoading()
	{
		manager.update();
	}

	public void updateLoading()
	{
		manager.update();
	}

	public float getProgress()
	{
		return manager.getProgress();
	}

	public boolean isLoaded()
	{
		return manager.isFinished();
	}

	public void finishLoading()
	{
		// Blocks until every queued asset is in, so each get below finds its asset under the path
		// it was queued with.
		manager.finishLoading();
		menu = manager.get("menu.atlas");
		background = manager.get("background.atlas");
		actors = manager.get("actors.atlas");
		clickSound = manager.get("click.wav");
		splash = manager.get("splash.wav");
		collect = manager.get("collect.wav");
		jump = manager.get("jump.wav");
		particles = manager.get("particle.p");
		tiledMap = manager.get("levels/select.tmx");
		font = new BitmapFont();
	}

	public void saveProgress()
	{
		for (int i = 0; i < levelStars.length; i++)
			progress.putInteger("level" + i, levelStars[i]);
		// Without flush the put values stay in memory only.
		progress.flush();
	}

	public void dispose()
	{
		// The manager frees what it loaded; the sprite atlas and the font were made outside it,
		// and the font exists only after finishLoading.
		manager.dispose();
		spriteAtlas.dispose();
		if (font != null)
			font.dispose();
	}
}
