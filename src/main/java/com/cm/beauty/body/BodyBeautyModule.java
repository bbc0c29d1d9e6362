/*
 * Controls the body-beauty effect (slimming and long legs) on the camera filter. setValue
 * range-checks each value through a RangeCheck that is built lazily on first use. Then, only
 * when the long-leg feature is enabled, it stores the slimming or long-leg value and turns body
 * beauty on the LightningEngineFilter on if either stored value is non-zero, and off when both are
 * zero. removeModule turns the effect off before the base class removes the module.
 */
package com.cm.beauty.body;

import com.cm.beauty.core.BeautyFeature2;
import com.cm.beauty.core.GestureSupport;
import com.cm.beauty.features.MicroFeatureMap;
import com.galravan.beauty.module.beauty.BeautyBodyType;
import com.galravan.beauty.module.beauty.IBeautyBodyModule;
import com.galravan.camera.mask.LightningEngineFilter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * 智能美体模块
 */
public final class BodyBeautyModule extends IBeautyBodyModule {

    public static final KProperty[] delegatedProperties = {Reflection.property1(
            new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BodyBeautyModule.class),
                    "rangeCheck", "getRangeCheck()Lcom/galravan/beauty/module/beauty/impl/RangeCheck;"))};

    @NotNull
    public MicroFeatureMap bodyParams = new MicroFeatureMap();

    /**
     * Lazily created RangeCheck used for range checks
     */
    public final Lazy registry$delegate;

    /**
     * Last values passed for SLIMMING and LONG_LEG; both start at 0, so the effect counts as off
     * until one of them is set.
     */
    public float slimmingValue;
    public float longLegValue;

    public BodyBeautyModule() {
        // The registry is not built here; RangeCheckFactory creates one RangeCheck for this
        // module on the first getValue call.
        registry$delegate = LazyKt.lazy(RangeCheckFactory.INSTANCE);
    }

    @Override
    public void removeModule() {
        // Body beauty is disabled before super.removeModule, so the filter does not keep the
        // effect switched on once the module is removed.
        LightningEngineFilter lightningEngineFilter = getLightningEngineFilter();
        if (lightningEngineFilter != null) {
            lightningEngineFilter.setBodyBeautyEnable(false);
        }
        super.removeModule();
    }

    @Override
    public void setValue(@NotNull BeautyBodyType type, float value) {
        Intrinsics.checkParameterIsNotNull(type, "type");

        Lazy registry$delegate = this.registry$delegate;
        KProperty kProperty = delegatedProperties[0];
        ((RangeCheck) registry$delegate.getValue()).checkRange(type.getType(), value);
        this.bodyParams.getClass();
        Intrinsics.checkParameterIsNotNull(type, "id");
        // When GestureSupport reports FEATURE_LONG_LEG as disabled, nothing is stored and the
        // filter is left as it is.
        if (GestureSupport.INSTANCE.isFeatureEnabled(
                BeautyFeature2.FEATURE_LONG_LEG)) {
            if (type == BeautyBodyType.SLIMMING) {
                slimmingValue = value;
            } else if (type == BeautyBodyType.LONG_LEG) {
                longLegValue = value;
            }
            // Any type other than the two body types updates neither field but still re-evaluates
            // the toggle. Example: slimming 0.3 with long leg 0 enables the effect; setting
            // slimming back to 0 then disables it.
            if (longLegValue == 0f && this.slimmingValue == 0f) {
                LightningEngineFilter lightningEngineFilter = getLightningEngineFilter();
                if (lightningEngineFilter != null) {
                    lightningEngineFilter.setBodyBeautyEnable(false);
                }
            } else {
                LightningEngineFilter lightningEngineFilter = getLightningEngineFilter();
                if (lightningEngineFilter != null) {
                    lightningEngineFilter.setBodyBeautyEnable(true);
                }
            }
        }
    }

    public static final class RangeCheckFactory extends Lambda implements Function0 {

        public static final RangeCheckFactory INSTANCE = new RangeCheckFactory();

        public RangeCheckFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new RangeCheck();
        }
    }
}
