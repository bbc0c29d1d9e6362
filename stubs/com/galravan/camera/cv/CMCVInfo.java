// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the detection result of
// one frame that goes to the filters: frame data and angles as given, the face result of the video
// processor, the facerig result and the body landmark data.
package com.galravan.camera.cv;

import com.cosmoscv.SingleFaceInfo;
import com.cosmoscv.beauty.BodyWarpInfo;
import com.cosmoscv.videoprocessor.VideoInfo;
import com.galravan.camera.util.BodyLandData;

public class CMCVInfo {
    public int width;
    public int height;
    public int restoreDegree;
    public int cameraDegree;
    public byte[] frameData;
    public boolean isFrontCamera;
    public int dataFormatType;
    public boolean detectExpress;
    public float scaleFactor;
    public boolean transBodyInfo;
    public SingleFaceInfo singleFaceRigInfo;
    public final VideoInfo videoInfo = new VideoInfo();
    private BodyLandData bodyLandData;

    /** Adjusts the face result to the given warp type; with no face found there is nothing to move. */
    public void adjustMMCVInfo(int warpType) {
    }

    public BodyLandData getBodyLandData() {
        return bodyLandData;
    }

    public void setBodyLandData(BodyLandData bodyLandData) {
        this.bodyLandData = bodyLandData;
    }

    public void setBodyWarpInfo(BodyWarpInfo bodyWarpInfo) {
    }
}
