/*
 * Preset auto-beauty styles, each carrying a lowercase string key; AUTOBEAUTY_NULL maps to the
 * literal text "null", not to a null reference.
 */
package com.galravan.beauty.module.beauty;

import androidx.annotation.NonNull;

public enum AutoBeautyType {

    AUTOBEAUTY_NULL("null"),

    AUTOBEAUTY_NATURAL("natural"),

    AUTOBEAUTY_CUTE("cute"),

    AUTOBEAUTY_GODDESS("goddess"),

    AUTOBEAUTY_PUREWHITE("purewhite");

    public final @NonNull String type;

    AutoBeautyType(String type) {
        this.type = type;
    }

    public final @NonNull
    String getType() {
        return type;
    }
}
