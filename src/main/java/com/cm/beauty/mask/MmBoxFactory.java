/*
 * Stateless singleton Function0 that returns a fresh CMCVBoxes on each invoke; StickerDetector
 * backs mmBoxLazy with it.
 */
package com.cm.beauty.mask;

import com.galravan.camera.cv.CMCVBoxes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MmBoxFactory extends Lambda implements Function0 {
    public static final MmBoxFactory instance = new MmBoxFactory();

    @Override
    public final Object invoke() {
        return new CMCVBoxes();
    }

    public MmBoxFactory() {
        super(0);
    }

}
