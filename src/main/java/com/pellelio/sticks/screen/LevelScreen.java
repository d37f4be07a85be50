/*
 * Runs one playable level. It loads a Tiled map into a Box2D world, steps the physics at a fixed
 * rate, follows the player with the camera, scrolls two parallax background strips and fades in a
 * result panel when the level ends. The constructor builds the UI, then the world, then the level.
 * After that, update advances the physics, polls the shared ContactTracker for obstacle and finish
 * contact, and moves the bodies it reports as collected once the step is over. Map coordinates are
 * pixels and the physics world uses pixels divided by 200, so camera and body positions convert
 * with that factor. levelEnded and the tracker's flags gate jumping, camera follow and end
 * handling until restartLevel clears them.
 */
package com.pellelio.sticks.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolylineMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pellelio.sticks.actor.BlockActor;
import com.pellelio.sticks.actor.Stickman;
import com.pellelio.sticks.control.ContactTracker;
import com.pellelio.sticks.control.KeyInputAdapter;
import com.pellelio.sticks.control.KeyState;
import com.pellelio.sticks.control.SceneManager;

public class LevelScreen extends BaseScreen 
{
    /**
     * Player spawn point in world units (map pixels divided by 200), kept so restartLevel can put
     * the body back there.
     */
    private float startX;
    private float startY;
    /**
     * Camera target in map pixels, recomputed from the body on each update and applied in draw
     * only while the level is still running.
     */
    private float cameraX;
    private float cameraY;
    
    private Body playerBody;
    private TiledMap map;
    private Stickman player;
    private Stage stage;
    private InputMultiplexer inputMultiplexer;
    private ContactTracker contactListener;
    private World world;
    /**
     * Holds the array returned by the tracker; it is filled and emptied in resetFallenBodies.
     */
    private Array<Body> bodies;

    private OrthogonalTiledMapRenderer mapRenderer;
    /**
     * One actor per object on the "Col" layer; an actor counts as remaining while isActive()
     * returns true.
     */
    private Array<BlockActor> collectibles;
	/**
	 * Horizontal pixel offsets of three background tiles per parallax layer, spaced 1590 apart and
	 * wrapped by moveLayers.
	 */
	private float scroll1A, scroll1B, scroll1C, scroll2A, scroll2B, scroll2C;
	private Image tryImage, doneImage, almostImage, perfectImage;
	Image loadImage, endBackground;
    private Button nextButton, nextDisabledButton, menuButton, moreGamesButton, restartButton;
    Button backButton;
    private ButtonStyle menuStyle, restartStyle, nextStyle, nextDisabledStyle, backStyle, moreGamesStyle ;
	private LabelStyle labelStyle;
	private Label messageLabel;
	
	/**
	 * collectibleCount is fixed at load, while remainingCount is recounted when the level ends,
	 * and collected = collectibleCount - remainingCount.
	 */
	private int remainingCount, collectibleCount;
    /**
     * Set when the level ends so that checkLevelState handles the end only once, until
     * restartLevel clears it.
     */
    private boolean levelEnded;
    int levelIndex;
    /**
     * While true, update skips physics and only acts the stage, so UI fades and the back button
     * still run.
     */
    boolean paused;
	/**
	 * The A, B and C names of each layer hold one shared Sprite; batch.draw with explicit
	 * coordinates draws its region at each offset, so one sprite serves all three tiles.
	 */
	private Sprite layer1A, layer1B, layer1C, layer2A, layer2B, layer2C;
	boolean reloading;
 
    /**
     * Turns a Tiled polyline into a Box2D chain in world units by dividing each transformed pixel
     * coordinate by 200, so a vertex at (400, 100) becomes (2, 0.5). The caller owns the returned
     * shape and disposes it after creating the fixture.
     */
    private Shape createShape(PolylineMapObject polyline) 
    {
        float[] vertices = polyline.getPolyline().getTransformedVertices();

        // Vertices arrive as flat x,y pairs, so n floats give n/2 points.
        Vector2[] worldVertices = new Vector2[vertices.length / 2];

        for (int i = 0; i < vertices.length / 2; ++i) 
        {
            worldVertices[i] = new Vector2();
            worldVertices[i].x = vertices[i * 2] / 200f;
            worldVertices[i].y = vertices[i * 2 + 1] / 200f;
        }

        ChainShape shape = new ChainShape();
        shape.createChain(worldVertices);
        return shape;
    }

