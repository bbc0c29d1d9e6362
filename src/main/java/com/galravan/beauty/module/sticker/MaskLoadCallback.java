package com.galravan.beauty.module.sticker;

import com.galravan.camera.mask.MaskModel;

/**
 * Told on the main thread when a sticker package is loaded; the model is null when it failed.
 */
public interface MaskLoadCallback {
    void onMaskLoadSuccess(MaskModel maskModel);
}
