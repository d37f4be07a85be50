/*
 * GameScreen shows a level-select map that scrolls sideways: fifteen level pieces on a world stage
 * drawn over a tiled map, and a fixed back button on a UI stage. Input goes through a multiplexer,
 * first to a gesture detector, then the world stage, then the UI stage. pan moves the scroll
 * camera and the world stage camera together. The transitioning flag is shared with BackListener
 * and LevelListener, so only the first release starts a scene switch, and each pan clears the flag
 * again.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pellelio.sticks.control.SceneManager;

public class GameScreen extends BaseScreen implements GestureDetector.GestureListener {
    boolean transitioning = false;
    Image loadImage;
    private Button backButton;
    private ButtonStyle backStyle;
    private Stage worldStage;
    private Stage uiStage;
    private GestureDetector gestureDetector;
    private TiledMap map;
    private OrthogonalTiledMapRenderer mapRenderer;
    private BitmapFont font;
    private InputMultiplexer inputMultiplexer;

    public GameScreen(final SceneManager game) {
        super(game);
        this.worldStage = new Stage(new StretchViewport(1600.0F, 900.0F));
        this.uiStage = new Stage(new StretchViewport(1600.0F, 900.0F));
        // Centring the camera puts the world origin at the lower-left corner of the view, which
        // the edge check in pan relies on.
        scrollCamera.position.set(scrollCamera.viewportWidth / 2.0F, scrollCamera.viewportHeight / 2.0F, 0.0F);
        scrollCamera.update();
        this.inputMultiplexer = new InputMultiplexer();
        this.gestureDetector = new GestureDetector(this);
        this.inputMultiplexer.addProcessor(this.gestureDetector);
        this.inputMultiplexer.addProcessor(this.worldStage);
        this.inputMultiplexer.addProcessor(this.uiStage);
        // Every gesture callback below returns false, so events fall through to the world stage
        // and then to the UI stage.
        Gdx.input.setInputProcessor(this.inputMultiplexer);
        this.map = assets.tiledMap;
        this.mapRenderer = new OrthogonalTiledMapRenderer(this.map);
        this.font = assets.font;
        this.font.setColor(Color.BLACK);

        // five columns of three level pieces each
        for (int i = 0; i < 5; ++i) {
            // Columns and rows are spaced at 1.5 times the size of the "g" region, which leaves a
            // gap of half a piece. For a 100-wide region the columns sit at x 200, 350, 500, 650
            // and 800.
            this.addPiece(i * 3, assets.levelStars[i * 3], 200.0F + i * 1.5F * assets.menu.findRegion("g").getRegionWidth(), 700.0F);
            this.addPiece(i * 3 + 1, assets.levelStars[i * 3 + 1], 200.0F + i * 1.5F * assets.menu.findRegion("g").getRegionWidth(), 700.0F - 1.5F * assets.menu.findRegion("g").getRegionHeight());
            this.addPiece(i * 3 + 2, assets.levelStars[i * 3 + 2], 200.0F + i * 1.5F * assets.menu.findRegion("g").getRegionWidth(), 700.0F - 3.0F * assets.menu.findRegion("g").getRegionHeight());
        }

        this.loadImage = new Image(assets.menu.findRegion("load"));
        this.loadImage.setPosition(599.0F, 400.0F);
        this.worldStage.addActor(this.loadImage);
        // Added after the pieces so it draws on top of them, and kept hidden until a level piece
        // is pressed.
        this.loadImage.setVisible(false);
        this.createButtons();
    }

    private void createButtons() {
        this.backStyle = new ButtonStyle();
        this.backStyle.up = new TextureRegionDrawable(assets.menu.findRegion("bb"));
        this.backStyle.down = new TextureRegionDrawable(assets.menu.findRegion("bb1"));
        this.backButton = new Button(this.backStyle);
        // The button sits on the UI stage, whose camera pan never moves, so it stays put while the
        // map scrolls.
        this.backButton.setPosition(100.0F, 20.0F);
        this.backButton.addListener(new BackListener(this));
        this.uiStage.addActor(this.backButton);
    }

    @Override
    public void draw() {
        Gdx.gl.glClearColor(100 / 255f, 149 / 255f, 235 / 255f, 1.0F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The map and the world stage follow the scrolled camera. The UI stage is drawn afterwards
        // so it lies on top.
        this.mapRenderer.setView(scrollCamera);
        this.mapRenderer.render();
        this.batch.setProjectionMatrix(scrollCamera.combined);
        this.batch.begin();
        this.worldStage.draw();
        this.batch.end();
        this.batch.setProjectionMatrix(camera.combined);
        this.batch.begin();
        this.uiStage.draw();
        this.batch.end();
    }

    @Override
    public void update(float delta) {
        this.worldStage.act(delta);
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * number is the level index handed to LevelListener, and state picks the art. State 0 has no
     * pressed image, while states 1 to 3 use the "s", "b" and "g" regions with their pressed
     * variants. A state outside 0..3 leaves the style without drawables.
     */
    public void addPiece(final int number, final int state, float x, float y) {
        TextButtonStyle pieceStyle = new TextButtonStyle();
        pieceStyle.font = this.font;
        if (state == 0) {
            pieceStyle.up = new TextureRegionDrawable(assets.menu.findRegion("l"));
        }

        if (state == 1) {
            pieceStyle.up = new TextureRegionDrawable(assets.menu.findRegion("s"));
            pieceStyle.down = new TextureRegionDrawable(assets.menu.findRegion("s1"));
        }

        if (state == 2) {
            pieceStyle.up = new TextureRegionDrawable(assets.menu.findRegion("b"));
            pieceStyle.down = new TextureRegionDrawable(assets.menu.findRegion("b1"));
        }

        if (state == 3) {
            pieceStyle.up = new TextureRegionDrawable(assets.menu.findRegion("g"));
            pieceStyle.down = new TextureRegionDrawable(assets.menu.findRegion("g1"));
        }

        TextButton piece = new TextButton(null, pieceStyle);

        piece.setPosition(x, y);
        // locked pieces (state 0) get no listener
        if (state > 0) {
            piece.addListener(new LevelListener(this, number));
        }

        this.worldStage.addActor(piece);
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // scroll horizontally while the camera stays within 0..2000
        if (scrollCamera.position.x + scrollCamera.viewportWidth / 2.0F - deltaX <= 2000.0F && scrollCamera.position.x - scrollCamera.viewportWidth / 2.0F - deltaX >= 0.0F) {
            scrollCamera.translate(-deltaX, 0.0F, 0.0F);
            // The world stage camera moves by the same amount, so the pieces stay aligned with the
            // map.
            this.worldStage.getCamera().translate(-deltaX, 0.0F, 0.0F);
            scrollCamera.update();
            this.worldStage.getCamera().update();
        }

        // Cleared on every pan, including ones that do not move the camera, so a drag re-enables
        // the back and level buttons.
        this.transitioning = false;
        return false;
    }

    @Override
    public boolean tap(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean fling(float x, float y, int pointer) {
        return false;
    }

    @Override
    public void dispose() {
        this.worldStage.dispose();
        this.uiStage.dispose();
        // The font and the map come from assets and are not disposed here.
        this.mapRenderer.dispose();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public void hide() {
    }
}
