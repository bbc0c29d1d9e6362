// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the listeners of object
// and hand gesture detection.
package com.galravan.camera.cv.detect;

import com.galravan.camera.cv.CMCVBoxes;

public interface IDetectManager {
    interface IObjectDetectListener {
        void onObjectDetected(CMCVBoxes boxes);
    }

    interface IGestureDetectListener {
        void onGestureDetected(CMCVBoxes boxes);
    }
}
