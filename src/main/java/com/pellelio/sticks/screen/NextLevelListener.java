/*
 * Handles the next-level button on LevelScreen. Touch down shows the loading image. The release
 * switches to the level after the owner's levelIndex, unless the shared reloading flag is already
 * set.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class NextLevelListener extends InputListener {
    final LevelScreen owner;

    NextLevelListener(LevelScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        this.owner.loadImage.setVisible(true);
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(!this.owner.reloading) {
            this.owner.reloading = true;
            this.owner.assets.clickSound.play();
            this.owner.game.switchScene(3, this.owner.levelIndex + 1);
        }
    }
}
