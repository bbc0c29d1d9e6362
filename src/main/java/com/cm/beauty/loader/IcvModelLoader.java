/*
 * Loader strategy used for ICV that lists the same six model keys and runs the same five load
 * steps as FullModelLoader. The face model paths go to the setter passed as icvModelSetter and the
 * body model path to bodyDetectProcessor. Detection and segmentation both report true.
 */
package com.cm.beauty.loader;

import com.galravan.beauty.Constants;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import com.cm.beauty.model.ModelSetter;

import org.jetbrains.annotations.NotNull;

/**
 * For ICV
 */
public final class IcvModelLoader extends ModelLoader {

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
                           @NotNull ModelSetter icvModelSetter,
                           @NotNull ModelSetter bodyDetectProcessor) {
        Intrinsics.checkParameterIsNotNull(modelMap, "modelMap");
        Intrinsics.checkParameterIsNotNull(icvModelSetter, "icvModelSetter");
        Intrinsics.checkParameterIsNotNull(bodyDetectProcessor, "bodyDetectProcessor");

        // Each step logs and is skipped when its files are missing, so the later steps still run;
        // the face rig step also requires the fa and fd files.
        loadFaceModel(modelMap, icvModelSetter);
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
