/*
 * Each invoke returns a fresh empty HashMap; GestureSupport's lazy calls it once, so the gesture
 * map is a single shared instance.
 */
package com.cm.beauty.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

/**
 * <p>
 * Creates the supported gesture map of GestureSupport.
 */
public final class HashMapFactory extends Lambda implements Function0 {
    public static final HashMapFactory instance = new HashMapFactory();

    @Override
    public final Object invoke() {
        return new HashMap();
    }

    public HashMapFactory() {
        super(0);
    }
}
