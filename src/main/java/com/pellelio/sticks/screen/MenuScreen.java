/*
 * Main menu: it draws a parallax background of hill and cloud sprites scrolling left behind a
 * title, with a scene2d stage holding start, exit and more-games buttons whose listeners read this
 * screen's fields. The constructor builds the sprites and buttons and makes the stage the input
 * processor. update only scrolls the background, and draw paints the background with the batch
 * before drawing the stage. The package-private busy flag is shared by the start and exit
 * listeners, so only the first of them to fire acts.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pellelio.sticks.control.SceneManager;

public class MenuScreen extends BaseScreen {

    private ButtonStyle startStyle;
    private ButtonStyle exitStyle;
    private ButtonStyle moreGamesStyle;

    private Button startButton;
    private Button exitButton;
    private Button moreGamesButton;

    private Sprite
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

        cloudFront = new Sprite(assets.background.findRegion("1"));
        // All three cloud fields refer to one Sprite, and likewise the three hill fields, so only
        // their x positions differ and each layer is drawn three times side by side.
        cloudMid = cloudFront;
        cloudBack = cloudMid;
        hillBack = new Sprite(assets.background.findRegion("2"));
        hillFront = hillBack;
        hillMid = hillFront;
        titleSprite = new Sprite(assets.spriteAtlas.findRegion("Name"));
        cloudBackX = 0;
        // Copies start 1590 apart, at 0, 1590 and 3180, so together they span more than the
        // 1600-wide view.
        cloudMidX = 1590;
        cloudFrontX = 3180;
        hillBackX = 0;
        hillMidX = 1590;
        hillFrontX = 3180;

        // The stage uses a fixed 1600x900 virtual size stretched to the window, so the button
        // positions set below are in those units.
        stage = new Stage(new StretchViewport(1600,900));

        createButtons();

        Gdx.input.setInputProcessor(stage);
        busy = false;
    }

    private void scroll(float dt)
    {
        // A copy whose right edge (x + 1590) has passed the left border is placed 1590 after the
        // copy that trails it, keeping the three chained. For example, back at -1591 with front at
        // 1589 jumps to 3179.
        if(cloudBackX + 1590 < 0) { cloudBackX = cloudFrontX + 1590; }
        if(cloudMidX + 1590 < 0) { cloudMidX = cloudBackX + 1590; }
        if(cloudFrontX + 1590 < 0) { cloudFrontX = cloudMidX + 1590; }
        if(hillBackX + 1590 < 0) { hillBackX = hillFrontX + 1590; }
        if(hillMidX + 1590 < 0) { hillMidX = hillBackX + 1590; }
        if(hillFrontX + 1590 < 0) { hillFrontX = hillMidX + 1590; }

        // Clouds move 30 units per second and hills 10, so clouds drift three times faster, and
        // scaling by dt keeps speed independent of frame rate.
        cloudBackX -= 30 * dt;
        cloudMidX -= 30 * dt;
        cloudFrontX -= 30 * dt;
        hillBackX -= 10 * dt;
        hillMidX -= 10 * dt;
        hillFrontX -= 10 * dt;
    }

    private void createButtons()
    {
        startStyle = new ButtonStyle();
        exitStyle = new ButtonStyle();
        moreGamesStyle = new ButtonStyle();

        moreGamesStyle.up = new TextureRegionDrawable(assets.spriteAtlas.findRegion("mgd"));
        moreGamesStyle.down = new TextureRegionDrawable(assets.spriteAtlas.findRegion("mgup"));
        startStyle.up = new TextureRegionDrawable(assets.spriteAtlas.findRegion("start"));
        startStyle.down = new TextureRegionDrawable(assets.spriteAtlas.findRegion("start1"));
        exitStyle.up = new TextureRegionDrawable(assets.spriteAtlas.findRegion("exit"));
        exitStyle.down = new TextureRegionDrawable(assets.spriteAtlas.findRegion("exit1"));

        moreGamesButton = new Button(moreGamesStyle);
        moreGamesButton.setPosition(700,100);
        moreGamesButton.addListener(new MenuMoreGamesListener(this));
        stage.addActor(moreGamesButton);

        startButton = new Button(startStyle);
        exitButton = new Button(exitStyle);
        startButton.setPosition(100,300);
        exitButton.setPosition(100,100);
        startButton.addListener(new StartListener(this));
        exitButton.addListener(new ExitListener(this));
        stage.addActor(startButton);
        stage.addActor(exitButton);
    }


    public void draw()
    {
        // Setting the clear colour before glClear makes this frame's clear use it.
        Gdx.gl.glClearColor(100f / 255f, 149f / 255f, 237f / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.setProjectionMatrix(backgroundCamera.combined);
        batch.begin();

        // Hills are drawn before clouds, so the clouds are painted over them, and the title goes
        // last.
        batch.draw(hillFront, hillFrontX, 0);
        batch.draw(hillMid, hillMidX, 0);
        batch.draw(hillBack, hillBackX, 0);

        batch.draw(cloudFront, cloudFrontX, 0);
        batch.draw(cloudMid, cloudMidX, 0);
        batch.draw(cloudBack, cloudBackX, 0);

        batch.draw(titleSprite,700 + 200, 50 - 100);
        batch.end();
        // The stage is drawn after batch.end() because it renders with its own batch, which puts
        // the buttons above the background.
        stage.draw();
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
        // The stage created its own batch, so it is disposed here.
        stage.dispose();
    }
}
