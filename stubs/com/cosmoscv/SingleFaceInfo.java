// Stand-in for the outside device CV library (not in the project, not rebuilt): the result for one
// detected face. This stand-in detects no faces, so none is ever filled.
package com.cosmoscv;

public class SingleFaceInfo {
}
