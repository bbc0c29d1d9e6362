// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): one sticker layer of a
// sticker package: its object trigger, layer type, hand gesture settings and extra settings.
package com.galravan.camera.mask;

public class Sticker {
    private String objectTriggerType;
    private boolean useHandGestureDetectNewVersion;
    private int handGestureType;
    private String layerType;
    private AdditionalInfo additionalInfo;

    public void setStickerType(String stickerType) {
    }

    public void setTriggerType(int triggerType) {
    }

    public void setHiddenTriggerType(int hiddenTriggerType) {
    }

    public String getObjectTriggerType() {
        return objectTriggerType;
    }

    public boolean isUseHandGestureDetectNewVersion() {
        return useHandGestureDetectNewVersion;
    }

    public int getHandGestureType() {
        return handGestureType;
    }

    public String getLayerType() {
        return layerType;
    }

    public void setFrameRate(int frameRate) {
    }

    public void setImageFolderPath(String imageFolderPath) {
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setLookUpModel(LookUpModel lookUpModel) {
    }

    public void setMask(Mask mask) {
    }
}
