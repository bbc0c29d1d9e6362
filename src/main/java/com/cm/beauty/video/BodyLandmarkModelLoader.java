/*
 * Passes a body landmark model path to a BodyLandHelper, creating the helper on first use and
 * reusing it afterwards. Only the first array element is used. A null or empty array is ignored
 * and leaves any earlier path in place.
 */
package com.cm.beauty.video;

import com.cm.beauty.model.ModelSetter;
import com.cm.beauty.warp.BodyWarpController;
import com.galravan.camera.cv.CMFrameInfo;
import com.galravan.camera.util.BodyLandHelper;
import com.cosmoscv.bodylandmark.BodyLandmarkPostInfo;

import org.jetbrains.annotations.Nullable;

/**
 * 加载骨骼关键点模型
 *
 */
public final class BodyLandmarkModelLoader implements ModelSetter {

    public CMFrameInfo frameInfo;
    public final float threshold = 0.55F;
    public BodyLandmarkPostInfo postInfo;
    public BodyLandHelper landHelper;
    public BodyWarpController bodyWarpController;

    @Override
    public void setModelPaths(@Nullable String[] paths) {
        if (paths == null || paths.length == 0) {
            return;
        }

        if (landHelper == null) {
            landHelper = new BodyLandHelper();
        }
        landHelper.setModelPath(paths[0]);
    }

}
