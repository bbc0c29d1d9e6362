/*
 * What the detection listeners of a StickerDetector reach back to: the detector itself and the
 * gesture callback it was built with.
 */
package com.cm.beauty.mask;

import com.cm.beauty.sticker.GestureStickerModule;

import org.jetbrains.annotations.NotNull;

public final class DetectionTask {
    @NotNull
    public final StickerDetector stickerDetector;
    @NotNull
    public final GestureStickerModule.GestureCallback gestureCallback;

    public DetectionTask(@NotNull StickerDetector stickerDetector, @NotNull GestureStickerModule.GestureCallback gestureCallback) {
        this.stickerDetector = stickerDetector;
        this.gestureCallback = gestureCallback;
    }
}
