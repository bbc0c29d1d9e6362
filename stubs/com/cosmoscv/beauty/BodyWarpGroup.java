// Stand-in for the outside device CV library (not in the project, not rebuilt): body warp strengths for
// one person: body width, leg length and upper body scale.
package com.cosmoscv.beauty;

public class BodyWarpGroup {
    public float body_width_;
    public float legs_length_;
    public float up_body_scale_factor_;
}
