/*
 * Turns body landmark joints into warped body points through a native BeautyProcessor and hands
 * the result to a CMCVInfo. Shape values from setBodyShape are copied into a single-entry warp
 * group on every applyBodyWarp call, so new values take effect on the next frame. The parameter,
 * group and result objects are created once and reused across frames. All three methods are
 * synchronized on the instance, so a shape change, a warp and release never overlap.
 */
package com.cm.beauty.warp;

import com.galravan.camera.cv.CMCVInfo;
import com.cosmoscv.MMJoint;
import com.cosmoscv.beauty.BeautyProcessor;
import com.cosmoscv.beauty.BodyWarpGroup;
import com.cosmoscv.beauty.BodyWarpInfo;
import com.cosmoscv.beauty.BodyWarpParams;
import com.cosmoscv.bodylandmark.BodyLandmarkPostInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BodyWarpController {
    public float bodyWidth;
    /**
     * Defaults to 0.55, while width and leg length start at 0 until setBodyShape is called.
     */
    public float upBodyScale = 0.55F;
    public float legsLength;
    public boolean gradualSwitch = true;
    public BodyWarpParams warpParams;
    public BodyWarpGroup warpGroup;
    @Nullable
    public BodyWarpInfo warpInfo;

    public BeautyProcessor processor = new BeautyProcessor();

    public final synchronized void setBodyShape(float bodyWidth, float upBodyScale, float legsLength) {
        this.bodyWidth = bodyWidth;
        this.upBodyScale = upBodyScale;
        this.legsLength = legsLength;
    }

    public final synchronized void applyBodyWarp(@NotNull final CMCVInfo cvInfo, int image_width_,
                    int image_height_, int rotate_degree_, int restore_degree_,
                    boolean fliped_show_, @Nullable BodyLandmarkPostInfo landmarkInfo) {
        if (null == warpParams) {
            warpParams = new BodyWarpParams();
        }

        if (null == warpGroup) {
            warpGroup = new BodyWarpGroup();
            // The params hold an array containing this one group, so later writes to warpGroup's
            // fields are seen through warpParams.
            warpParams.body_warp_params_group_ = new BodyWarpGroup[]{warpGroup};
        }

        // Params and group are still created when no landmarks arrive; cvInfo is left unchanged.
        if (null == landmarkInfo) {
            return;
        }

        MMJoint[][] joints = landmarkInfo.multi_person_;

        // With no joints nothing is updated, and cvInfo keeps whatever warp info it had.
        if (joints != null) {
            warpParams.image_width_ = image_width_;
            warpParams.image_height_ = image_height_;
            warpParams.body_keypoints_ = joints;
            warpParams.rotate_degree_ = rotate_degree_;
            warpParams.restore_degree_ = restore_degree_;
            warpParams.fliped_show_ = fliped_show_;
            warpParams.body_warp_gradual_switch_ = gradualSwitch;
            // The gradual-switch threshold is always 1.0, whatever gradualSwitch holds.
            warpParams.body_warp_gradual_thresh_ = 1.0f;

            warpGroup.body_width_ = bodyWidth;
            warpGroup.legs_length_ = legsLength;
            warpGroup.up_body_scale_factor_ = upBodyScale;

            if (null == warpInfo) {
                warpInfo = new BodyWarpInfo();
            }
            // warpInfo is filled in place and reused on every call.
            processor.GetWarpedBodyPoints(warpParams, warpInfo);
            cvInfo.setBodyWarpInfo(warpInfo);
        }

    }


    /**
     * After release the processor field is null, so a second release does nothing.
     */
    public final synchronized void release() {
        if (null != processor) {
            processor.Release();
            processor = null;
        }
    }
}
