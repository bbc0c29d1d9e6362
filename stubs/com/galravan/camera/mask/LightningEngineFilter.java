// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the effect engine filter at
// the end of the beauty chain. It keeps every value, path and model it is given (in the public
// fields below) and each frame's detection result; it renders nothing, so its texture goes on
// unchanged.
package com.galravan.camera.mask;

import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.cv.FaceDetectInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import project.android.imageprocessing.filter.BasicFilter;

public class LightningEngineFilter extends BasicFilter implements FaceDetectInterface {
    public final Map<String, Float> faceBeautyValues = new LinkedHashMap<>();
    public final List<String> libraryPaths = new ArrayList<>();
    /** Makeup package path by the makeup type its metadata.json names. */
    public final Map<String, String> makeups = new LinkedHashMap<>();
    public final Map<String, Float> makeupIntensities = new LinkedHashMap<>();
    public int whitenV3SubVersion;
    public int degreeV3SubVersion;
    public int faceWarpVersion;
    public boolean fullSmoothEnable;
    public boolean bodyBeautyEnable;
    public int lipsTexture;
    public String lookup0Path;
    public float lookup0Intensity;
    public float warpScaleFactor = 1f;
    public MaskModel maskModel;
    public boolean maskAuthorized;
    public volatile CMCVInfo cvInfo;
    private final LightningEngineHelper engineDispatcher = new LightningEngineHelper();

    @Override
    public void setMMCVInfo(CMCVInfo cmcvInfo) {
        cvInfo = cmcvInfo;
    }

    public LightningEngineHelper getEngineDispather() {
        return engineDispatcher;
    }

    public synchronized void setFaceBeautyValue(String key, float value) {
        faceBeautyValues.put(key, value);
    }

    public void setWhitenV3SubVersion(int version) {
        whitenV3SubVersion = version;
    }

    public void setDegreeV3SubVersion(int version) {
        degreeV3SubVersion = version;
    }

    public void setFaceWarpVersion(int version) {
        faceWarpVersion = version;
    }

    public void setFullSmoothEnable(boolean enable) {
        fullSmoothEnable = enable;
    }

    public void setBodyBeautyEnable(boolean enable) {
        bodyBeautyEnable = enable;
    }

    public synchronized void addLibraryPath(String path) {
        libraryPaths.add(path);
    }

    public synchronized void setLookup0Path(String path) {
        lookup0Path = path;
    }

    public synchronized void setLookup0Intensity(float intensity) {
        lookup0Intensity = intensity;
    }

    public synchronized void clearLookup() {
        lookup0Path = null;
        lookup0Intensity = 0f;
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

    public synchronized void setMakeupIntensity(String type, float value) {
        makeupIntensities.put(type, value);
    }

    public synchronized void setLipsTexture(int texture) {
        lipsTexture = texture;
    }

    public synchronized void removeMakeupWithType(String type) {
        makeups.remove(type);
        makeupIntensities.remove(type);
    }

    public synchronized void removeMakeupAll() {
        makeups.clear();
        makeupIntensities.clear();
    }

    public synchronized boolean containMakeup() {
        return !makeups.isEmpty();
    }

    public synchronized void add3DMaskModel(MaskModel model, boolean authorized) {
        maskModel = model;
        maskAuthorized = authorized;
    }

    public synchronized void clearAllEngineStickerModel() {
        maskModel = null;
    }
}
