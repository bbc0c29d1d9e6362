// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): an effect filter entry of a
// sticker package, with the folder its images are read from.
package com.galravan.camera.mask.bean;

public class EffectFilterItem {
    private String imageFolderPath;

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }
}
