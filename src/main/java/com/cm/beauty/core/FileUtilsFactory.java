/*
 * Function0 given to LazyKt.lazy in GestureSupport; each invoke builds a new FileUtils, so it is
 * the lazy wrapper that keeps a single instance.
 */
package com.cm.beauty.core;

import com.galravan.beauty.auth.FileUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * <p>
 * Creates the FileUtils used by GestureSupport.
 */
public final class FileUtilsFactory extends Lambda implements Function0 {
    public static final FileUtilsFactory instance = new FileUtilsFactory();

    @Override
    public final Object invoke() {
        return new FileUtils();
    }

    public FileUtilsFactory() {
        super(0);
    }
}
