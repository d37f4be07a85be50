package com.pellelio.sticks.screen;

import com.badlogic.gdx.e.b.a_2;
import com.badlogic.gdx.g.a.b.v;
import com.badlogic.gdx.g.a.b.w;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.p;
import com.pellelio.sticks.control.SceneManager;

public class GameScreen extends BaseScreen implements com.badlogic.gdx.d.c {
    boolean transitioning = false;
    SceneManager game4;
    com.badlogic.gdx.g.a.b.f nextButton;
    private com.badlogic.gdx.g.a.b.g buttonGroup;
    private com.badlogic.gdx.g.a.b.h buttonStyle;
    private com.badlogic.gdx.g.a.j worldStage;
    private com.badlogic.gdx.g.a.j uiStage;
    private com.badlogic.gdx.d.a inputHandler;
    private a_2 map;
    private com.badlogic.gdx.e.b.a.b mapRenderer;
    private com.badlogic.gdx.graphics.g2d.e renderer;
    private p viewport2;

    public GameScreen(final SceneManager game) {
        super(game);
        this.game4 = game;
        this.worldStage = new com.badlogic.gdx.g.a.j(new com.badlogic.gdx.utils.c.a(1600.0F, 900.0F));
        this.uiStage = new com.badlogic.gdx.g.a.j(new com.badlogic.gdx.utils.c.a(1600.0F, 900.0F));
        config.a.a(config.j / 2.0F, config.k / 2.0F, 0.0F);
        config.a();
        this.viewport2 = new p();
        this.inputHandler = new com.badlogic.gdx.d.a(this);
        this.viewport2.a(this.inputHandler);
        this.viewport2.a(this.worldStage);
        this.viewport2.a(this.uiStage);
        com.badlogic.gdx.h.d.a(this.viewport2);
        this.map = assets.tiledMap;
        this.mapRenderer = new com.badlogic.gdx.e.b.a.b(this.map);
        this.renderer = assets.font;
        this.renderer.a(com.badlogic.gdx.graphics.b.b);

        // five columns of three level pieces each
        for (int i = 0; i < 5; ++i) {
            this.addPiece(i * 3, assets.levelStates[i * 3 + 0], 200.0F + i * 1.5F * assets.atlas.a("g").r(), 700.0F);
            this.addPiece(i * 3 + 1, assets.levelStates[i * 3 + 1], 200.0F + i * 1.5F * assets.atlas.a("g").r(), 700.0F - 1.5F * assets.atlas.a("g").s());
            this.addPiece(i * 3 + 2, assets.levelStates[i * 3 + 2], 200.0F + i * 1.5F * assets.atlas.a("g").r(), 700.0F - 3.0F * assets.atlas.a("g").s());
        }

        this.nextButton = new com.badlogic.gdx.g.a.b.f(assets.atlas.a("load"));
        this.nextButton.a(599.0F, 400.0F);
        this.worldStage.a(this.nextButton);
        this.nextButton.a(false);
        this.createButtons();
    }

    private void createButtons() {
        this.buttonStyle = new com.badlogic.gdx.g.a.b.h();
        this.buttonStyle.a = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("bb"));
        this.buttonStyle.b = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("bb1"));
        this.buttonGroup = new com.badlogic.gdx.g.a.b.g(this.buttonStyle);
        this.buttonGroup.a(100.0F, 20.0F);
        this.buttonGroup.a(new RestartListener(this));
        this.uiStage.a(this.buttonGroup);
    }

    @Override
    public void draw() {
        com.badlogic.gdx.h.g.glClearColor(0.39215687F, 0.58431375F, 0.92156863F, 1.0F);
        com.badlogic.gdx.h.g.glClear(16384);
        this.mapRenderer.a(config);
        this.mapRenderer.a();
        this.batch.a(config.f);
        this.batch.a();
        this.worldStage.a();
        this.batch.b();
        this.batch.a(uiCamera.f);
        this.batch.a();
        this.uiStage.a();
        this.batch.b();
    }

    @Override
    public void update(float delta) {
        this.worldStage.a(delta);
    }

    @Override
    public void resize(int width, int height) {
    }

    public void addPiece(final int number, final int n, float x, float y) {
        w pieceStyle = new w();
        pieceStyle.k = this.renderer;
        if (n == 0) {
            pieceStyle.a = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("l"));
        }

        if (n == 1) {
            pieceStyle.a = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("s"));
            pieceStyle.b = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("s1"));
        }

        if (n == 2) {
            pieceStyle.a = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("b"));
            pieceStyle.b = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("b1"));
        }

        if (n == 3) {
            pieceStyle.a = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("g"));
            pieceStyle.b = new com.badlogic.gdx.g.a.c.j(assets.atlas.a("g1"));
        }

        v piece;
        if (n > 0) {
            piece = new v(null, pieceStyle);
        } else {
            piece = new v(null, pieceStyle);
        }

        piece.a(x, y);
        // locked pieces (state 0) get no listener
        if (n > 0) {
            piece.a(new LevelListener(this, number));
        }

        this.worldStage.a(piece);
    }

    @Override
    public boolean a(float x, float y) {
        return false;
    }

    @Override
    public boolean a(float x, float y, float pointer, float button) {
        // scroll horizontally while the camera stays within 0..2000
        if (config.a.a + config.j / 2.0F - pointer <= 2000.0F && config.a.a - config.j / 2.0F - pointer >= 0.0F) {
            config.a(-pointer, 0.0F, 0.0F);
            this.worldStage.h().a(-pointer, 0.0F, 0.0F);
            config.a();
            this.worldStage.h().a();
        }

        this.transitioning = false;
        return false;
    }

    @Override
    public boolean b(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean c(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean a(float x, float y, int pointer) {
        return false;
    }

    @Override
    public void dispose() {
        this.worldStage.d();
        this.uiStage.d();
        this.mapRenderer.d();
        this.map.d();
        this.renderer.d();
    }

    @Override
    public boolean a(float x, float y, int button, int pointer) {
        return false;
    }

    @Override
    public boolean b(float x, float y) {
        return false;
    }

    @Override
    public boolean a(ak pointer1, ak pointer2, ak initialDistance, ak distance) {
        return false;
    }

    @Override
    public void hide() {
    }
}
