package com.pellelio.sticks.camera;

import com.badlogic.gdx.graphics.i;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.ak;
import com.badlogic.gdx.math.al;

public class ScrollCamera extends i {
    al scroll;
    ak offset;
    Viewport viewport;

    public ScrollCamera(Viewport viewport) {
        this(viewport, 0.0F, 0.0F);
    }

    public ScrollCamera(Viewport viewport, float offsetX, float offsetY) {
        this.scroll = new al();
        this.offset = new ak();
        this.viewport = viewport;
        this.offset.a(offsetX, offsetY);
    }

    // Rebuilds the matrices with the ortho frustum shifted by the viewport size times the offset.
    @Override
    public void a() {
        float minx = m * -j / 2.0F + viewport.getWidth() * this.offset.d;
        float maxx = m * j / 2.0F + viewport.getWidth() * this.offset.d;
        float maxy = m * k / 2.0F + viewport.getHeight() * this.offset.e;
        float miny = m * -k / 2.0F + viewport.getHeight() * this.offset.e;
        this.d.a(minx, maxx, miny, maxy, Math.abs(h_2), Math.abs(i));
        this.e.a(a, this.scroll.a(a).b(b), c);
        this.f.a(this.d);
        Matrix4.mul((this.f).b, this.e.b);
        this.g.a(this.f);
        Matrix4.inv((this.g).b);
        this.l.a(this.g);
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    public void fitToScreen() {
        this.a(false, this.viewport.fitWidthToScreen(), this.viewport.fitHeightToScreen());
    }
}
