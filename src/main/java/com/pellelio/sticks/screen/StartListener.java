/*
 * Start button handler: on release, if the menu is not busy, it marks the menu busy, plays the
 * click sound and asks the SceneManager to switch to scene 2.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

//this will start a game
class StartListener extends InputListener {

    final MenuScreen menu;

    StartListener(MenuScreen menu)
    {
        this.menu = menu;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // The busy check stops a second tap, or the exit button, from acting once a switch has
        // begun.
        if(!menu.busy) {
            menu.busy = true;
            menu.assets.clickSound.play();
            menu.game.switchScene(2, 0);
        }
    }

}
