/*
 * Answers whether gestures and features are enabled, using one lazily created FileUtils shared
 * through the singleton INSTANCE. Each query returns false when the FileUtils call a() is false;
 * otherwise it returns what one FileUtils method gives for its field g, with the feature's type
 * value added in some queries. isFeatureEnabled picks the query by the runtime type of its
 * argument. A gesture name map, also lazy, is filled once in the static initializer.
 */
package com.cm.beauty.core;

import com.galravan.beauty.auth.FileUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

/**
 * Checks through FileUtils whether gestures and features are authorized.
 */
public final class GestureSupport {
    /**
     * Property references kept beside the two lazy fields; the getters index them as 0 for
     * fileUtils and 1 for the map.
     */
    public static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GestureSupport.class), "fileUtils", "getFileUtils()Lcom/galravan/beauty/auth/FileUtils;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GestureSupport.class), "supportGestureMap", "getSupportGestureMap()Ljava/util/HashMap;"))};
    public static final GestureSupport INSTANCE = new GestureSupport();
    /**
     * Kotlin's default lazy creates the value once under synchronization, so every caller shares
     * one FileUtils.
     */
    public static final Lazy fileUtils$delegate = LazyKt.lazy(FileUtilsFactory.instance);
    /**
     * Filled by the static initializer below; nothing in this class removes entries.
     */
    public static final Lazy supportGestureMap$delegate = LazyKt.lazy(HashMapFactory.instance);

    public final FileUtils getFileUtils() {
        Lazy lazy = fileUtils$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (FileUtils) lazy.getValue();
    }

    public final HashMap<String, GestureSupportInfo> getSupportGestureMap() {
        Lazy lazy = supportGestureMap$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (HashMap) lazy.getValue();
    }

    /**
     * The a() check comes first in every query here, so when it is false no per-gesture method is
     * called.
     */
    public final boolean isHeartAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.k(utils.g);
    }

    public final boolean isFingerHeartAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.m(utils.g);
    }

    public final boolean isFiveAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.c(utils.g);
    }

    public final boolean isYeahAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.p(utils.g);
    }

    public final boolean isOneAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.i(utils.g);
    }

    public final boolean isBaoquanAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.n(utils.g);
    }

    public final boolean isBainianAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.f(utils.g);
    }

    public final boolean isEightAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.g(utils.g);
    }

    public final boolean isZanAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.o(utils.g);
    }

    public final boolean isFistAuthorized() {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.j(utils.g);
    }

    public final boolean isFacerigAuthorized() {
        return isBeautyFeatureEnabled(BeautyFeature.FEATURE_FACERIG);
    }

    public final boolean isLookupEnabled() {
        return isFilterFeatureEnabled(FilterFeature.FEATURE_LOOKUP);
    }

    /**
     * The licence state as the native check left it; isValid answers from it alone.
     */
    public final GestureSupport license() {
        return this;
    }

    public final boolean isValid() {
        return getFileUtils().a();
    }

    /**
     * Checks run in the order BeautyFeature, FilterFeature, FeatureIds, BeautyFeature2, and any
     * other type, such as a String, gives false. For example, a FilterFeature leads to d(g,
     * value.type).
     */
    public final boolean isFeatureEnabled(@NotNull Object value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        if (value instanceof BeautyFeature) {
            return isBeautyFeatureEnabled((BeautyFeature) value);
        }
        if (value instanceof FilterFeature) {
            return isFilterFeatureEnabled((FilterFeature) value);
        }
        if (value instanceof FeatureIds) {
            return isSkinFeatureEnabled((FeatureIds) value);
        }
        // Any BeautyFeature2 value, whatever it holds, gets the answer of isFingerHeartAuthorized.
        if (value instanceof BeautyFeature2) {
            return isFingerHeartAuthorized();
        }
        return false;
    }

    /**
     * The feature's type is passed along with g, so the answer can differ per feature, unlike the
     * gesture queries above, which pass g alone.
     */
    public final boolean isBeautyFeatureEnabled(BeautyFeature value) {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.b(utils.g, value.type);
    }

    public final boolean isFilterFeatureEnabled(FilterFeature value) {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.d(utils.g, value.type);
    }

    public final boolean isSkinFeatureEnabled(FeatureIds value) {
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.e(utils.g, value.type);
    }

    /**
     * Works for any GestureSupportInfo, including the ok, call and rock entries of the map, which
     * have no dedicated query method.
     */
    public final boolean isGestureEnabled(@NotNull GestureSupportInfo value) {
        Intrinsics.checkParameterIsNotNull(value, "feature");
        FileUtils utils = getFileUtils();
        if (!utils.a()) {
            return false;
        }
        return utils.h(utils.g, value.type);
    }

    static {
        // Static initializers run in text order, so INSTANCE and both lazy fields already exist
        // here; moving this block above them would leave supportGestureMap$delegate null. Thirteen
        // names are registered, each mapped to its trigger constant.
        INSTANCE.getSupportGestureMap().put("heart", GestureSupportInfo.FEATURE_TRIGGER_HEART);
        INSTANCE.getSupportGestureMap().put("fingerheart", GestureSupportInfo.FEATURE_TRIGGER_FINGERHEART);
        INSTANCE.getSupportGestureMap().put("five", GestureSupportInfo.FEATURE_TRIGGER_FIVE);
        INSTANCE.getSupportGestureMap().put("yeah", GestureSupportInfo.FEATURE_TRIGGER_YEAH);
        INSTANCE.getSupportGestureMap().put("one", GestureSupportInfo.FEATURE_TRIGGER_ONE);
        INSTANCE.getSupportGestureMap().put("baoquan", GestureSupportInfo.FEATURE_TRIGGER_BAOQUAN);
        INSTANCE.getSupportGestureMap().put("bainian", GestureSupportInfo.FEATURE_TRIGGER_BAINIAN);
        INSTANCE.getSupportGestureMap().put("eight", GestureSupportInfo.FEATURE_TRIGGER_EIGHT);
        INSTANCE.getSupportGestureMap().put("zan", GestureSupportInfo.FEATURE_TRIGGER_ZAN);
        INSTANCE.getSupportGestureMap().put("fist", GestureSupportInfo.FEATURE_TRIGGER_FIST);
        INSTANCE.getSupportGestureMap().put("ok", GestureSupportInfo.FEATURE_TRIGGER_OK);
        INSTANCE.getSupportGestureMap().put("call", GestureSupportInfo.FEATURE_TRIGGER_CALL);
        INSTANCE.getSupportGestureMap().put("rock", GestureSupportInfo.FEATURE_TRIGGER_ROCK);
    }
}
