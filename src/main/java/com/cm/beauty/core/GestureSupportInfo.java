/*
 * Gesture triggers that GestureSupport maps by name; type is the id handed to the licence check
 * in isGestureEnabled.
 */
package com.cm.beauty.core;

public enum GestureSupportInfo {
    FEATURE_TRIGGER_HEART(1),
    FEATURE_TRIGGER_FINGERHEART(2),
    FEATURE_TRIGGER_FIVE(3),
    FEATURE_TRIGGER_YEAH(4),
    FEATURE_TRIGGER_ONE(5),
    FEATURE_TRIGGER_BAOQUAN(6),
    FEATURE_TRIGGER_BAINIAN(7),
    FEATURE_TRIGGER_EIGHT(8),
    FEATURE_TRIGGER_ZAN(9),
    FEATURE_TRIGGER_FIST(10),
    FEATURE_TRIGGER_OK(11),
    FEATURE_TRIGGER_CALL(12),
    FEATURE_TRIGGER_ROCK(13);

    public final int type;

    GestureSupportInfo(int type) {
        this.type = type;
    }
}
