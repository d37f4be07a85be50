package com.pellelio.sticks.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.g.a.b.g;
import com.badlogic.gdx.g.a.b.h;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pellelio.sticks.control.SceneManager;

public class MenuScreen extends BaseScreen {

    private h startStyle;
    private h exitStyle;
    private h modeStyle;

    private g startButton;
    private g exitButton;
    private g modeButton;

    SceneManager game;

    private y
            cloudFront,
            cloudMid,
            cloudBack,
            hillBack,
            hillFront,
            hillMid,
            titleSprite;

    private float
            cloudBackX,
            cloudMidX,
            cloudFrontX,
            hillBackX,
            hillMidX,
            hillFrontX;

    private Stage stage;

    boolean busy;

    public MenuScreen(SceneManager game)
    {
        super(game);
        this.game = game;

        cloudFront = new y(assets.backgroundAtlas.a("1"));
        cloudMid = cloudFront;
        cloudBack = cloudMid;
        hillBack = new y(assets.backgroundAtlas.a("2"));
        hillFront = hillBack;
        hillMid = hillFront;
        titleSprite = new y(assets.spriteAtlas.a("Name"));
        cloudBackX = 0;
        cloudMidX = 1590;
        cloudFrontX = 3180;
        hillBackX = 0;
        hillMidX = 1590;
        hillFrontX = 3180;

        stage = new Stage(new com.badlogic.gdx.utils.c.a(1600,900));

        createButtons();

        Gdx.input.setInputProcessor(stage);
        busy = false;
    }

    private void scroll(float dt)
    {
        if(cloudBackX + 1590 < 0) { cloudBackX = cloudFrontX + 1590; }
        if(cloudMidX + 1590 < 0) { cloudMidX = cloudBackX + 1590; }
        if(cloudFrontX + 1590 < 0) { cloudFrontX = cloudMidX + 1590; }
        if(hillBackX + 1590 < 0) { hillBackX = hillFrontX + 1590; }
        if(hillMidX + 1590 < 0) { hillMidX = hillBackX + 1590; }
        if(hillFrontX + 1590 < 0) { hillFrontX = hillMidX + 1590; }

        cloudBackX -= 30 * dt;
        cloudMidX -= 30 * dt;
        cloudFrontX -= 30 * dt;
        hillBackX -= 10 * dt;
        hillMidX -= 10 * dt;
        hillFrontX -= 10 * dt;
    }

    private void createButtons()
    {
        startStyle = new h();
        exitStyle = new h();
        modeStyle = new h();

        modeStyle.a = new com.badlogic.gdx.g.a.c.j(assets.spriteAtlas.a("mgd"));
        modeStyle.b = new com.badlogic.gdx.g.a.c.j(assets.spriteAtlas.a("mgup"));
        startStyle.a = new com.badlogic.gdx.g.a.c.j(assets.spriteAtlas.a("start"));
        startStyle.b = new com.badlogic.gdx.g.a.c.j(assets.spriteAtlas.a("start1"));
        exitStyle.a = new com.badlogic.gdx.g.a.c.j(assets.spriteAtlas.a("exit"));
        exitStyle.b = new com.badlogic.gdx.g.a.c.j(assets.spriteAtlas.a("exit1"));

        modeButton = new g(modeStyle);
        modeButton.a(700,100);
        modeButton.a(new ModeSelectListener(this));
        stage.a(modeButton);

        startButton = new g(startStyle);
        exitButton = new g(exitStyle);
        startButton.a(100,300);
        exitButton.a(100,100);
        startButton.a(new StartListener(this));
        exitButton.a(new ExitListener(this));
        stage.a(startButton);
        stage.a(exitButton);
    }


    public void draw()
    {
        Gdx.gl.glClearColor(100f / 255f, 149f / 255f, 237f / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.a(viewport.f);
        batch.a();

        batch.a(hillFront, hillFrontX, 0);
        batch.a(hillMid, hillMidX, 0);
        batch.a(hillBack, hillBackX, 0);

        batch.a(cloudFront, cloudFrontX, 0);
        batch.a(cloudMid, cloudMidX, 0);
        batch.a(cloudBack, cloudBackX, 0);

        batch.a(titleSprite,700 + 200, 50 - 100);
        batch.b();
        stage.a();
    }

    public void update(float dt)
    {
       scroll(dt);

    }
    public void resize(int width, int height)
    {
    }
    public void hide(){}
    public void dispose()
    {
        stage.d();
    }
}
