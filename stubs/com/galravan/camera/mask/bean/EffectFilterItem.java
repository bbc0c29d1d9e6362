// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): an effect filter entry of a
// sticker package.
package com.galravan.camera.mask.bean;

public class EffectFilterItem {
    public void setImageFolderPath(String imageFolderPath) {
    }
}
