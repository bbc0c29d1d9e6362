/*
 * Provides a shared instance whose invoke builds a new, empty HashMap on every call.
 */
package com.cm.beauty.presets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class MapFactory extends Lambda implements Function0 {
    public final static MapFactory instance = new MapFactory();

    public MapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new HashMap();
    }
}
