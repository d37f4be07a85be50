package com.pellelio.sticks.screen;

import com.badlogic.gdx.g.a.f;
import com.badlogic.gdx.g.a.h;

class LevelListener extends h {
    final GameScreen owner;
    private final int index;

    LevelListener(GameScreen owner, int index) {
        super();
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean a(f event, float x, float y, int pointer, int button) {
        owner.nextButton.a(true);
        return true;
    }

    @Override
    public void b(f event, float x, float y, int pointer, int button) {
        if(!owner.transitioning) {
            owner.transitioning = true;
            owner.assets.clickSound.a();
            owner.game4.switchScene(3, index);
        }
    }
}
