// Stand-in for the outside device CV library (not in the project, not rebuilt): face result of one frame:
// the faces found and their attributes (both null while no face is found).
package com.cosmoscv.videoprocessor;

import com.cosmoscv.SingleFaceInfo;

public class VideoInfo {
    public SingleFaceInfo[] facesinfo_;
    public float[][] faces_attributes_;
}
