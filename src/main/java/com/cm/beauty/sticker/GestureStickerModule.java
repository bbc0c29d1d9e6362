/*
 * Sticker module that hands mask loading, sticker clearing and CV info to a lazily created
 * detector, and relays gesture events to an externally set callback. The first getRenderer call
 * builds a FaceMaskDetector from the engine filter, the filter chain operator and a
 * GestureCallbackAdapter taken from a second lazy, so the adapter is created together with the
 * renderer. When loading a mask the module passes itself as the FaceExpressionCallback and keeps
 * the reported status in faceExpressionDetected.
 */
package com.cm.beauty.sticker;

import com.cm.beauty.detect.FaceDetectable;
import com.cm.beauty.mask.AbstractStickerDetector;
import com.cm.beauty.mask.FaceMaskDetector;
import com.galravan.beauty.module.IMMRenderModuleManager;
import com.galravan.beauty.module.sticker.DetectRect;
import com.galravan.beauty.module.sticker.IStickerModule;
import com.galravan.beauty.module.sticker.MaskLoadCallback;
import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.mask.LightningEngineFilter;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 手势、人物检测、贴纸合法性校验
 */
public final class GestureStickerModule extends IStickerModule implements FaceExpressionCallback {

    @Override
    public  void clear() {
        getRenderer().clearStickers();
    }

    @Override
    public  void removeModule() {
        // Every call goes through getRenderer, so removing a module whose renderer was never used
        // first builds one. Stickers are cleared before the base removal, and the detector is
        // released after it.
        getRenderer().clearStickers();
        super.removeModule();
        getRenderer().release();
    }

    @Override
    public  void setMMCVInfo(@Nullable CMCVInfo info) {
        getRenderer().setMMCVInfo(info);
    }


    /**
     * GestureCallbackAdapter reads this on every event, so it may be set or replaced at any time;
     * while it is null, gesture events are dropped.
     */
    @Nullable
    public IMMRenderModuleManager.IDetectGestureCallback gestureCallback;

    /**
     * Volatile so that a value written by onFaceExpressionStatus during mask loading is visible to
     * other threads that read it.
     */
    public volatile boolean faceExpressionDetected;

    public final boolean isFaceExpressionDetected() {
        return faceExpressionDetected;
    }

    @Override
    public void addMaskModel(@NotNull File faceMaskFilePath, @NotNull MaskLoadCallback callback) {
        Intrinsics.checkParameterIsNotNull(faceMaskFilePath, "faceMaskFilePath");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.getRenderer().loadMask(faceMaskFilePath, callback, this);
    }

    public  interface GestureCallback {
        void onDetectGesture(@NotNull String type, @NotNull DetectRect rect);

        void onGestureMiss();
    }



    /**
     * Returns the one detector held by rendererLazy, created on the first call;
     * delegateProperties[0] serves only as metadata for the lazy read.
     */
    public final AbstractStickerDetector getRenderer() {
        Lazy lazy = this.rendererLazy;
        KProperty property = delegateProperties[0];
        return (AbstractStickerDetector)lazy.getValue();
    }

    @Override
    public void onFaceExpressionStatus(boolean b) {
        this.faceExpressionDetected = b;
    }

    public final Lazy rendererLazy;

    public final Lazy gestureListenerLazy;
    public static final KProperty[] delegateProperties;


    public GestureStickerModule() {
        this.rendererLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                LightningEngineFilter engineFilter = GestureStickerModule.this.getLightningEngineFilter();
                Lazy callbackLazy = GestureStickerModule.this.gestureListenerLazy;
                KProperty callbackProperty = GestureStickerModule.delegateProperties[1];
                GestureCallback callback = (GestureCallback)callbackLazy.getValue();
                FaceDetectable operator = GestureStickerModule.this.getFilterChainOperator();
                return new FaceMaskDetector(engineFilter, callback, operator);
            }
        });
        this.gestureListenerLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new GestureCallbackAdapter(GestureStickerModule.this);
            }
        });
    }

    static {
        // Property metadata for the two lazies; index 1 is read when the renderer lazy fetches the
        // gesture listener.
        delegateProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GestureStickerModule.class), "stickerAuthProxy", "getStickerAuthProxy()Lcom/galravan/beauty/module/sticker/auth/IStickerAuthProxy;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GestureStickerModule.class), "getstureDetectedListener", "getGetstureDetectedListener()Lcom/galravan/beauty/module/sticker/StickerModule$GestureDetectedListener;"))};
    }

}
