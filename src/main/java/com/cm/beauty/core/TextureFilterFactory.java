/*
 * Each invoke creates a new TextureFilter; BeautyPipeline's lazy calls it once, so every pipeline
 * holds its own single end filter.
 */
package com.cm.beauty.core;

import com.cm.beauty.filter.TextureFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * <p>
 * Creates the end texture filter of BeautyPipeline.
 */
public final class TextureFilterFactory extends Lambda implements Function0 {

    public static final TextureFilterFactory INSTANCE = new TextureFilterFactory();

    public TextureFilterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new TextureFilter();
    }
}
