/*
 * Handles the back button on GameScreen. A release plays the click sound and asks the scene
 * manager to switch scenes, but only when the owner's transitioning flag is clear.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BackListener extends InputListener {
    final GameScreen owner;

    BackListener(GameScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the touch here is what makes scene2d deliver the matching touchUp.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(!this.owner.transitioning) {
            this.owner.transitioning = true;
            this.owner.assets.clickSound.play();
            this.owner.game.switchScene(4, 0);
        }
    }
}
