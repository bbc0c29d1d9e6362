/*
 * Function0 used by BeautyModuleDelegate's lazy to create its inner loader, testing the three
 * levels in order.
 */
package com.cm.beauty.core;

import com.cm.beauty.loader.FaceOnlyModelLoader;
import com.cm.beauty.loader.FullModelLoader;
import com.cm.beauty.loader.IcvModelLoader;
import com.cm.beauty.loader.NoModelLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the model loader whose level matches the fixed version level 15.
 */
public final class ModuleImplFactory extends Lambda implements Function0 {

    public static final ModuleImplFactory instance = new ModuleImplFactory();

    @Override
    public final Object invoke() {
        // The first level equal to 15 wins. With levels 14, 15 and 16 as set, levelA fails and
        // levelB matches, so an IcvModelLoader is made. NoModelLoader comes back only if none
        // equals 15.
        if (BeautyModuleDelegate.levelA == 15) {
            return new FaceOnlyModelLoader();
        } else if (BeautyModuleDelegate.levelB == 15) {
            return new IcvModelLoader();
        } else if (BeautyModuleDelegate.levelC == 15) {
            return new FullModelLoader();
        } else {
            return new NoModelLoader();
        }
    }


    public ModuleImplFactory() {
        super(0);
    }
}
