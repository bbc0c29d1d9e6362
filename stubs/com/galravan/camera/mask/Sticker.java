// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): one sticker layer of a
// sticker package: its type, triggers, layer type, hand gesture settings and the lookup or mask it
// shows.
package com.galravan.camera.mask;

public class Sticker {
    private String stickerType;
    private int triggerType;
    private int hiddenTriggerType;
    private String objectTriggerType;
    private boolean useHandGestureDetectNewVersion;
    private int handGestureType;
    private String layerType;
    private int frameRate;
    private String imageFolderPath;
    private AdditionalInfo additionalInfo;
    private LookUpModel lookUpModel;
    private Mask mask;

    public void setStickerType(String stickerType) {
        this.stickerType = stickerType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public void setHiddenTriggerType(int hiddenTriggerType) {
        this.hiddenTriggerType = hiddenTriggerType;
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
        this.frameRate = frameRate;
    }

    public void setImageFolderPath(String imageFolderPath) {
        this.imageFolderPath = imageFolderPath;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public void setLookUpModel(LookUpModel lookUpModel) {
        this.lookUpModel = lookUpModel;
    }

    public void setMask(Mask mask) {
        this.mask = mask;
    }
}
