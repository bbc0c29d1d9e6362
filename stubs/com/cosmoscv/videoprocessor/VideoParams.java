// Stand-in for the outside device CV library (not in the project, not rebuilt): face detection settings of
// the video processor, kept as given (the camera wrapper's CMParamsInfo extends it).
package com.cosmoscv.videoprocessor;

public class VideoParams {
    public int rotateDegree;
    public int restoreDegree;
    public boolean isFlipedShow;
    public int poseEstimationType;
    public boolean beautySwitch;
    public boolean skinSwitch;
    public int warpType;
    public float warpLevel1;
    public float warpLevel2;
    public int faceAlignmentVersion;
    public boolean use_npd;
    public boolean mouth_sg;
    public int maxFaces;
    public boolean expressionSwitch;
    public boolean eyeClassifySwitch;
    public double fov;
    public double zFar;
    public double zNear;
    public boolean detect_single_frame;
    public boolean faceWarpGradualSwitch;
    public boolean npdAccelerate;
    public int frameSkip;
    public final FaceParams faceParams = new FaceParams();

    /** Face tracking settings: the number of frames between full detections. */
    public static class FaceParams {
        public int frame_interval_;
    }
}
