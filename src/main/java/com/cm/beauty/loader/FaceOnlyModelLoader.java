/*
 * Loader strategy that provides only the two face models, fa and fd. getModelPaths names those two
 * keys, and loadModels passes their paths to the face model setter. The body processor is left
 * untouched, and detection and segmentation both report false.
 */
package com.cm.beauty.loader;

import com.galravan.beauty.Constants;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import com.cm.beauty.model.ModelSetter;

import org.jetbrains.annotations.NotNull;

/**
 * 只加载人脸模型（fa、fd），共2个模型；
 */
public final class FaceOnlyModelLoader extends ModelLoader {

    @NotNull
    @Override
    public String[] getModelPaths() {
        String[] arrayOfString = new String[2];
        arrayOfString[0] = Constants.Model.COMPANION.getMMCV_FA_MODEL();
        // faceDetectModel is chosen per device in ModelLoader, so this key is either the small or
        // the big fd model.
        arrayOfString[1] = faceDetectModel;
        return arrayOfString;
    }


    @Override
    public void loadModels(@NotNull HashMap<String, String> modelMap,
                           @NotNull ModelSetter faceModelSetter,
                           @NotNull ModelSetter bodyDetectProcessor) {

        Intrinsics.checkParameterIsNotNull(modelMap, "fa");
        Intrinsics.checkParameterIsNotNull(faceModelSetter, "faceModelSetter");
        Intrinsics.checkParameterIsNotNull(bodyDetectProcessor, "bodyDetectProcessor");
        loadFaceModel(modelMap, faceModelSetter);
    }

    @Override
    public boolean isDetectionEnabled() {
        return false;
    }

    @Override
    public boolean isSegmentationEnabled() {
        return false;
    }
}
