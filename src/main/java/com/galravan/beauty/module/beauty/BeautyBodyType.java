/*
 * Body-reshaping adjustments, each tied to a string key returned by getType and chosen in
 * IBeautyBodyModule.setValue.
 */
package com.galravan.beauty.module.beauty;

import nullability.NonNullValue;

public enum BeautyBodyType {

    SLIMMING("slimming"),

    LONG_LEG("long_leg");

    public final @NonNullValue String type;

    BeautyBodyType(String type) {
        this.type = type;
    }

    public final @NonNullValue
    String getType() {
        return type;
    }
}
