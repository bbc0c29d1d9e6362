// Stand-in for the outside device CV library (not in the project, not rebuilt): output of a body
// warp, the warped body points. This stand-in warps nothing, so it never holds any.
package com.cosmoscv.beauty;

public class BodyWarpInfo {
}
