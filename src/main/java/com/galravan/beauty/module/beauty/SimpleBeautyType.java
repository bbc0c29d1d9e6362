/*
 * Individual face and skin adjustments set through IBeautyModule.setValue and used as keys of its
 * auto-beauty maps. Each constant's string key is its name in lowercase, e.g. NOSE_RIDGE_WIDTH
 * carries "nose_ridge_width".
 */
package com.galravan.beauty.module.beauty;

import androidx.annotation.NonNull;

public enum SimpleBeautyType {
    SKIN_WHITENING("skin_whitening"),
    SKIN_SMOOTH("skin_smooth"),
    SHARPEN("sharpen"),
    BIG_EYE("big_eye"),
    THIN_FACE("thin_face"),
    RUDDY("ruddy"),
    JAW_SHAPE("jaw_shape"),
    FACE_WIDTH("face_width"),
    CHIN_LENGTH("chin_length"),
    FOREHEAD("forehead"),
    SHORTEN_FACE("shorten_face"),
    EYE_TILT("eye_tilt"),
    EYE_DISTANCE("eye_distance"),
    NOSE_LIFT("nose_lift"),
    NOSE_SIZE("nose_size"),
    NOSE_WIDTH("nose_width"),
    NOSE_RIDGE_WIDTH("nose_ridge_width"),
    NOSE_TIP_SIZE("nose_tip_size"),
    LIP_THICKNESS("lip_thickness"),
    MOUTH_SIZE("mouth_size"),
    NASOLABIAL_FOLDS("nasolabial_folds"),

    /**
     * Ordinals follow declaration order, so inserting a constant above TEETH_WHITE shifts the
     * ordinal of every constant after it.
     */
    EYE_HEIGHT("eye_height"),
    EYE_BRIGHT("eye_bright"),
    SKIN_SMOOTHING_EYES("skin_smoothing_eyes"),
    CHEEKBONE_WIDTH("cheekbone_width"),
    JAW_WIDTH("jaw_width"),
    TEETH_WHITE("teeth_white");

    public final @NonNull String type;

    SimpleBeautyType(String type) {
        this.type = type;
    }

    public final @NonNull String getType() {
        return type;
    }
}
