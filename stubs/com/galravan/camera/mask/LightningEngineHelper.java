// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the effect engine's
// dispatcher for detection results. The engine renders nothing, so it keeps none of the boxes.
package com.galravan.camera.mask;

import com.galravan.camera.cv.CMCVBoxes;

public class LightningEngineHelper {
    public void onObjectDetected(CMCVBoxes boxes) {
    }

    public void onGestureDetected(CMCVBoxes boxes) {
    }
}
