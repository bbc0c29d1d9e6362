/*
 * Singleton ModelLoader that passes each call to an inner loader. ModuleImplFactory creates that
 * loader on first use and picks it from the three static level values. getModelPaths also caches
 * the inner loader's paths in a static field after the first non-null result.
 */
package com.cm.beauty.core;

import com.cm.beauty.loader.ModelLoader;
import com.cm.beauty.model.ModelSetter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

/**
 * Forwards model loading to the loader picked for the version level.
 */
public final class BeautyModuleDelegate extends ModelLoader {
    /**
     * ModuleImplFactory reads the levels only when the inner loader is first created, so changing
     * them afterward has no effect. 0x000E, 0x000F and 0x0010 are 14, 15 and 16.
     */
    public static int levelA = 0x000E;
    public static int levelB = 0x000F;
    public static int levelC = 0x0010;
    public static final BeautyModuleDelegate instance;
    public static final Lazy implLazy;
    public static final KProperty[] delegatedProperties;
    public static String[] cachedNames;

    @Override
    public String[] getModelPaths() {
        // A null result leaves the cache empty, so the next call asks the inner loader again; this
        // call then throws a null pointer exception instead of returning null.
        if (cachedNames == null) {
            cachedNames = getModuleImpl().getModelPaths();
        }
        String[] paths = cachedNames;
        if (paths == null) {
            Intrinsics.throwNpe();
        }
        return paths;
    }

    @Override
    public boolean isDetectionEnabled() {
        return getModuleImpl().isDetectionEnabled();
    }

    @Override
    public boolean isSegmentationEnabled() {
        return getModuleImpl().isSegmentationEnabled();
    }

    @Override
    public boolean isGestureEnabled() {
        return getModuleImpl().isGestureEnabled();
    }

    @Override
    public boolean isXEngineEnabled() {
        return getModuleImpl().isXEngineEnabled();
    }

    @Override
    public boolean isFacerigLoaded() {
        return getModuleImpl().isFacerigLoaded();
    }

    @Override
    public void loadModels(@NotNull HashMap<String, String> modelMap, @NotNull ModelSetter icvModelSetter, @NotNull ModelSetter bodyDetectProcessorModelSetter) {
        Intrinsics.checkParameterIsNotNull(modelMap, "fa");
        Intrinsics.checkParameterIsNotNull(icvModelSetter, "icvModelSetter");
        Intrinsics.checkParameterIsNotNull(bodyDetectProcessorModelSetter, "bodyDetectProcessor");

        getModuleImpl().loadModels(modelMap, icvModelSetter, bodyDetectProcessorModelSetter);
    }

    public final ModelLoader getModuleImpl() {
        Lazy lazy = implLazy;
        KProperty property = delegatedProperties[0];
        return (ModelLoader) lazy.getValue();
    }

    static {
        KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyModuleDelegate.class), "iFuncVersionLevel", "getIFuncVersionLevel()Lcom/galravan/beauty/module/func/IFuncVersionLevel;"))};
        delegatedProperties = properties;
        instance = new BeautyModuleDelegate();

        // Reassigns the levels to the values they were declared with. implLazy is assigned after
        // instance is created, so no inner loader exists while the constructor runs.
        levelA = 0x000E;
        levelB = 0x000F;
        levelC = 0x0010;
        implLazy = LazyKt.lazy(ModuleImplFactory.instance);
    }
}
