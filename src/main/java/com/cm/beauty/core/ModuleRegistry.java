/*
 * Wraps a shared module list and records, through two volatile flags, whether a beauty-type module
 * or a body module has been seen. recordModule only sets flags and never adds to the list.
 */
package com.cm.beauty.core;

import com.cm.beauty.sticker.GestureStickerModule;
import com.galravan.beauty.module.IModule;
import com.galravan.beauty.module.beauty.IBeautyBodyModule;
import com.galravan.beauty.module.beauty.IBeautyModule;
import com.galravan.beauty.module.makeup.IMakeupBeautyModule;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ModuleRegistry {
    public volatile boolean faceModulesChanged;
    public volatile boolean bodyModulesChanged;
    public boolean needsBodyDetect;
    public boolean needsFaceDetect;
    public final CopyOnWriteArrayList<IModule> modules;

    /**
     * The list passed in is stored as is, not copied, so changes the caller makes to it show here.
     */
    public ModuleRegistry(@NotNull CopyOnWriteArrayList<IModule> params) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        modules = params;
    }

    public final void recordModule(@NotNull IModule module) {
        Intrinsics.checkParameterIsNotNull(module, "module");
        // A module that matches both checks sets both flags, and neither flag is reset here.
        if (module instanceof GestureStickerModule || module instanceof IBeautyModule || module instanceof IMakeupBeautyModule) {
            this.faceModulesChanged = true;
        }

        if (module instanceof IBeautyBodyModule) {
            this.bodyModulesChanged = true;
        }
    }
}
