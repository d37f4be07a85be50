/*
 * Viewport stores a base width and height and stretches one of them to match a screen's aspect
 * ratio, so the base area stays fully visible. The ToScreen variants use the current window size
 * from Gdx.graphics.
 */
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
    public float fitWidth(float screenWidth, float screenHeight) {
        float aspectRatio = this.width / this.height;
        float screenRatio = screenWidth / screenHeight;
        // For a wider screen, or ratios within 0.01, the height is kept and the width grows:
        // 1280x720 on a 2400x1080 screen yields a width of 1600.
        return (!(screenRatio > aspectRatio) && !(Math.abs(screenRatio - aspectRatio) < 0.01F)?this.width:this.height * screenRatio);
    }

    public float getHeight() {
        return this.height;
    }

    // Height adjusted to the aspect ratio of the given screen size.
    public float fitHeight(float screenWidth, float screenHeight) {
        float aspectRatio = this.width / this.height;
        float screenRatio = screenWidth / screenHeight;
        // For a narrower screen the width is kept and the height grows: 1280x720 on 1024x768 gives
        // 1280 / 1.333 = 960.
        return (!(screenRatio > aspectRatio) && !(Math.abs(screenRatio - aspectRatio) < 0.01F)?this.width / screenRatio:this.height);
    }

    public float fitWidthToScreen() {
        return this.fitWidth(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public float fitHeightToScreen() {
        return this.fitHeight(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }
}
