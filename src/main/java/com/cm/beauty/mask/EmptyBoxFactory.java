/*
 * Stateless singleton Function0 that returns a new CMCVBoxes on each invoke; StickerDetector wraps
 * it in emptyBoxLazy.
 */
package com.cm.beauty.mask;

import com.galravan.camera.cv.CMCVBoxes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyBoxFactory extends Lambda implements Function0 {
    public static final EmptyBoxFactory instance = new EmptyBoxFactory();

    @Override
    public final Object invoke() {
        return new CMCVBoxes();
    }

    public EmptyBoxFactory() {
        super(0);
    }

}
