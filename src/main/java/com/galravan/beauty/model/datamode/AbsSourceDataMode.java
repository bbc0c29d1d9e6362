package com.galravan.beauty.model.datamode;

/**
 * Where a frame comes from: whether it is to be mirrored and how far the camera rotated it.
 */
public abstract class AbsSourceDataMode {
    public abstract boolean isNeedFlip();

    public abstract int getCameraRotationDegree();
}
