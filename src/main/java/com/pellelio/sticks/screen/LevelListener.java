/*
 * Handles a press on an unlocked level piece in GameScreen. Touch down shows the loading image at
 * once. The release plays the click sound and switches scene with the stored level index, but only
 * when the owner's transitioning flag is clear.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class LevelListener extends InputListener {
    final GameScreen owner;
    private final int index;

    LevelListener(GameScreen owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.loadImage.setVisible(true);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(!owner.transitioning) {
            owner.transitioning = true;
            owner.assets.clickSound.play();
            owner.game.switchScene(3, index);
        }
    }
}
