// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the facerig engine. It keeps
// the handler and the animoji switch it is given; process finds no face, so it gives no result.
package com.galravan.camera.util;

import com.cosmoscv.SingleFaceInfo;
import com.galravan.camera.cv.CMFrameInfo;
import com.galravan.camera.cv.CMParamsInfo;

public final class FacerigHelper {
    private static volatile FaceRigHandler handler;
    private static volatile boolean useAnimojiFaceRig;

    private FacerigHelper() {
    }

    public static void registerFaceRigHandler(FaceRigHandler faceRigHandler) {
        handler = faceRigHandler;
    }

    public static void setUseAnimojiFaceRig(boolean use) {
        useAnimojiFaceRig = use;
    }

    public static boolean isUseFacerig() {
        return useAnimojiFaceRig && handler != null;
    }

    public static SingleFaceInfo process(CMFrameInfo frameInfo, CMParamsInfo paramsInfo) {
        return null;
    }
}
