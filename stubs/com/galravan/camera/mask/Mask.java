// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): a face mask or distortion
// entry of a sticker package: folder, triggers, warp type and strengths, and the landmarks read
// from the mask folder.
package com.galravan.camera.mask;

public class Mask {
    public float[] landmarks;
    private String folder;
    private int triggerType;
    private int hiddenTriggerType;
    private String objectTriggerType;
    private int type;
    private float strength;
    private float strengthB;

    public String getFolder() {
        return folder;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public int getHiddenTriggerType() {
        return hiddenTriggerType;
    }

    public String getObjectTriggerType() {
        return objectTriggerType;
    }

    public int getType() {
        return type;
    }

    public float getStrength() {
        return strength;
    }

    public float getStrengthB() {
        return strengthB;
    }

    public void setTexturePath(String texturePath) {
    }
}
