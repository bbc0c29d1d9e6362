/*
 * Forwards gesture hits and misses from the detector to the owning module's gestureCallback. The
 * field is read at each call, so a later change takes effect and a null callback silently drops
 * the event.
 */
package com.cm.beauty.sticker;

import com.galravan.beauty.module.IMMRenderModuleManager;
import com.galravan.beauty.module.sticker.DetectRect;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GestureCallbackAdapter implements GestureStickerModule.GestureCallback {
    public final GestureStickerModule owner;

    @Override
    public void onGestureMiss() {
        IMMRenderModuleManager.IDetectGestureCallback callback = this.owner.gestureCallback;
        if (callback != null) {
            callback.onGestureMiss();
        }

    }

    @Override
    public void onDetectGesture(@NotNull String type, @NotNull DetectRect rect) {
        Intrinsics.checkParameterIsNotNull(type, "var1");
        Intrinsics.checkParameterIsNotNull(rect, "rect");
        IMMRenderModuleManager.IDetectGestureCallback callback = this.owner.gestureCallback;
        if (callback != null) {
            callback.onDetectGesture(type, rect);
        }

    }

    /**
     * Keeps the module rather than its callback, which is why callbacks set after construction
     * still receive events.
     */
    public GestureCallbackAdapter(GestureStickerModule owner) {
        this.owner = owner;
    }
}
