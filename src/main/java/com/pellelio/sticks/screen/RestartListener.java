/*
 * Handles the restart button on LevelScreen. The first release while reloading is clear sets the
 * flag, plays the click sound and calls restartLevel on the owner. Later releases do nothing until
 * the flag is cleared.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class RestartListener extends InputListener {
    final LevelScreen owner;

    RestartListener(LevelScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(!this.owner.reloading) {
            this.owner.reloading = true;
            this.owner.assets.clickSound.play();
            this.owner.restartLevel();
        }
    }
}
