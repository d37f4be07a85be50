package com.pellelio.sticks.camera;

import com.badlogic.gdx.Gdx;

public class Viewport {
    float width;
    float height;

    public Viewport(float width, float height, boolean fillScreen) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return this.width;
    }

    // Width adjusted to the aspect ratio of the given screen size.
    public float fitWidth(float scalex, float scaley) {
        float icamera_x = this.width / this.height;
        float scale = scalex / scaley;
        return (!(scale > icamera_x) && !(Math.abs(scale - icamera_x) < 0.01F)?this.width:this.height * scale);
    }

    public float getHeight() {
        return this.height;
    }

    // Height adjusted to the aspect ratio of the given screen size.
    public float fitHeight(float scalex, float scaley) {
        float icamera_x = this.width / this.height;
        float scale = scalex / scaley;
        return (!(scale > icamera_x) && !(Math.abs(scale - icamera_x) < 0.01F)?this.width / scale:this.height);
    }

    public float fitWidthToScreen() {
        return this.fitWidth(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public float fitHeightToScreen() {
        return this.fitHeight(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
}
