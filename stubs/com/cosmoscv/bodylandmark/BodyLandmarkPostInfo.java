// Stand-in for the outside device CV library (not in the project, not rebuilt): body landmark result, the
// keypoints of each person found (null until a landmark pass has run).
package com.cosmoscv.bodylandmark;

import com.cosmoscv.MMJoint;

public class BodyLandmarkPostInfo {
    public MMJoint[][] multi_person_;
}