    /**
     * The order matters. createUi needs the stage, loadLevel needs the world, contact tracker and
     * batch, the map renderer needs the map that loadLevel assigns, and the first camera target
     * needs playerBody.
     */
    public LevelScreen(SceneManager screenManager, int levelIndex) 
    {
    	super(screenManager);
    	
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
        
        stage = new Stage(new StretchViewport(1600, 900));
        stage.clear();

        createUi();
        createBackButton();

        inputMultiplexer = new InputMultiplexer();
        // The stage is added first, so touches reach the buttons before KeyInputAdapter; the
        // multiplexer passes an event on only when the stage does not handle it.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(new KeyInputAdapter());
        Gdx.input.setInputProcessor(inputMultiplexer);

        contactListener = new ContactTracker(assets);
        // Gravity is 35 world units per second squared downward, and the true flag lets idle
        // bodies sleep.
        world = new World(new Vector2(0, -35), true);
        world.setContactListener(contactListener);
        
        layer1A = new Sprite(assets.background.findRegion("1"));
        layer1B = layer1A;
        layer1C = layer1B;
        layer2A = new Sprite(assets.background.findRegion("2"));
        layer2B = layer2A;
        layer2C = layer2B;
        
        collectibles = new Array<BlockActor>();
        
        this.levelIndex = levelIndex;
        loadLevel(levelIndex);

        mapRenderer = new OrthogonalTiledMapRenderer(map, 1f);

        // Tiles start at 0, 1590 and 3180 pixels, one tile width apart, so the three together span
        // 4770 pixels.
        scroll1A = 0;
        scroll1B = 1590;
        scroll1C = 3180;
        
        scroll2A = 0;
        scroll2B = 1590;
        scroll2C = 3180;

        levelEnded = false;
        paused = false;

        // The camera sits a sixth of the viewport width ahead of the player and a seventeenth of
        // its height below, in pixels: a body at x = 2 gives 400 + width / 6.
        cameraX = playerBody.getPosition().x * 200f + camera.viewportWidth / 6;
        cameraY = playerBody.getPosition().y * 200f - camera.viewportHeight / 17;
       
        reloading = false;
    }

