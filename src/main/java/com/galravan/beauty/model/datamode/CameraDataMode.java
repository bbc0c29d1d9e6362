/*
 * Source-data mode for camera frames that records whether the front camera is used and the frame
 * rotation in degrees, and reports a front camera as the case that needs flipping.
 */
package com.galravan.beauty.model.datamode;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraDataMode extends AbsSourceDataMode {

    public final boolean isFrontCamera;
    public  final int cameraRotationDegree;

    public CameraDataMode(boolean isFrontCamera, int cameraRotationDegree,
                          int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask replaces the given rotation with 90, e.g. mask=2 gives 90 whatever was
        // passed, while mask=0 keeps the passed degree.
        this(isFrontCamera, (mask & 2) != 0 ? 90 : cameraRotationDegree);
    }

    public CameraDataMode(boolean isFrontCamera, int cameraRotationDegree) {
        this.isFrontCamera = isFrontCamera;
        this.cameraRotationDegree = cameraRotationDegree;
    }

    @Override
    public boolean isNeedFlip() {
        return isFrontCamera;
    }

    @Override
    public int getCameraRotationDegree() {
        return cameraRotationDegree;
    }

    public final boolean isFrontCamera() {
        return isFrontCamera;
    }
}
