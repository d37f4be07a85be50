/*
 * Bounds holds a rectangle of allowed screen sizes and picks a Viewport size from it for a given
 * screen. fitPoint keeps the screen size when it lies inside the rectangle. Otherwise it scales to
 * the right edge, then to the left edge, keeping the aspect ratio, and as a last resort uses the
 * lower-left corner.
 */
package com.pellelio.sticks.camera;

public class Bounds {
    private final float left;
    private final float bottom;
    private final float right;
    private final float top;

    public Bounds(float left, float bottom, float right, float top) {
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
    }

    /**
     * Inclusive on all four edges, so a point exactly on the border counts as inside.
     */
    private boolean contains(float x, float y) {
        if(x < this.left) {
            return false;
        } else if(x > this.right) {
            return false;
        } else if(y < this.bottom) {
            return false;
        } else if(y > this.top) {
            return false;
        } else {
            return true;
        }
    }

    // The screen size itself when it lies within the bounds, else that size scaled to the right or left edge, or the lower-left corner.
    public Viewport fitPoint(float width, float height) {
        Viewport viewport;
        if(width >= this.left && width <= this.right && height >= this.bottom && height <= this.top) {
            viewport = new Viewport(width, height, true);
        } else {
            float aspectRatio = width / height;
            float leftScale = this.left / width;
            float rightScale = this.right / width;
            // The scale times the width reduces to right, up to float rounding, and the height
            // follows from the aspect ratio. For bounds 800..1280 by 480..800 and a 1920x1080
            // screen this gives 1280x720, which is inside, so that size is returned.
            float rightWidth = rightScale * width;
            float rightHeight = rightWidth / aspectRatio;
            if(this.contains(rightWidth, rightHeight)) {
                viewport = new Viewport(rightWidth, rightHeight, false);
            } else {
                float leftWidth = leftScale * width;
                float leftHeight = leftWidth / aspectRatio;
                if(this.contains(leftWidth, leftHeight)) {
                    viewport = new Viewport(leftWidth, leftHeight, false);
                } else {
                    // Neither scaled size fits, so the smallest allowed size is used whatever the
                    // aspect ratio.
                    viewport = new Viewport(this.left, this.bottom, true);
                }
            }
        }

        return viewport;
    }
}
