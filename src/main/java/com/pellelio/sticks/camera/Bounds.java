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

    // Returns the point itself when inside the bounds, else a fitted point or the lower-left corner.
    public Viewport fitPoint(float x, float y) {
        Viewport viewportCenter;
        if(x >= this.left && x <= this.right && y >= this.bottom && y <= this.top) {
            viewportCenter = new Viewport(x, y, true);
        } else {
            float aspecty_ratio = x / y;
            float viewportleft = this.left / x;
            float viewportright = this.right / x;
            float verticalleft = viewportright * x;
            float verticalbottom = verticalleft / aspecty_ratio;
            if(this.contains(verticalleft, verticalbottom)) {
                viewportCenter = new Viewport(verticalleft, verticalbottom, false);
            } else {
                float horizontalleft = viewportleft * x;
                float horizontalToBottom = horizontalleft / aspecty_ratio;
                if(this.contains(horizontalleft, horizontalToBottom)) {
                    viewportCenter = new Viewport(horizontalleft, horizontalToBottom, false);
                } else {
                    viewportCenter = new Viewport(this.left, this.bottom, true);
                }
            }
        }

        return viewportCenter;
    }
}
