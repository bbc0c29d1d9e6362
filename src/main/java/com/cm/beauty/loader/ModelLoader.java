/*
 * Base for model-loading strategies: each subclass lists the model keys it needs and, in
 * loadModels, calls some of the shared load helpers here. modelMap maps those keys to file paths.
 * Every helper checks that the needed files exist; if any is missing it logs an error and skips
 * the model, otherwise it hands the paths to a setter, helper or detector. No helper throws for a
 * missing file, so a strategy can call them in sequence and get whatever subset is available.
 */
package com.cm.beauty.loader;

import android.util.Log;

import com.galravan.baseutil.app.AppContext;
import com.galravan.beauty.Constants;
import com.galravan.beauty.utils.DeviceInfoUtils;
import com.galravan.camera.cv.ObjectDetector;
import com.galravan.camera.util.FacerigHelper;
import com.galravan.camera.util.SegmentHelper;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.cm.beauty.core.FaceRigModelLoader;
import com.cm.beauty.model.ModelSetter;

public abstract class ModelLoader {
    /**
     * Face detection model key, small variant on low-end devices
     */
    @NotNull
    public String faceDetectModel = DeviceInfoUtils.isLowDevice(AppContext.getContext()) ? Constants.Model.COMPANION.getMMCV_FD_MODEL_222_SMALL() : Constants.Model.COMPANION.getMMCV_FD_MODEL_222_BIG();

    /**
     * A null path, as returned for a key absent from modelMap, counts as absent; otherwise the
     * file system decides.
     */
    public final boolean isFilePresent(@Nullable String path) {
        if (path == null) return false;
        return new File(path).exists();
    }

    public abstract void loadModels(@NotNull HashMap<String, String> modelMap,
                                    @NotNull ModelSetter faceModelSetter,
                                    @NotNull ModelSetter bodyDetectProcessor);

    /**
     * The keys that the subclass's loadModels looks up in modelMap.
     */
    @NotNull
    public abstract String[] getModelPaths();

    /**
     * Fixed per strategy: true for the full and ICV loaders, false for the face-only and no-model
     * loaders; the same holds for isSegmentationEnabled.
     */
    public abstract boolean isDetectionEnabled();

    public abstract boolean isSegmentationEnabled();

    /**
     * Gestures and the XEngine need the object detector model, which only the detecting
     * strategies load; isFacerigLoaded is true once loadFaceRigModel registered its handler.
     */
    public boolean isGestureEnabled() {
        return isDetectionEnabled();
    }

    public boolean isXEngineEnabled() {
        return isDetectionEnabled();
    }

    public boolean facerigLoaded;

    public boolean isFacerigLoaded() {
        return facerigLoaded;
    }

