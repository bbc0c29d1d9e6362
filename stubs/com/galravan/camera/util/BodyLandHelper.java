// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): body landmark detection.
// process finds no person, so the result lists none.
package com.galravan.camera.util;

import com.cosmoscv.MMJoint;
import com.cosmoscv.bodylandmark.BodyLandmarkPostInfo;
import com.galravan.camera.cv.CMFrameInfo;
import com.galravan.camera.cv.CMParamsInfo;

public class BodyLandHelper {
    public void setModelPath(String path) {
    }

    public void process(CMFrameInfo frameInfo, CMParamsInfo paramsInfo, BodyLandmarkPostInfo postInfo) {
        if (postInfo != null) {
            postInfo.multi_person_ = new MMJoint[0][];
        }
    }

    public void release() {
    }
}
