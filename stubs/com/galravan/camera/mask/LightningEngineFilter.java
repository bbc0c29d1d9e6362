// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the effect engine filter at
// the end of the beauty chain. It renders nothing, so its texture goes on unchanged; it keeps the
// face beauty values and the makeup packages it is given (in the public fields below).
package com.galravan.camera.mask;

import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.cv.FaceDetectInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import project.android.imageprocessing.filter.BasicFilter;

public class LightningEngineFilter extends BasicFilter implements FaceDetectInterface {
    public final Map<String, Float> faceBeautyValues = new LinkedHashMap<>();
    /** Makeup package path by the makeup type its metadata.json names. */
    public final Map<String, String> makeups = new LinkedHashMap<>();
    public float warpScaleFactor = 1f;
    private final LightningEngineHelper engineDispatcher = new LightningEngineHelper();

    @Override
    public void setMMCVInfo(CMCVInfo cmcvInfo) {
    }

    public LightningEngineHelper getEngineDispather() {
        return engineDispatcher;
    }

    public synchronized void setFaceBeautyValue(String key, float value) {
        faceBeautyValues.put(key, value);
    }

    public void setWhitenV3SubVersion(int version) {
    }

    public void setDegreeV3SubVersion(int version) {
    }

    public void setFaceWarpVersion(int version) {
    }

    public void setFullSmoothEnable(boolean enable) {
    }

    public void setBodyBeautyEnable(boolean enable) {
    }

    public void addLibraryPath(String path) {
    }

    public void setLookup0Path(String path) {
    }

    public void setLookup0Intensity(float intensity) {
    }

    public void clearLookup() {
    }

    /** Adds the makeup package at path under each type that its metadata.json lists. */
    public synchronized void addMakeup(String path) {
        try {
            String json = new String(Files.readAllBytes(new File(path, "metadata.json").toPath()), StandardCharsets.UTF_8);
            JSONArray parts = new JSONObject(json).getJSONArray("makeup");
            for (int i = 0; i < parts.length(); i++) {
                makeups.put(parts.getJSONObject(i).getString("type"), path);
            }
        } catch (Exception e) {
            // an unreadable package adds no makeup
        }
    }

    public void setMakeupIntensity(String type, float value) {
    }

    public void setLipsTexture(int texture) {
    }

    public synchronized void removeMakeupWithType(String type) {
        makeups.remove(type);
    }

    public synchronized void removeMakeupAll() {
        makeups.clear();
    }

    public synchronized boolean containMakeup() {
        return !makeups.isEmpty();
    }

    public void add3DMaskModel(MaskModel model, boolean authorized) {
    }

    public void clearAllEngineStickerModel() {
    }
}
