// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): extra settings of a
// sticker package (read from its params file): sound pitch shift and the detections it needs.
package com.galravan.camera.mask;

public class AdditionalInfo {
    private int soundPitchShift;
    private boolean animojiDetectEnable;
    private boolean objectDetectEnable;

    public int getSoundPitchShift() {
        return soundPitchShift;
    }

    public boolean isAnimojiDetectEnable() {
        return animojiDetectEnable;
    }

    public boolean isObjectDetectEnable() {
        return objectDetectEnable;
    }
}
