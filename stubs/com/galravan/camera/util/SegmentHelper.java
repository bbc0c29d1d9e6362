// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): portrait segmentation; it
// keeps the model path and the camera side and angles it is given.
package com.galravan.camera.util;

public final class SegmentHelper {
    private static volatile String modelPath;
    private static volatile boolean frontCamera;
    private static volatile int restoreDegree;
    private static volatile int rotateDegree;

    private SegmentHelper() {
    }

    public static void setModelPath(String path) {
        modelPath = path;
    }

    public static void setIsFrontCamera(boolean front) {
        frontCamera = front;
    }

    public static void setRestoreDegree(int degree) {
        restoreDegree = degree;
    }

    public static void setRotateDegree(int degree) {
        rotateDegree = degree;
    }
}
