/*
 * Loader strategy that provides all six models. getModelPaths lists the fa, fd, object detector,
 * facerig, segmentation and body keys, and loadModels loads each of them in turn. Each load step
 * checks its own files and only logs when they are missing, so one absent model does not stop the
 * rest. Detection and segmentation both report true.
 */
package com.cm.beauty.loader;

import com.galravan.beauty.Constants;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import com.cm.beauty.model.ModelSetter;

import org.jetbrains.annotations.NotNull;

/**
 * 模型加载策略，共6个模型；
 */
public final class FullModelLoader extends ModelLoader {

    @NotNull
    @Override
    public String[] getModelPaths() {
        String[] arrayOfString = new String[6];
        arrayOfString[0] = Constants.Model.COMPANION.getMMCV_FA_MODEL();
        arrayOfString[1] = faceDetectModel;
        arrayOfString[2] = Constants.Model.COMPANION.getMMCV_OD_MODEL();
        arrayOfString[3] = Constants.Model.COMPANION.getMMCV_FACERIG_MODEL();
        arrayOfString[4] = Constants.Model.COMPANION.getMMCV_SG_MODEL();
        arrayOfString[5] = Constants.Model.COMPANION.getMMCV_BODY_MODEL();
        return arrayOfString;
    }


    @Override
    public void loadModels(@NotNull HashMap<String, String> modelMap,
                           @NotNull ModelSetter faceModelSetter,
                           @NotNull ModelSetter bodyDetectProcessor) {
        Intrinsics.checkParameterIsNotNull(modelMap, "modelMap");
        Intrinsics.checkParameterIsNotNull(faceModelSetter, "faceModelSetter");
        Intrinsics.checkParameterIsNotNull(bodyDetectProcessor, "bodyDetectProcessor");
        // Face first, then object detector, face rig, segmentation and body; the face rig step
        // needs the fa and fd files as well as its own.
        loadFaceModel(modelMap, faceModelSetter);
        loadObjectDetectorModel(modelMap);
        loadFaceRigModel(modelMap);
        loadSegmentModel(modelMap);
        loadBodyModel(modelMap, bodyDetectProcessor);
    }

    @Override
    public boolean isDetectionEnabled() {
        return true;
    }

    @Override
    public boolean isSegmentationEnabled() {
        return true;
    }
}