    /**
     * Builds every physics body of one level from the named map layers "Start", "Ground", "Ob",
     * "Fin" and "Col". Only polyline objects become ground, obstacle or finish shapes, and each
     * collectible becomes its own static circle body. Category bits are player 4, ground 2,
     * obstacle 8, finish 16 and collectible 32. Each level fixture masks only 4, so it meets the
     * player and not the other level fixtures.
     */
    private void loadLevel(int level) 
    {
        TmxMapLoader mapLoader = new TmxMapLoader();
        map = mapLoader.load(assets.levelArray[level]);

        // Create player
        MapLayer startLayer = map.getLayers().get("Start");
        BodyDef playerDef = new BodyDef();
        playerDef.type = BodyType.DynamicBody;
        playerDef.linearVelocity.set(0, 0);

        // Only the first object of the Start layer is used, and its y is raised 53 pixels before
        // scaling, so (1000, 147) becomes (5.0, 1.0).
        startX = (Float) startLayer.getObjects().get(0).getProperties().get("x") / 200f;
        startY = ((Float) startLayer.getObjects().get(0).getProperties().get("y") + 53) / 200f;
        
        playerDef.position.set(((Float) startLayer.getObjects().get(0).getProperties().get("x")) / 200f,
                (((Float) startLayer.getObjects().get(0).getProperties().get("y")) + 53) / 200f);
        
        playerBody = world.createBody(playerDef);

        PolygonShape playerShape = new PolygonShape();
        // The body box is 0.3 by 0.5 world units, which is 60 by 100 pixels.
        playerShape.setAsBox(0.15f, 0.25f);
        FixtureDef playerFixtureDef = new FixtureDef();
        playerFixtureDef.shape = playerShape;
        playerFixtureDef.friction = 0;
        playerFixtureDef.filter.categoryBits = 4;
        // Mask 62 is bits 2, 4, 8, 16 and 32, so the body meets ground, obstacles, finish and
        // collectibles.
        playerFixtureDef.filter.maskBits = 62;
        playerBody.createFixture(playerFixtureDef).setUserData("player");

        // The foot sensor reuses the same shape and FixtureDef as a thin strip at the bottom edge
        // of the box. Its mask 30 leaves out collectibles (32), so they never register as foot
        // contact.
        playerShape.setAsBox(0.14f, 0.025f, new Vector2(0,-0.25f),0);
        playerFixtureDef.shape = playerShape;
        playerFixtureDef.isSensor = true;
        playerFixtureDef.filter.categoryBits = 4;
        playerFixtureDef.filter.maskBits = 30;
        playerBody.createFixture(playerFixtureDef).setUserData("foot");

        // Stickman gets the contact tracker to read contact state. Box2D copies the shape into
        // each fixture, so disposing it after the second fixture leaves both fixtures intact.
        player = new Stickman(playerBody, batch, contactListener, assets);
        player.charge();
        playerShape.dispose();

        // Create ground
        MapLayer groundLayer = map.getLayers().get("Ground");
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.type = BodyType.StaticBody;
        // Every ground polyline becomes a fixture on this one static body.
        Body groundBody = world.createBody(groundBodyDef);

        FixtureDef fixtureDef = new FixtureDef();

        for (MapObject object : groundLayer.getObjects()) {
            Shape shape = null;

            if (object instanceof PolylineMapObject) {
                shape = createShape((PolylineMapObject) object);
            }

            if (shape != null) {
                fixtureDef.shape = shape;
                fixtureDef.filter.categoryBits = 2;
                fixtureDef.filter.maskBits = 4;
                groundBody.createFixture(fixtureDef);
                // The shared FixtureDef drops the shape before it is disposed, and the next object
                // reuses the def.
                fixtureDef.shape = null;
                shape.dispose();
            }
        }

        // Create obstacle layer
        MapLayer objectLayer = map.getLayers().get("Ob");
        BodyDef objectDef = new BodyDef();
        objectDef.type = BodyType.StaticBody;
        Body objectBody = world.createBody(objectDef);

        FixtureDef objectFixtureDef = new FixtureDef();

        for (MapObject object : objectLayer.getObjects()) {
            Shape shape = null;

            if (object instanceof PolylineMapObject) {
                shape = createShape((PolylineMapObject) object);
            }

            if (shape != null) {
                objectFixtureDef.shape = shape;
                // Obstacle fixtures are sensors, so contact is reported to the tracker without
                // blocking movement.
                objectFixtureDef.isSensor = true;
                objectFixtureDef.filter.categoryBits = 8;
                objectFixtureDef.filter.maskBits = 4;
                objectBody.createFixture(objectFixtureDef).setUserData("obstacle");
                objectFixtureDef.shape = null;
                shape.dispose();
            }
        }

        // Create finish layer
        MapLayer finishLayer = map.getLayers().get("Fin");
        BodyDef finishBodyDef = new BodyDef();
        finishBodyDef.type = BodyType.StaticBody;
        Body finishBody = world.createBody(finishBodyDef);

        FixtureDef finishFixtureDef = new FixtureDef();

        for (MapObject object : finishLayer.getObjects()) {
            Shape shape = null;

            if (object instanceof PolylineMapObject) {
                shape = createShape((PolylineMapObject) object);
            }

            if (shape != null) {
                finishFixtureDef.shape = shape;
                finishFixtureDef.filter.categoryBits = 16;
                finishFixtureDef.filter.maskBits = 4;
                // Finish fixtures keep the default non-sensor setting and are tagged "finish" for
                // the tracker.
                finishBody.createFixture(finishFixtureDef).setUserData("finish");
                finishFixtureDef.shape = null;
                shape.dispose();
            }
        }

        // Create collectible layers
        MapLayer collectiblesLayer = map.getLayers().get("Col");

        for (MapObject collectiblesObj : collectiblesLayer.getObjects()) {
            BodyDef bDef = new BodyDef();
            // Collectible positions come from the object's x and y properties, scaled like the
            // start point but without the 53-pixel offset.
            float x = (Float) collectiblesObj.getProperties().get("x") / 200f;
            float y = (Float) collectiblesObj.getProperties().get("y") / 200f;
            bDef.position.set(x, y);
            bDef.type = BodyType.StaticBody;
            Body body = world.createBody(bDef);

            FixtureDef fdef = new FixtureDef();
            CircleShape circle = new CircleShape();
            circle.setRadius(0.05f);
            fdef.shape = circle;
            fdef.isSensor = true;
            fdef.filter.categoryBits = 32;
            fdef.filter.maskBits = 4;
            body.createFixture(fdef).setUserData("collectible");
            BlockActor block = new BlockActor(body, assets);
            // The body's user data points back at its actor, so code that handles the body can
            // reach the BlockActor.
            body.setUserData(block); 
            collectibles.add(block);

            circle.dispose();
        }

        // Counted once here; restartLevel resets the actors but never changes this total.
        collectibleCount = collectibles.size;
    }

