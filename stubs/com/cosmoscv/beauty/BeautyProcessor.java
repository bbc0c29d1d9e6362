// Stand-in for the outside device CV library (not in the project, not rebuilt): the body warp processor.
// It keeps the parameters it is given and warps no points; Release drops them.
package com.cosmoscv.beauty;

public class BeautyProcessor {
    private BodyWarpParams lastParams;

    public void GetWarpedBodyPoints(BodyWarpParams params, BodyWarpInfo info) {
        lastParams = params;
    }

    public void Release() {
        lastParams = null;
    }
}
