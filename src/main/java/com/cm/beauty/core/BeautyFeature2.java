/*
 * Body features; GestureSupport.isFeatureEnabled answers any of them through
 * isFingerHeartAuthorized.
 */
package com.cm.beauty.core;

public enum BeautyFeature2 {
    FEATURE_LONG_LEG(1);

    public final int type;

    BeautyFeature2(int type) {
        this.type = type;
    }
}
