/*
 * Handles the resume button on LevelScreen. Each release plays the click sound, hides the end
 * background and the back button, and clears paused. There is no guard flag, so repeated releases
 * simply repeat the same changes.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ResumeListener extends InputListener {
    final LevelScreen owner;

    ResumeListener(LevelScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.assets.clickSound.play();
        this.owner.endBackground.setVisible(false);
        this.owner.backButton.setVisible(false);
        this.owner.paused = false;
    }
}
