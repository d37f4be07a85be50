/*
 * Loading screen: it loads the logo graphics first, then queues and starts loading the remaining
 * assets. Each update advances the loader and picks one of five progress frames to draw under the
 * logo. Once loading completes it finishes loading and asks the SceneManager to switch scenes.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.pellelio.sticks.control.SceneManager;

public class LogoScreen extends BaseScreen{

    private Sprite logoSprite;
    private TextureRegion[] frames;

    private int frameIndex;

    public LogoScreen(SceneManager game)
    {
        super(game);
        // loadLogo runs before the atlas lookups below, which read their regions from spriteAtlas.
        assets.loadLogo();

        logoSprite = new Sprite(assets.spriteAtlas.findRegion("logo"));
        frames = new TextureRegion[]{
                assets.spriteAtlas.findRegion("p1"),
                assets.spriteAtlas.findRegion("p2"),
                assets.spriteAtlas.findRegion("p3"),
                assets.spriteAtlas.findRegion("p4"),
                assets.spriteAtlas.findRegion("p5")
        };
        frameIndex = 0;

        assets.queueAssets();
        assets.startLoading();
    }


    public void draw()
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0,0,0,1);

        batch.setProjectionMatrix(scrollCamera.combined);
        batch.begin();
        batch.draw(logoSprite, scrollCamera.viewportWidth/2f - logoSprite.getWidth()/2f, scrollCamera.viewportHeight /2f );
        // Every frame is centred using the width of the first frame, not its own width.
        batch.draw(frames[frameIndex],
                scrollCamera.viewportWidth/2f - frames[0].getRegionWidth()/2,
                200);
        batch.end();
    }

    public void update(float dt)
    {
        assets.updateLoading();

        // Progress above .2 and below .4 matches no branch, so frameIndex keeps its last value.
        // For example, 0.3 leaves frame 0 showing, 0.7 selects frame 2 and 0.95 selects frame 4.
        if(assets.getProgress() <= .2){frameIndex = 0;}
        if(assets.getProgress() >= .4 && assets.getProgress() < .6){frameIndex = 1;}
        if(assets.getProgress() >= .6 && assets.getProgress() < .8){frameIndex = 2;}
        if(assets.getProgress() >= .8 && assets.getProgress() < .9){frameIndex = 3;}
        if(assets.getProgress() >= .9){frameIndex = 4;}

        // isLoaded is checked after updateLoading in the same frame, and once it is true
        // finishLoading runs before the scene switch.
        if(assets.isLoaded())
        {
            assets.finishLoading();
            game.switchScene(4,0);
        }
    }
    public void resize(int width, int height)
    {

    }
    public void hide(){}
    public void dispose(){}

}
