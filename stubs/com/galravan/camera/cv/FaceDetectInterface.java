// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): a filter that takes the
// detection result of each frame.
package com.galravan.camera.cv;

public interface FaceDetectInterface {
    void setMMCVInfo(CMCVInfo cmcvInfo);
}
