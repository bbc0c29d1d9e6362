// Stand-in for the outside device CV library (not in the project, not rebuilt): the body warp processor.
// It warps no points and keeps nothing.
package com.cosmoscv.beauty;

public class BeautyProcessor {
    public void GetWarpedBodyPoints(BodyWarpParams params, BodyWarpInfo info) {
    }

    public void Release() {
    }
}
