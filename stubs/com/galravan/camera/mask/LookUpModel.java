// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): a colour lookup entry of a
// sticker package: its folder and triggers.
package com.galravan.camera.mask;

public class LookUpModel {
    private String folder;
    private int triggerType;
    private int hiddenTriggerType;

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
    }
}
