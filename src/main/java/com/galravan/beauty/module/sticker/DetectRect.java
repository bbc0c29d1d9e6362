package com.galravan.beauty.module.sticker;

/**
 * Where a gesture was found in the frame.
 */
public final class DetectRect {
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public DetectRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
