/*
 * Loader strategy that loads nothing: getModelPaths returns an empty array, loadModels only checks
 * its arguments for null, and detection and segmentation both report false.
 */
package com.cm.beauty.loader;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import com.cm.beauty.model.ModelSetter;

import org.jetbrains.annotations.NotNull;

public final class NoModelLoader extends ModelLoader {
    @Override
    public void loadModels(@NotNull HashMap<String, String> modelMap,
                           @NotNull ModelSetter icvModelSetter,
                           @NotNull ModelSetter bodyDetectProcessor) {
        Intrinsics.checkParameterIsNotNull(modelMap, "fa");
        Intrinsics.checkParameterIsNotNull(icvModelSetter, "icvModelSetter");
        Intrinsics.checkParameterIsNotNull(bodyDetectProcessor, "bodyDetectProcessor");
    }


    @NotNull
    @Override
    public String[] getModelPaths() {
        // An empty array rather than null, so a loop over the keys runs zero times.
        return new String[0];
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
