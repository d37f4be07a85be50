/*
 * Abstract base for the game's screens: the constructor reads the shared sprite batch, three
 * cameras, asset holder and store opener from the host that the SceneManager returns, so every
 * subclass draws with the same batch and cameras. Subclasses supply draw, update, resize, dispose
 * and hide, and keep the SceneManager so a screen can switch scenes itself.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pellelio.sticks.GameListener;
import com.pellelio.sticks.SticksGame;
import com.pellelio.sticks.StoreOpener;
import com.pellelio.sticks.camera.ScrollCamera;
import com.pellelio.sticks.control.SceneManager;

/*
screens should be able to reference assets such as textures and
display graphics
 */
public abstract class BaseScreen {
    protected SpriteBatch batch;
    protected SceneManager game;
    protected GameListener context;
    protected ScrollCamera scrollCamera;
    protected OrthographicCamera camera;
    protected OrthographicCamera backgroundCamera;
    protected SticksGame assets;
    protected StoreOpener storeOpener;

    protected BaseScreen(SceneManager game)
    {
        this.game = game;
        // Each host object is read once here and cached in a field, so the host must already hold
        // them when a screen is built, and a later replacement on the host is not seen by this
        // screen.
        this.context = game.getHost();
        this.batch = context.getBatch();
        this.scrollCamera = context.getScrollCamera();
        this.camera = context.getCamera();
        this.backgroundCamera = context.getBackgroundCamera();
        this.assets = context.getAssets();
        this.storeOpener = context.getStoreOpener();
    }

    public abstract void draw();
    public abstract void update(float dt);
    public abstract void resize(int width, int height);
    public abstract void dispose();
    public abstract void hide();
}
