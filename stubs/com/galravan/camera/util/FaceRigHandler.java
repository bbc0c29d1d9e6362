// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): what the facerig engine asks
// of its host: the model bytes to load, a saved feature, and the face and status events it reports.
package com.galravan.camera.util;

public interface FaceRigHandler {
    byte[] onLoadFaModel();

    byte[] onLoadFdModel();

    byte[] onLoadFaceRigModel();

    byte[] onAssembleFaceRigFeature();

    void onSaveFadeRigFeature(byte[] data);

    void onFaceDetect(int faceCount);

    void onFaceRigStatusChanged(boolean running, FaceRigAnim faceRigAnim);

    void onStartFaceRigModel();

    void onStopFaceRigModel();

    /** The animation state the facerig engine reports with a status change. */
    class FaceRigAnim {
    }
}
