/*
 * ScrollCamera is an orthographic camera whose projection is shifted by a fraction of a Viewport's
 * size, so the visible area can sit off-centre from the camera position. fitToScreen sizes the
 * camera to the current screen through the Viewport. setViewport changes the size that the offset
 * is measured against.
 */
package com.pellelio.sticks.camera;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class ScrollCamera extends OrthographicCamera {
    Vector3 target;
    /**
     * Offset in units of viewport size: an x of 0.5 with a 1280-wide viewport moves the visible
     * range 640 units to the right.
     */
    Vector2 offset;
    Viewport viewport;

    public ScrollCamera(Viewport viewport) {
        this(viewport, 0.0F, 0.0F);
    }

    public ScrollCamera(Viewport viewport, float offsetX, float offsetY) {
        this.target = new Vector3();
        this.offset = new Vector2();
        this.viewport = viewport;
        this.offset.set(offsetX, offsetY);
    }

    // Rebuilds the matrices with the ortho frustum shifted by the viewport size times the offset.
    @Override
    public void update() {
        float minx = zoom * -viewportWidth / 2.0F + viewport.getWidth() * this.offset.x;
        float maxx = zoom * viewportWidth / 2.0F + viewport.getWidth() * this.offset.x;
        float maxy = zoom * viewportHeight / 2.0F + viewport.getHeight() * this.offset.y;
        float miny = zoom * -viewportHeight / 2.0F + viewport.getHeight() * this.offset.y;
        this.projection.setToOrtho(minx, maxx, miny, maxy, Math.abs(near), Math.abs(far));
        // target is reused as scratch space for the look-at point, which avoids an allocation on
        // every update.
        this.view.setToLookAt(position, this.target.set(position).add(direction), up);
        this.combined.set(this.projection);
        // Combined is projection times view, and its inverse feeds the frustum, so all three must
        // be rebuilt after every change.
        Matrix4.mul(this.combined.val, this.view.val);
        this.invProjectionView.set(this.combined);
        Matrix4.inv(this.invProjectionView.val);
        this.frustum.update(this.invProjectionView);
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public void fitToScreen() {
        // setToOrtho also recentres the position and calls update, which runs the override above
        // with the offset applied.
        this.setToOrtho(false, this.viewport.fitWidthToScreen(), this.viewport.fitHeightToScreen());
    }
}
