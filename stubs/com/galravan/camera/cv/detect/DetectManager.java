// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): object and hand gesture
// detection on each frame's result. It keeps the listeners it is given; once a detection is
// started, each frame reports to its listener that nothing was found.
package com.galravan.camera.cv.detect;

import com.galravan.camera.cv.CMCVBoxes;
import com.galravan.camera.cv.CMCVInfo;

public class DetectManager implements IDetectManager {
    private IObjectDetectListener objectListener;
    private IGestureDetectListener gestureListener;
    private boolean objectDetect;
    private boolean gestureDetect;

    public void setHandGestureType(int type) {
    }

    public synchronized void startGestureDetect() {
        gestureDetect = true;
    }

    public synchronized void startObjectDetect() {
        objectDetect = true;
    }

    public synchronized void registerObjectDetectListener(IObjectDetectListener listener) {
        objectListener = listener;
    }

    public synchronized void registerGestureDetectListener(IGestureDetectListener listener) {
        gestureListener = listener;
    }

    public void setMMCVInfo(CMCVInfo info) {
        IObjectDetectListener objects;
        IGestureDetectListener gestures;
        synchronized (this) {
            objects = objectDetect ? objectListener : null;
            gestures = gestureDetect ? gestureListener : null;
        }
        if (objects != null) {
            objects.onObjectDetected(new CMCVBoxes());
        }
        if (gestures != null) {
            gestures.onGestureDetected(new CMCVBoxes());
        }
    }

    public synchronized void release() {
        objectDetect = false;
        gestureDetect = false;
        objectListener = null;
        gestureListener = null;
    }
}
