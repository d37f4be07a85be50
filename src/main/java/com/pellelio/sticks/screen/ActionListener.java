package com.pellelio.sticks.screen;

import com.badlogic.gdx.g.a.f;
import com.badlogic.gdx.g.a.h;

class ActionListener extends h {
    final LevelScreen owner;

    ActionListener(LevelScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        if(!this.owner.reloading) {
            this.owner.reloading = true;
            this.owner.assets.clickSound.a();
            this.owner.game.switchScene(2, 0);
        }
    }
}
