// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the effect engine's
// dispatcher for detection results; it keeps the latest object and gesture boxes it is given.
package com.galravan.camera.mask;

import com.galravan.camera.cv.CMCVBoxes;

public class LightningEngineHelper {
    public volatile CMCVBoxes objectBoxes;
    public volatile CMCVBoxes gestureBoxes;

    public void onObjectDetected(CMCVBoxes boxes) {
        objectBoxes = boxes;
    }

    public void onGestureDetected(CMCVBoxes boxes) {
        gestureBoxes = boxes;
    }
}
