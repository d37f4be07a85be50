package com.pellelio.sticks.screen;

import com.badlogic.gdx.g.a.f;
import com.badlogic.gdx.g.a.h;

class HelpListener extends h {
    final LevelScreen owner;

    HelpListener(LevelScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        this.owner.assets.clickSound.a();
        this.owner.navigator.showHelp();
    }
}
