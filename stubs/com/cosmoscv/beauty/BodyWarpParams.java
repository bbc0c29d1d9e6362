// Stand-in for the outside device CV library (not in the project, not rebuilt): input of a body warp: the
// image size and angles, the keypoints of each person and the warp groups.
package com.cosmoscv.beauty;

import com.cosmoscv.MMJoint;

public class BodyWarpParams {
    public int image_width_;
    public int image_height_;
    public int rotate_degree_;
    public int restore_degree_;
    public boolean fliped_show_;
    public MMJoint[][] body_keypoints_;
    public BodyWarpGroup[] body_warp_params_group_;
    public boolean body_warp_gradual_switch_;
    public float body_warp_gradual_thresh_;
}