    /**
     * Each element waits 0.5 seconds, then fades in over 1.2 seconds, starting from the alpha 0
     * left by createUi or hideButtons.
     */
    private void showResultButtons(boolean result, boolean nextLevelOpen, int collectedCount, int collectibleCount)
    {
    	menuButton.setVisible(true);
        endBackground.setVisible(true);
    	restartButton.setVisible(true);
        moreGamesButton.setVisible(true);

        menuButton.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        endBackground.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        restartButton.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        moreGamesButton.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        
        // A failed run shows the try image; a finished run shows done for none collected, almost
        // for some and perfect for all.
        if(result == false)
        {
        	tryImage.setVisible(true);
        	tryImage.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        }
        
        if(result == true && collectedCount == 0)
        {
        	doneImage.setVisible(true);
        	doneImage.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        }
       
        if(result == true && collectedCount < collectibleCount && collectedCount > 0)
        {
        	almostImage.setVisible(true);
        	almostImage.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        } 
        
        // With no collectibles a finished run has 0 == 0, so this condition and the done condition
        // both hold.
        if(result == true && collectedCount == collectibleCount)
        {
        	perfectImage.setVisible(true);	
        	perfectImage.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        } 
      
        // The two next conditions are complements, so exactly one of nextButton and
        // nextDisabledButton appears; next is enabled only up to levelIndex 13, since 13 + 1 <=
        // 14.
        if(nextLevelOpen == true && levelIndex + 1 <= 14)
        {
        	nextButton.setVisible(true);
        	nextButton.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        }
    
    	if(nextLevelOpen == false || levelIndex + 1 > 14)
    	{   
           	nextDisabledButton.setVisible(true);
           	nextDisabledButton.addAction(sequence(delay(0.5f),fadeIn(1.2f))); 
        }
    }

