/*
 * Makeup layers, each tied to a lowercase string key that can differ from the constant name, e.g.
 * MAKEUP_EYEBOW maps to "eyebrow", MAKEUP_STYLE to "makeupstyle" and MAKEUP_LUT to "makeuplut".
 */
package com.galravan.beauty.module.beauty;

import androidx.annotation.NonNull;

public enum MakeupType {

    MAKEUP_BLUSH("blush"),

    MAKEUP_EYEBOW("eyebrow"),

    MAKEUP_EYESHADOW("eyeshadow"),

    MAKEUP_LIP("lip"),

    MAKEUP_FACIAL("facial"),

    MAKEUP_PUPIL("pupil"),

    MAKEUP_STYLE("makeupstyle"),

    MAKEUP_LUT("makeuplut");

    public final @NonNull String type;

    MakeupType(String type) {
        this.type = type;
    }

    public final @NonNull
    String getType() {
        return this.type;
    }
}
