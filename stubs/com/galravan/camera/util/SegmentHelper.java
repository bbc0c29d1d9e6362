// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): portrait segmentation's
// settings. Nothing is segmented here, so none of them is kept.
package com.galravan.camera.util;

public final class SegmentHelper {
    private SegmentHelper() {
    }

    public static void setModelPath(String path) {
    }

    public static void setIsFrontCamera(boolean front) {
    }

    public static void setRestoreDegree(int degree) {
    }

    public static void setRotateDegree(int degree) {
    }
}
