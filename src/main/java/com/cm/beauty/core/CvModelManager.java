/*
 * Entry point of the render manager to the CV models: the model keys to look up and the loader
 * that loads them, both from the BeautyModuleDelegate singleton.
 */
package com.cm.beauty.core;

import org.jetbrains.annotations.NotNull;

public final class CvModelManager {

    @NotNull
    public static String[] modelNames() {
        return BeautyModuleDelegate.instance.getModelPaths();
    }

    @NotNull
    public static BeautyModuleDelegate modelLoader() {
        return BeautyModuleDelegate.instance;
    }
}
