/*
 * Exit button handler for the menu: on release it plays the click sound and quits the application,
 * acting once only, guarded by the menu's shared busy flag.
 */
package com.pellelio.sticks.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

//This code will exit the game application
class ExitListener extends InputListener {

    final MenuScreen menu;

    ExitListener(MenuScreen menu)
    {
        this.menu = menu;
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true claims the touch, so scene2d delivers the matching touchUp to this
        // listener.
        return true;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        if(!menu.busy)
        {
            menu.busy = true;
            menu.assets.clickSound.play();

            Gdx.app.exit();
        }

    }

}
