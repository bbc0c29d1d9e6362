/*
 * Sticker detector with no behaviour, returned by FaceMaskDetector when gestures are disabled or
 * fist authorization is missing. It hands the base class a null gesture callback and turns
 * loading, release and clearing into no-ops.
 */
package com.cm.beauty.mask;

import com.galravan.beauty.module.sticker.MaskLoadCallback;
import com.cm.beauty.sticker.FaceExpressionCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.File;

/**
 * 空的 AbstractStickerDetector 实现
 */
public final class NoOpFaceMaskDetector extends AbstractStickerDetector {
  public NoOpFaceMaskDetector() {
    super(null);
  }

  /**
   * Only checks the arguments for null. The load callback is never invoked, so a caller waiting
   * for a load result gets no notification.
   */
  @Override // com.cm.beauty.mask.AbstractStickerDetector
  public void loadMask(@NotNull File faceMaskFilePath, @NotNull MaskLoadCallback callback, @NotNull FaceExpressionCallback faceExpressionDetectStatusCallBack) {
    Intrinsics.checkNotNullParameter(faceMaskFilePath, "faceMaskFilePath");
    Intrinsics.checkNotNullParameter(callback, "callback");
    Intrinsics.checkNotNullParameter(faceExpressionDetectStatusCallBack, "faceExpressionDetectStatusCallBack");
  }

  @Override // com.cm.beauty.mask.AbstractStickerDetector
  public void release() {
  }

  @Override // com.cm.beauty.mask.AbstractStickerDetector
  public void clearStickers() {
  }
}
