// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the boxes an object or
// gesture detection found (null when none was found).
package com.galravan.camera.cv;

import com.cosmoscv.MMBox;

public class CMCVBoxes {
    private MMBox[] detectResult;

    public MMBox[] getDetectResult() {
        return detectResult;
    }

    public void setDetectResult(MMBox[] detectResult) {
        this.detectResult = detectResult;
    }
}
