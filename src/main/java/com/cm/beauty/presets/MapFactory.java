/*
 * Provides a shared instance whose invoke builds a new, empty HashMap on every call.
 */
package com.cm.beauty.presets;

import ik.o0_2;

import java.util.HashMap;

public final class MapFactory extends o0_2 implements hk.a_2 {
    public final static MapFactory instance = new MapFactory();

    public MapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new HashMap();
    }
}
