// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): detection settings for one
// kind of detector (the type given at construction), kept as given; getVideoParams hands them to
// the CV library's video processor.
package com.galravan.camera.cv;

import com.cosmoscv.videoprocessor.VideoParams;

public class CMParamsInfo extends VideoParams {
    public final int type;
    public boolean isUseTracking;

    public CMParamsInfo(int type) {
        this.type = type;
    }

    public void setAsynchronousFaceDetect(boolean asynchronous) {
    }

    public void setScaleFactor(float scaleFactor) {
    }

    public VideoParams getVideoParams() {
        return this;
    }
}
