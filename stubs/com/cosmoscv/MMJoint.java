// Stand-in for the outside device CV library (not in the project, not rebuilt): one body keypoint of a
// detected person. This stand-in detects no bodies, so none is ever filled.
package com.cosmoscv;

public class MMJoint {
}
