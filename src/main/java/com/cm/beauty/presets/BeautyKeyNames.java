/*
 * Builds a table that maps each SimpleBeautyType to a string parameter key such as "big_eye". The
 * constructor writes all 27 pairs through getMap, which reads the map held by mapLazy. That map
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
    public final HashMap<SimpleBeautyType, String> getMap() {
        return (HashMap<SimpleBeautyType, String>) mapLazy.getValue();
    }

    /**
     * Each put is a separate getMap call. Every pair lands in one table only if the holder
     * returns the same map on each read.
     */
    public BeautyKeyNames() {
        getMap().put(SimpleBeautyType.SHARPEN, "skin_sharpen");
        getMap().put(SimpleBeautyType.BIG_EYE, "big_eye");
        getMap().put(SimpleBeautyType.RUDDY, "skin_ruddy");
        getMap().put(SimpleBeautyType.SKIN_WHITENING, "skin_whitening");
        getMap().put(SimpleBeautyType.TEETH_WHITE, "teeth_whiten");
        getMap().put(SimpleBeautyType.JAW_SHAPE, "jaw_shape");
        getMap().put(SimpleBeautyType.CHEEKBONE_WIDTH, "cheekbone_width");
        getMap().put(SimpleBeautyType.CHIN_LENGTH, "chin_length");
        getMap().put(SimpleBeautyType.EYE_BRIGHT, "eye_brighten");
        getMap().put(SimpleBeautyType.EYE_DISTANCE, "eye_distance");
        getMap().put(SimpleBeautyType.EYE_HEIGHT, "eye_height");
        getMap().put(SimpleBeautyType.EYE_TILT, "eye_tilt");
        getMap().put(SimpleBeautyType.FACE_WIDTH, "face_width");
        getMap().put(SimpleBeautyType.FOREHEAD, "forehead");
        getMap().put(SimpleBeautyType.JAW_WIDTH, "jaw_width");
        getMap().put(SimpleBeautyType.LIP_THICKNESS, "lip_thickness");
        getMap().put(SimpleBeautyType.MOUTH_SIZE, "mouth_size");
        getMap().put(SimpleBeautyType.NASOLABIAL_FOLDS, "remove_nasolabial_floads");
        getMap().put(SimpleBeautyType.NOSE_LIFT, "nose_lift");
        getMap().put(SimpleBeautyType.NOSE_RIDGE_WIDTH, "nose_ridge_width");
        getMap().put(SimpleBeautyType.NOSE_SIZE, "nose_size");
        getMap().put(SimpleBeautyType.NOSE_TIP_SIZE, "nose_tip_size");
        getMap().put(SimpleBeautyType.NOSE_WIDTH, "nose_width");
        getMap().put(SimpleBeautyType.SHORTEN_FACE, "shorten_face");
        getMap().put(SimpleBeautyType.SKIN_SMOOTH, "skin_smooth");
        getMap().put(SimpleBeautyType.SKIN_SMOOTHING_EYES, "remove_pouch");
        getMap().put(SimpleBeautyType.THIN_FACE, "thin_face");
    }

    /**
     * One entry, built from this class, the property name "map" and a getter descriptor returning
     * java.util.HashMap.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyKeyNames.class), "map", "getMap()Ljava/util/HashMap;"))};
}
