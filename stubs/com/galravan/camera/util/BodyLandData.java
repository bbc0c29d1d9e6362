// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the body landmark data a
// frame's detection result carries.
package com.galravan.camera.util;

import com.cosmoscv.bodylandmark.BodyLandmarkPostInfo;

public class BodyLandData {
    public BodyLandmarkPostInfo info;
}
