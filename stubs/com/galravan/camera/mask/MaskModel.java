// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): a sticker package as read
// from its params file: stickers, lookups, masks, distortions, effects, sound and frame rate.
package com.galravan.camera.mask;

import com.galravan.camera.mask.bean.EffectFilterItem;

import java.util.List;

public class MaskModel {
    private List<Sticker> stickers;
    private List<LookUpModel> lookUpFilters;
    private List<Mask> masks;
    private List<Mask> distortionList;
    private List<EffectFilterItem> effectList;
    private AdditionalInfo additionalInfo;
    private String sound;
    private int frameRate;
    private int modelType;

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public List<LookUpModel> getLookUpFilters() {
        return lookUpFilters;
    }

    public List<Mask> getMasks() {
        return masks;
    }

    public List<Mask> getDistortionList() {
        return distortionList;
    }

    public List<EffectFilterItem> getEffectList() {
        return effectList;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getSound() {
        return sound;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getModelType() {
        return modelType;
    }

    public void setSoundPath(String soundPath) {
    }

    public void setFolderPath(String folderPath) {
    }

    public void setXengineEsPath(String xengineEsPath) {
    }

    public void setSoundPitchMode(int soundPitchMode) {
    }

    public void setFaceScale(float faceScale) {
    }

    public void setFaceFacialFeatureScale(float faceFacialFeatureScale) {
    }

    public void setWrapType(int wrapType) {
    }
}