    /**
     * Wraps first, then scrolls. A tile whose right edge (x + 1590) has passed 0 jumps to just
     * right of another tile: A goes behind C, B behind A, C behind B. For example scroll1A = -1600
     * with scroll1C = 1580 becomes 3170. Layer 1 moves 30 pixels and layer 2 moves 10 pixels per
     * second per world unit of player speed, so layer 1 scrolls three times as fast.
     */
    private void moveLayers(float delta)
    {
        if(scroll1A + 1590 < 0) scroll1A = scroll1C + 1590; 
        if(scroll1B + 1590 < 0) scroll1B = scroll1A + 1590; 
        if(scroll1C + 1590 < 0) scroll1C = scroll1B + 1590;     
        if(scroll2A + 1590 < 0) scroll2A = scroll2C + 1590; 
        if(scroll2B + 1590 < 0) scroll2B = scroll2A + 1590; 
        if(scroll2C + 1590 < 0) scroll2C = scroll2B + 1590;    
        scroll1A -= playerBody.getLinearVelocity().x * 30 * delta;
        scroll1B -= playerBody.getLinearVelocity().x * 30 * delta;
        scroll1C -= playerBody.getLinearVelocity().x * 30 * delta;        
        scroll2A -= playerBody.getLinearVelocity().x * 10 * delta;
        scroll2B -= playerBody.getLinearVelocity().x * 10 * delta;
        scroll2C -= playerBody.getLinearVelocity().x * 10 * delta;    	
    }
    
    /**
     * Runs after world.step, outside the step, where Box2D permits changing a body's transform and
     * active state. Each listed body is parked at (-200, -100) and made inactive, then the
     * returned array is emptied so the next frame does not process it again.
     */
    private void resetFallenBodies()
    {
        bodies = contactListener.getCollectedItems();
        
        for(int i = 0; i < bodies.size ; i++)
        {
         	bodies.get(i).setTransform(-200, -100, bodies.get(i).getAngle());
         	bodies.get(i).setActive(false);
        }
        
        bodies.clear();
    }

    /**
     * Centred using backgroundCamera's viewport and the size of the "bb" region. The button starts
     * hidden and is shown by hide(), and its ResumeListener receives this screen.
     */
    private void createBackButton()
    {	
    	backStyle = new ButtonStyle();
        backStyle.up = new TextureRegionDrawable(assets.menu.findRegion("bb"));
        backStyle.down = new TextureRegionDrawable(assets.menu.findRegion("bb1"));
        backButton = new Button(backStyle);
        backButton.setPosition(backgroundCamera.viewportWidth / 2 - assets.menu.findRegion("bb").getRegionWidth() / 2,
                backgroundCamera.viewportHeight / 2 - assets.menu.findRegion("bb").getRegionHeight() / 2);
        
        backButton.addListener(new ResumeListener(this));
        backButton.setVisible(true);
        stage.addActor(backButton);
        backButton.setVisible(false);
    }

    /**
     * Polls the tracker once per update. Obstacle contact is checked first, so if both flags rise
     * in one frame the run counts as failed and levelEnded skips the finish block. Horizontal
     * velocity is zeroed while vertical velocity is kept.
     */
    private void checkLevelState()
    {
    	boolean deathContact = contactListener.isTouchingObstacle();
    	
        if(!levelEnded & deathContact) 
        {
            levelEnded = true;
            assets.splash.play();      
            playerBody.setLinearVelocity(0, playerBody.getLinearVelocity().y);
            remainingCount = 0;
            
            for(int i = 0; i < collectibles.size; i++)
            {
                if(collectibles.get(i).isActive()) remainingCount++;
            }
       
            // On failure no stars change, and the next button depends only on whether the next
            // level already has stars above 0.
            showResultButtons(false, assets.levelStars[levelIndex + 1] > 0, collectibleCount - remainingCount, collectibleCount);
        } 

        boolean finishContact = contactListener.isFinished();
        
        if(!levelEnded & finishContact)
        {
            levelEnded = true;
            remainingCount = 0;
            
            for(int i = 0; i < collectibles.size; i++)
            {
                if(collectibles.get(i).isActive()) remainingCount++;
            }
            
            // Example: 5 collectibles with 2 still active gives 3 collected, which raises 1 star
            // to 2, while 0 remaining gives 3 stars. A level with no collectibles also reaches 3,
            // since 0 - 0 == 0. The next level is then unlocked by raising its 0 to 1.
            if(collectibleCount - remainingCount > 0 && assets.levelStars[levelIndex]==1) assets.levelStars[levelIndex] = 2;
            if(collectibleCount - remainingCount == collectibleCount) assets.levelStars[levelIndex] = 3;
            if(assets.levelStars[levelIndex + 1] == 0) assets.levelStars[levelIndex + 1] = 1;
            
            assets.collect.play();

            // Saved after the star updates so the stored progress holds the new values.
            assets.saveProgress();
            
            playerBody.setLinearVelocity(0, playerBody.getLinearVelocity().y);
     
            showResultButtons(true, true, collectibleCount - remainingCount, collectibleCount);
        }
    }

