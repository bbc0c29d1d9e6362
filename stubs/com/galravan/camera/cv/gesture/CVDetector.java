// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): gesture detection; a
// Detecter decides whether a gesture type found in a frame is to be used.
package com.galravan.camera.cv.gesture;

public class CVDetector {
    public interface Detecter {
        boolean gestureDetect(String type);
    }
}
