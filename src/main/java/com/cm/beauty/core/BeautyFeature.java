/*
 * Basic beauty features whose licence is asked through GestureSupport.isBeautyFeatureEnabled;
 * type is the id handed to the licence check.
 */
package com.cm.beauty.core;

public enum BeautyFeature {
    FEATURE_BEAUTY_BIGEYE(1),
    FEATURE_BEAUTY_WHITEN(2),
    FEATURE_BEAUTY_SMOOTH(3),
    FEATURE_BEAUTY_RUDDY(4),
    FEATURE_BEAUTY_THINFACE(5),
    FEATURE_BEAUTY_SHARPEN(6),
    FEATURE_FACERIG(7);

    public final int type;

    BeautyFeature(int type) {
        this.type = type;
    }
}
