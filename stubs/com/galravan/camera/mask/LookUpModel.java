// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): a colour lookup entry of a
// sticker package: its folder, triggers and the lookup image path set when the package is loaded.
package com.galravan.camera.mask;

public class LookUpModel {
    private String folder;
    private int triggerType;
    private int hiddenTriggerType;
    private String lookupPath;

    public String getFolder() {
        return folder;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public int getHiddenTriggerType() {
        return hiddenTriggerType;
    }

    public void setLookupPath(String lookupPath) {
        this.lookupPath = lookupPath;
    }
}
