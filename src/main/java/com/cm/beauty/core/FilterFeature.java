/*
 * Micro (face shape) and lookup filter features whose licence is asked through
 * GestureSupport.isFilterFeatureEnabled; type is the id handed to the licence check.
 */
package com.cm.beauty.core;

public enum FilterFeature {
    FEATURE_MICRO_NOSEWIDTH(1),
    FEATURE_MICRO_FACEWIDTH(2),
    FEATURE_MICRO_JAWSHAP(3),
    FEATURE_MICRO_CHINLENGTH(4),
    FEATURE_MICRO_FOREHEAD(5),
    FEATURE_MICRO_SHORTENFACE(6),
    FEATURE_MICRO_NASOLABIAFOLDASEA(7),
    FEATURE_MICRO_EYETILT(8),
    FEATURE_MICRO_EYEDISTANCE(9),
    FEATURE_MICRO_SKIN_SMOOTHING_EYES(10),
    FEATURE_MICRO_EYEHEIGHT(11),
    FEATURE_MICRO_NOSESIZE(12),
    FEATURE_MICRO_NOSELIFT(13),
    FEATURE_MICRO_NOSERIDGEWIDTH(14),
    FEATURE_MICRO_NOSETIPZISE(15),
    FEATURE_MICRO_LTHICKNESS(16),
    FEATURE_MICRO_MOUTHSIZE(17),
    FEATURE_MICRO_JAW_WIDTH(18),
    FEATURE_MICRO_CHEEKBONEWIDTH(19),
    FEATURE_MICRO_TEETHWHITEN(20),
    FEATURE_MICRO_EYEBRIGHTEN(21),
    FEATURE_LOOKUP(22);

    public final int type;

    FilterFeature(int type) {
        this.type = type;
    }
}