    /**
     * Visibility is cleared at once, so nothing shows. The queued fades still run on the hidden
     * actors during stage.act and take alpha toward 0 for the next fade in. messageLabel is hidden
     * without a fade.
     */
    private void hideButtons()
    {	
    	menuButton.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
        endBackground.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
    	restartButton.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
        moreGamesButton.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
        tryImage.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
        doneImage.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
        almostImage.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
        perfectImage.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
    	nextButton.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
    	nextDisabledButton.addAction(sequence(delay(0.5f),fadeOut(1.2f))); 
    	
        menuButton.setVisible(false);
        endBackground.setVisible(false);
    	restartButton.setVisible(false);
        moreGamesButton.setVisible(false);
    	messageLabel.setVisible(false);
    	tryImage.setVisible(false);
    	doneImage.setVisible(false);
        almostImage.setVisible(false);
    	perfectImage.setVisible(false);
       	nextButton.setVisible(false);
    	nextDisabledButton.setVisible(false);
    }

    /**
     * Everything is placed in the 1600 by 900 stage space, and all four result images are centred
     * using the size of the "done" region. Menu, restart and next share a row at y = 500 - h/2, at
     * x = 840 - w/2, then + N + 40, then + 2N + 80, where N is the "next" region width. For
     * example w = 400 and N = 100 gives 640, 780 and 920.
     */
    private void createUi()
    {
        moreGamesStyle = new ButtonStyle();
        moreGamesStyle.up = new TextureRegionDrawable(assets.menu.findRegion("mgd"));
        moreGamesStyle.down = new TextureRegionDrawable(assets.menu.findRegion("mgup"));
        moreGamesButton = new Button(moreGamesStyle);
        moreGamesButton.setPosition(509, 10);
        moreGamesButton.addListener(new MoreGamesListener(this));
        
        endBackground = new Image(assets.menu.findRegion("endback"));
        // At 10000 by 10000 from the origin it covers the whole stage behind the panel.
        endBackground.setSize(10000,10000);
        endBackground.setPosition(0,0);
        
        tryImage = new Image(assets.menu.findRegion("try"));
        doneImage = new Image(assets.menu.findRegion("done"));
        almostImage = new Image(assets.menu.findRegion("almost"));
        perfectImage = new Image(assets.menu.findRegion("perfect"));
        tryImage.setPosition(1600 / 2 - assets.menu.findRegion("done").getRegionWidth() / 2, 900 / 2 - assets.menu.findRegion("done").getRegionHeight() / 2);
        doneImage.setPosition(1600 / 2 - assets.menu.findRegion("done").getRegionWidth() / 2, 900 / 2 - assets.menu.findRegion("done").getRegionHeight() / 2);
        almostImage.setPosition(1600 / 2 - assets.menu.findRegion("done").getRegionWidth() / 2, 900 / 2 - assets.menu.findRegion("done").getRegionHeight() / 2);
        perfectImage.setPosition(1600 / 2 - assets.menu.findRegion("done").getRegionWidth() / 2, 900 / 2 - assets.menu.findRegion("done").getRegionHeight() / 2);
       
        menuStyle = new ButtonStyle();
        menuStyle.up = new TextureRegionDrawable(assets.menu.findRegion("menu"));
        menuStyle.down = new TextureRegionDrawable(assets.menu.findRegion("menu1"));
        menuButton = new Button(menuStyle);
        menuButton.setPosition(840 - assets.menu.findRegion("done").getRegionWidth() / 2, 500 - assets.menu.findRegion("done").getRegionHeight() / 2);
        menuButton.addListener(new MenuListener(this));
        
        restartStyle = new ButtonStyle();
        restartStyle.up = new TextureRegionDrawable(assets.menu.findRegion("restart"));
        restartStyle.down = new TextureRegionDrawable(assets.menu.findRegion("restart1"));
        restartButton = new Button(restartStyle);
        restartButton.setPosition(assets.menu.findRegion("next").getRegionWidth() + 880 - assets.menu.findRegion("done").getRegionWidth() / 2, 500 - assets.menu.findRegion("done").getRegionHeight() / 2);
        restartButton.addListener(new RestartListener(this));

        nextStyle = new ButtonStyle();
        nextStyle.up = new TextureRegionDrawable(assets.menu.findRegion("next"));
        nextStyle.down = new TextureRegionDrawable(assets.menu.findRegion("next1"));
 
        nextDisabledStyle = new ButtonStyle();
        // It has only an up drawable and gets no listener, so presses do nothing.
        nextDisabledStyle.up = new TextureRegionDrawable(assets.menu.findRegion("nextn"));

        nextButton = new Button(nextStyle);
        nextButton.setPosition(assets.menu.findRegion("next").getRegionWidth() * 2 + 920 - assets.menu.findRegion("done").getRegionWidth() / 2, 500 - assets.menu.findRegion("done").getRegionHeight() / 2);
        nextDisabledButton = new Button(nextDisabledStyle);
        nextDisabledButton.setPosition(assets.menu.findRegion("next").getRegionWidth() * 2 + 920 - assets.menu.findRegion("done").getRegionWidth() / 2, 500 - assets.menu.findRegion("done").getRegionHeight() / 2);
       
        nextButton.addListener(new NextLevelListener(this));
        
        labelStyle = new LabelStyle();
        labelStyle.font = assets.font;
        messageLabel = new Label("", labelStyle);
        messageLabel.setPosition(600,460);
       
        // Add order is draw order, so endBackground sits behind the images and buttons.
        stage.addActor(endBackground);
        stage.addActor(tryImage);
        stage.addActor(doneImage);
        stage.addActor(almostImage);
        stage.addActor(perfectImage);
        stage.addActor(menuButton);	
        stage.addActor(restartButton);	
        stage.addActor(nextButton);	
        stage.addActor(nextDisabledButton);
        stage.addActor(messageLabel);
        stage.addActor(moreGamesButton);
     
        // Near-instant fade-outs set alpha to 0, so the first fadeIn in showResultButtons starts
        // from transparent.
        menuButton.addAction(fadeOut(0.001f));	
        restartButton.addAction(fadeOut(0.001f));
        tryImage.addAction(fadeOut(0.001f));
        doneImage.addAction(fadeOut(0.001f));	
        almostImage.addAction(fadeOut(0.001f));
        perfectImage.addAction(fadeOut(0.001f));	
        nextButton.addAction(fadeOut(0.001f));	
        nextDisabledButton.addAction(fadeOut(0.001f));
        moreGamesButton.addAction(fadeOut(0.001f));
        messageLabel.addAction(fadeOut(0.001f));	
        endBackground.addAction(fadeOut(0.001f));
        
        menuButton.setVisible(false);
        moreGamesButton.setVisible(false);
        restartButton.setVisible(false);
        tryImage.setVisible(false);
        doneImage.setVisible(false);
        almostImage.setVisible(false);
        perfectImage.setVisible(false);
        nextButton.setVisible(false);
        nextDisabledButton.setVisible(false);
        messageLabel.setVisible(false);
        endBackground.setVisible(false);
         
        // Added last and hidden at once.
        loadImage = new Image(assets.menu.findRegion("load"));
        loadImage.setPosition(599, 400);
        stage.addActor(loadImage);
        loadImage.setVisible(false);
    }