    /**
     * Needs both the fa and fd files; if either is missing, both paths are logged and the setter
     * is not called. Otherwise the setter receives a two-element array in the order fa, fd.
     */
    public final void loadFaceModel(@NotNull HashMap<String, String> modelMap, @NotNull ModelSetter icvModelSetter) {
        Intrinsics.checkParameterIsNotNull(modelMap, "modelMap");
        Intrinsics.checkParameterIsNotNull(icvModelSetter, "icvModelSetter");
        if (!this.isFilePresent(modelMap.get(Constants.Model.COMPANION.getMMCV_FA_MODEL())) ||
                !this.isFilePresent(modelMap.get(this.faceDetectModel))) {
            Log.e("beauty-model", "fa or fd model path is empty." + "fd:" + modelMap.get(this.faceDetectModel) + ",fa:" + modelMap.get(Constants.Model.COMPANION.getMMCV_FA_MODEL()));
        } else {
            String faPath = modelMap.get(Constants.Model.COMPANION.getMMCV_FA_MODEL());
            // Cannot be null here, because isFilePresent already returned true for this key.
            if (faPath == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(faPath, "modelMap[Constants.Model.MMCV_FA_MODEL]!!");
            String fdPath = modelMap.get(this.faceDetectModel);
            if (fdPath == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(fdPath, "modelMap[fd]!!");
            icvModelSetter.setModelPaths(new String[]{faPath, fdPath});
        }
    }

    /**
     * The segmentation path goes to SegmentHelper's static setter; a missing file is only logged.
     */
    public final void loadSegmentModel(@NotNull HashMap<String, String> modelMap) {
        Intrinsics.checkParameterIsNotNull(modelMap, "modelMap");
        if (!this.isFilePresent(modelMap.get(Constants.Model.COMPANION.getMMCV_SG_MODEL()))) {
            Log.e("beauty-model", "seg model path is empty:" + modelMap.get(Constants.Model.COMPANION.getMMCV_SG_MODEL()));
        } else {
            SegmentHelper.setModelPath(modelMap.get(Constants.Model.COMPANION.getMMCV_SG_MODEL()));
        }
    }

    /**
     * Requires the facerig, fd and fa files together. The registered FaceRigModelLoader receives
     * the paths in the order facerig, fd, fa, which differs from the fa, fd order used by
     * loadFaceModel.
     */
    public final void loadFaceRigModel(@NotNull HashMap<String, String> modelMap) {
        Intrinsics.checkParameterIsNotNull(modelMap, "modelMap");
        if (!this.isFilePresent(modelMap.get(Constants.Model.COMPANION.getMMCV_FACERIG_MODEL())) ||
                !this.isFilePresent(modelMap.get(this.faceDetectModel)) || !this.isFilePresent(modelMap.get(Constants.Model.COMPANION.getMMCV_FA_MODEL()))) {
            Log.e("beauty-model", "facerig or fa or fd model path is empty;" + "facerig:" + modelMap.get(Constants.Model.COMPANION.getMMCV_FACERIG_MODEL()) + ",fa:" + modelMap.get(Constants.Model.COMPANION.getMMCV_FA_MODEL()) + ",fd:" + modelMap.get(this.faceDetectModel));
        } else {
            String facerigPath = modelMap.get(Constants.Model.COMPANION.getMMCV_FACERIG_MODEL());
            if (facerigPath == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(facerigPath, "modelMap[Constants.Model.MMCV_FACERIG_MODEL]!!");
            String fdPath = modelMap.get(this.faceDetectModel);
            if (fdPath == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(fdPath, "modelMap[fd]!!");
            String faPath = modelMap.get(Constants.Model.COMPANION.getMMCV_FA_MODEL());
            if (faPath == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(faPath, "modelMap[Constants.Model.MMCV_FA_MODEL]!!");
            FacerigHelper.registerFaceRigHandler(new FaceRigModelLoader(facerigPath, fdPath, faPath));
            facerigLoaded = true;
        }
    }

    /**
     * The object detector model is loaded into the shared ObjectDetector instance; a missing file
     * is only logged.
     */
    public final void loadObjectDetectorModel(@NotNull HashMap<String, String> modelMap) {
        Intrinsics.checkParameterIsNotNull(modelMap, "modelMap");
        if (!this.isFilePresent(modelMap.get(Constants.Model.COMPANION.getMMCV_OD_MODEL()))) {
            Log.e("beauty-model", "od model path is empty:" + modelMap.get(Constants.Model.COMPANION.getMMCV_OD_MODEL()));
        } else {
            ObjectDetector.getInstance().loadModel(modelMap.get(Constants.Model.COMPANION.getMMCV_OD_MODEL()));
        }
    }

    /**
     * The body processor receives a one-element array holding the body model path, or nothing at
     * all if that file is missing.
     */
    public final void loadBodyModel(@NotNull HashMap<String, String> modelMap, @NotNull ModelSetter bodyDetectProcessor) {
        Intrinsics.checkParameterIsNotNull(modelMap, "modelMap");
        Intrinsics.checkParameterIsNotNull(bodyDetectProcessor, "bodyDetectProcessor");
        if (!this.isFilePresent(modelMap.get(Constants.Model.COMPANION.getMMCV_BODY_MODEL()))) {
            Log.e("beauty-model", "boy model path is empty:" + modelMap.get(Constants.Model.COMPANION.getMMCV_BODY_MODEL()));
        } else {
            String bodyPath = modelMap.get(Constants.Model.COMPANION.getMMCV_BODY_MODEL());
            if (bodyPath == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(bodyPath, "modelMap[Constants.Model.MMCV_BODY_MODEL]!!");
            bodyDetectProcessor.setModelPaths(new String[]{bodyPath});
        }
    }
}
