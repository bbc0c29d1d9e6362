/*
 * Wraps a sticker detector behind a lazily created delegate and forwards mask loading, release,
 * sticker clearing and CV info to it. The first call to getDetector decides once which
 * implementation to build. It builds a StickerDetector when the module reports gestures enabled
 * and fist authorization is granted, and a NoOpFaceMaskDetector otherwise. Because the decision
 * happens on first use and not at construction, the settings in force at that moment fix the
 * delegate for the life of this object.
 */
package com.cm.beauty.mask;

import com.cm.beauty.detect.FaceDetectable;
import com.cm.beauty.core.BeautyModuleDelegate;
import com.cm.beauty.core.GestureSupport;
import com.cm.beauty.sticker.FaceExpressionCallback;
import com.cm.beauty.sticker.GestureStickerModule;
import com.galravan.beauty.module.sticker.MaskLoadCallback;
import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.mask.LightningEngineFilter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class FaceMaskDetector extends AbstractStickerDetector {
  public static final Companion Companion = new Companion();

  public static final class Companion {
  }

  public static final KProperty<?>[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FaceMaskDetector.class), "auth", "getAuth()Lcom/galravan/beauty/module/sticker/auth/IStickerAuthProxy;"))};
  @NotNull
  public final Lazy<AbstractStickerDetector> detector;

  /**
   * The factory captures the filter, callback and face manager passed here. The StickerDetector
   * branch receives exactly these values, while the no-op branch ignores them.
   */
  public FaceMaskDetector(@Nullable LightningEngineFilter lightningEngineFilter, @NotNull GestureStickerModule.GestureCallback gestureCallback, @Nullable FaceDetectable fUManager) {
    super(gestureCallback);
    Intrinsics.checkNotNullParameter(gestureCallback, "gestureDetectedListener");
    // Picks the gesture-capable detector only when gestures are enabled and authorized.
    final class DetectorFactory extends Lambda implements Function0 {
      @Override
      public Object invoke() {
        FaceMaskDetector.this.getClass();
        if (BeautyModuleDelegate.instance.getModuleImpl().isGestureEnabled() && GestureSupport.INSTANCE.isFistAuthorized()) {
          return new StickerDetector(lightningEngineFilter, gestureCallback, fUManager);
        } else {
          return new NoOpFaceMaskDetector();
        }
      }

      public DetectorFactory() {
        super(0);
      }
    }
    // Kotlin's lazy() defaults to synchronized initialization, so concurrent first calls still
    // produce a single delegate.
    this.detector = LazyKt.lazy(new DetectorFactory());
  }

  @Override
  public void loadMask(@NotNull File faceMaskFilePath, @NotNull MaskLoadCallback callback, @NotNull FaceExpressionCallback faceExpressionDetectStatusCallBack) {
    Intrinsics.checkNotNullParameter(faceMaskFilePath, "faceMaskFilePath");
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(faceExpressionDetectStatusCallBack, "faceExpressionDetectStatusCallBack");
    getDetector().loadMask(faceMaskFilePath, callback, faceExpressionDetectStatusCallBack);
  }

  @Override
  public void release() {
    // If no delegate exists yet, getDetector creates one first, so even release can trigger the
    // gesture check and the construction of a detector.
    getDetector().release();
  }

  @Override
  public void clearStickers() {
    getDetector().clearStickers();
  }

  @Override
  public void setMMCVInfo(@Nullable CMCVInfo info) {
    getDetector().setMMCVInfo(info);
  }

  @NotNull
  public final AbstractStickerDetector getDetector() {
    // The delegate comes from detector.getValue(); the property reference read here does not
    // affect the result.
    KProperty<?> property = properties[0];
    return this.detector.getValue();
  }
}
