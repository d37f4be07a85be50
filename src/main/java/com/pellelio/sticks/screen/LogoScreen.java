package com.pellelio.sticks.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ah;
import com.badlogic.gdx.graphics.g2d.y;
import com.pellelio.sticks.control.SceneManager;

public class LogoScreen extends BaseScreen{

    private SceneManager game;
    private y logoSprite;
    private ah[] frames;

    private int frameIndex;

    public LogoScreen(SceneManager game)
    {
        super(game);
        this.game = game;
        assets.loadLogo();

        logoSprite = new y(assets.spriteAtlas.a("logo"));
        frames = new ah[]{
                assets.spriteAtlas.a("p1"),
                assets.spriteAtlas.a("p2"),
                assets.spriteAtlas.a("p3"),
                assets.spriteAtlas.a("p4"),
                assets.spriteAtlas.a("p5")
        };
        frameIndex = 0;

        assets.queueAssets();
        assets.startLoading();
    }


    public void draw()
    {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0,0,0,1);

        batch.a(config.f);
        batch.a();
        batch.a(logoSprite, config.j/2f - logoSprite.d()/2f, config.k /2f );
        batch.a(frames[frameIndex],
                config.j/2f - frames[0].r()/2,
                200);
        batch.b();
    }

    public void update(float dt)
    {
        assets.updateLoading();

        if(assets.getProgress() <= .2){frameIndex = 0;}
        if(assets.getProgress() >= .4 && assets.getProgress() < .6){frameIndex = 1;}
        if(assets.getProgress() >= .6 && assets.getProgress() < .8){frameIndex = 2;}
        if(assets.getProgress() >= .8 && assets.getProgress() < .9){frameIndex = 3;}
        if(assets.getProgress() >= .9){frameIndex = 4;}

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
