/*
 * Base contract for the sticker renderer that GestureStickerModule drives: subclasses load a mask
 * folder, clear engine stickers and release detection resources. setMMCVInfo does nothing by
 * default, and the constructor ignores the listener it receives, so a subclass that needs the
 * listener must store it itself.
 */
package com.cm.beauty.mask;

import com.cm.beauty.loader.ModelLoaderBase;
import com.cm.beauty.sticker.FaceExpressionCallback;
import com.cm.beauty.sticker.GestureStickerModule;
import com.galravan.beauty.module.sticker.MaskLoadCallback;
import com.galravan.camera.cv.CMCVInfo;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractStickerDetector extends ModelLoaderBase {
    public abstract void loadMask(@NotNull File faceMaskFilePath, @NotNull MaskLoadCallback callback, @NotNull FaceExpressionCallback faceExpressionDetectStatusCallBack);

    public abstract void clearStickers();

    public abstract void release();

    public void setMMCVInfo(@Nullable CMCVInfo cmcvInfo) {
    }

    public AbstractStickerDetector(@Nullable GestureStickerModule.GestureCallback detectedListener) {
    }
}
