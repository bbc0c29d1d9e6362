/*
 * Function0 for the face detect filter lazy in BeautyPipeline; each invoke makes a new
 * FaceDetectFilter, and the lazy keeps the first one per pipeline.
 */
package com.cm.beauty.core;

import com.cm.beauty.input.FaceDetectFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * <p>
 * Creates the face detect filter of BeautyPipeline.
 */
public final class FaceDetectFilterFactory extends Lambda implements Function0 {

    public static final FaceDetectFilterFactory INSTANCE = new FaceDetectFilterFactory();

    public FaceDetectFilterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new FaceDetectFilter();
    }
}
