package com.pellelio.sticks.screen;

import com.badlogic.gdx.g.a.f;
import com.badlogic.gdx.g.a.h;

class RestartListener extends h {
    final GameScreen owner;

    RestartListener(GameScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        if(!this.owner.transitioning) {
            this.owner.transitioning = true;
            this.owner.assets.clickSound.a();
            this.owner.game4.switchScene(4, 0);
        }
    }
}
