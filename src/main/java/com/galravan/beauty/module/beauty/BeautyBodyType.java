/*
 * Body-reshaping adjustments, each tied to a string key returned by getType and chosen in
 * IBeautyBodyModule.setValue.
 */
package com.galravan.beauty.module.beauty;

import androidx.annotation.NonNull;

public enum BeautyBodyType {

    SLIMMING("slimming"),

    LONG_LEG("long_leg");

    public final @NonNull String type;

    BeautyBodyType(String type) {
        this.type = type;
    }

    public final @NonNull
    String getType() {
        return type;
    }
}