    /**
     * Puts the player body back at the stored start, then resets the tracker, collectibles and
     * Stickman and clears levelEnded so checkLevelState can end the level again. No bodies are
     * rebuilt, so the collectible total from loadLevel is reused.
     */
    final void restartLevel()
    {	
        playerBody.setTransform(startX, startY, playerBody.getAngle());
        contactListener.reset();
        
        for(int i = 0; i < collectibles.size; i++)
        {
            collectibles.get(i).reset();
        }
        
        hideButtons();
        player.reset();
        player.charge();
        levelEnded = false;
        reloading = false;
    }

    /**
     * Draws in three passes. The background uses backgroundCamera, then the map and actors use the
     * follow camera in map pixels. Last come the stage with its own viewport and the player's
     * particles, which land on top of the UI.
     */
    @Override
    public void draw() 
    {
        // Clears to a blue of RGB 100, 149, 235 before anything is drawn.
        Gdx.gl.glClearColor(100 / 255f, 149 / 255f, 235 / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //draw the background
        batch.setProjectionMatrix(backgroundCamera.combined);
        batch.begin();
        // Layer 2, the slower one, is drawn before layer 1 so it appears behind; each layer's
        // three names share one sprite, so only the offsets matter.
        batch.draw(layer2B, scroll2C, 0);
        batch.draw(layer2C, scroll2B, 0);
        batch.draw(layer2A, scroll2A, 0);
        batch.draw(layer1A, scroll1C, 0);
        batch.draw(layer1B, scroll1B, 0);
        batch.draw(layer1C, scroll1A, 0);
        batch.end();

        //draw the sprites
        if(!contactListener.isTouchingObstacle() && !contactListener.isFinished()){
            camera.position.set(cameraX, cameraY, 0);
            camera.update();
            mapRenderer.setView(camera);
        }
        
        mapRenderer.render();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (int i = 0; i < collectibles.size; i++) {
            collectibles.get(i).draw(batch);
        }

        player.draw(batch);
        batch.end();

        //draw the stage and ui
        batch.setProjectionMatrix(camera.combined);
        stage.draw();
        player.drawParticles();
    }

    /**
     * Physics takes a fixed 1/60 second step with 8 velocity and 3 position iterations, whatever
     * delta is. The order is step, jump, player update, parallax, stage, end check and then moving
     * collected bodies, so those body changes come after the step.
     */
    @Override
    public void update(float delta) 
    {  	
        if(!paused)
        {
            world.step(1f / 60f, 8, 3);

            if (player.isCharged() && !contactListener.isTouchingObstacle() && !contactListener.isFinished()) jump();
      
            player.update(delta);
            moveLayers(delta);
            stage.act(delta);
            checkLevelState();
            resetFallenBodies();
        }
        
        // When paused only the stage acts, so the fades and the back button keep working.
        if(paused) stage.act(delta);
       
        // The target is refreshed even while paused, and draw applies it on the next frame.
        cameraX = playerBody.getPosition().x * 200f + camera.viewportWidth / 6;
        cameraY = playerBody.getPosition().y * 200f - camera.viewportHeight / 17;
    }

    @Override
    public void resize(int width, int height) 
    {}

    /**
     * Frees the renderer, stage, world and map made in the constructor and loadLevel;
     * world.dispose also destroys every body in the world.
     */
    @Override
    public void dispose()
    {
        mapRenderer.dispose();
        stage.dispose();
        world.dispose();
        map.dispose();
        collectibles.clear();
        // Removes the stage and the key adapter from the multiplexer.
        inputMultiplexer.clear();
    }

    /**
     * Only a running level pauses. The stage is made transparent and faded back in over 1.2
     * seconds, with the end background and back button visible. Once a level has ended nothing
     * changes.
     */
    @Override
    public void hide() 
    {
    	if(!contactListener.isFinished() && !contactListener.isTouchingObstacle())
        {
        	stage.addAction(fadeOut(0.001f));	      	
            endBackground.setVisible(true);
            backButton.setVisible(true);
        	stage.addAction(sequence(fadeIn(1.2f)));
            paused = true;
        }
    }

    /**
     * Called on each unpaused update while the player is charged and the level runs, and it
     * launches only when KeyState reports input 1 as just pressed.
     */
    public void jump() 
    {
        if (KeyState.isJustPressed(1)) player.launch();		
    }
}
