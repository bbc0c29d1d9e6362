package com.galravan.beauty.model.datamode;

/**
 * Source-data mode for frames of any other source, whose mirror flag can be changed.
 */
public final class CommonDataMode extends AbsSourceDataMode {
    private boolean needFlip;
    private final int cameraRotationDegree;

    public CommonDataMode(boolean needFlip, int cameraRotationDegree) {
        this.needFlip = needFlip;
        this.cameraRotationDegree = cameraRotationDegree;
    }

    @Override
    public boolean isNeedFlip() {
        return needFlip;
    }

    public void setNeedFlip(boolean needFlip) {
        this.needFlip = needFlip;
    }

    @Override
    public int getCameraRotationDegree() {
        return cameraRotationDegree;
    }
}
