/*
 * Handles the menu's more-games button: on release it plays the click sound and calls the store
 * opener. Unlike start and exit it ignores the busy flag, so each tap opens the store again.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class MenuMoreGamesListener extends InputListener {

    final MenuScreen menu;

    MenuMoreGamesListener (MenuScreen menu)
    {
        this.menu = menu;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        menu.assets.clickSound.play();
        menu.storeOpener.openStore();
    }

}
