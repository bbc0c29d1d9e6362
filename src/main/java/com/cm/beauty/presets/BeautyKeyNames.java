/*
 * Builds a table that maps each SimpleBeautyType to a string parameter key such as "big_eye". The
 * constructor writes all 27 pairs through getMap2, which reads the map held by mapLazy. That map
 * is created by MapFactory.instance, which builds an empty HashMap. A type that is not listed gets
 * null from the map.
 */
package com.cm.beauty.presets;

import com.galravan.beauty.module.beauty.SimpleBeautyType;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

import kotlin.reflect.KProperty;

public final class BeautyKeyNames {
    // Lazily created map from beauty type to its parameter key
    public final Lazy mapLazy = LazyKt.lazy(MapFactory.instance);

    /**
     * Casts the holder's value to HashMap. This works because MapFactory.invoke returns a HashMap.
     */
    public final HashMap<SimpleBeautyType, String> getMap2() {
        return (HashMap<SimpleBeautyType, String>) mapLazy.getValue();
    }

    /**
     * Each put is a separate getMap2 call. Every pair lands in one table only if the holder
     * returns the same map on each read.
     */
    public BeautyKeyNames() {
        getMap2().put(SimpleBeautyType.SHARPEN, "skin_sharpen");
        getMap2().put(SimpleBeautyType.BIG_EYE, "big_eye");
        getMap2().put(SimpleBeautyType.RUDDY, "skin_ruddy");
        getMap2().put(SimpleBeautyType.SKIN_WHITENING, "skin_whitening");
        getMap2().put(SimpleBeautyType.TEETH_WHITE, "teeth_whiten");
        getMap2().put(SimpleBeautyType.JAW_SHAPE, "jaw_shape");
        getMap2().put(SimpleBeautyType.CHEEKBONE_WIDTH, "cheekbone_width");
        getMap2().put(SimpleBeautyType.CHIN_LENGTH, "chin_length");
        getMap2().put(SimpleBeautyType.EYE_BRIGHT, "eye_brighten");
        getMap2().put(SimpleBeautyType.EYE_DISTANCE, "eye_distance");
        getMap2().put(SimpleBeautyType.EYE_HEIGHT, "eye_height");
        getMap2().put(SimpleBeautyType.EYE_TILT, "eye_tilt");
        getMap2().put(SimpleBeautyType.FACE_WIDTH, "face_width");
        getMap2().put(SimpleBeautyType.FOREHEAD, "forehead");
        getMap2().put(SimpleBeautyType.JAW_WIDTH, "jaw_width");
        getMap2().put(SimpleBeautyType.LIP_THICKNESS, "lip_thickness");
        getMap2().put(SimpleBeautyType.MOUTH_SIZE, "mouth_size");
        getMap2().put(SimpleBeautyType.NASOLABIAL_FOLDS, "remove_nasolabial_floads");
        getMap2().put(SimpleBeautyType.NOSE_LIFT, "nose_lift");
        getMap2().put(SimpleBeautyType.NOSE_RIDGE_WIDTH, "nose_ridge_width");
        getMap2().put(SimpleBeautyType.NOSE_SIZE, "nose_size");
        getMap2().put(SimpleBeautyType.NOSE_TIP_SIZE, "nose_tip_size");
        getMap2().put(SimpleBeautyType.NOSE_WIDTH, "nose_width");
        getMap2().put(SimpleBeautyType.SHORTEN_FACE, "shorten_face");
        getMap2().put(SimpleBeautyType.SKIN_SMOOTH, "skin_smooth");
        getMap2().put(SimpleBeautyType.SKIN_SMOOTHING_EYES, "remove_pouch");
        getMap2().put(SimpleBeautyType.THIN_FACE, "thin_face");
    }

    /**
     * One entry, built from this class, the property name "map" and a getter descriptor returning
     * java.util.HashMap.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyKeyNames.class), "map", "getMap()Ljava/util/HashMap;"))};
}
