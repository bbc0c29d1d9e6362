/*
 * Makeup features whose licence is asked through GestureSupport.isSkinFeatureEnabled; type is the
 * id handed to the licence check.
 */
package com.cm.beauty.core;

public enum FeatureIds {
    FEATURE_MAKEUIP_LIP(1),
    FEATURE_MAKEUIP_EYEBROW(2),
    FEATURE_MAKEUIP_EYESHADOW(3),
    FEATURE_MAKEUIP_PUPIL(4),
    FEATURE_MAKEUIP_BLUSH(5),
    FEATURE_MAKEUIP_FACIAL(6);

    public final int type;

    FeatureIds(int type) {
        this.type = type;
    }
}
