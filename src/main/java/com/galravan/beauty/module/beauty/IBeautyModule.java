/*
 * Abstract face-beauty module built on IModule. Subclasses take a strength from -1.0 to 1.0 for
 * each SimpleBeautyType, choose the ruddy, whitening and face-lift variants from BeautyType,
 * toggle full smoothing and apply auto-beauty presets.
 */
package com.galravan.beauty.module.beauty;

import com.galravan.beauty.filter.BeautyType;
import com.galravan.beauty.module.IModule;

import java.util.Map;

import hints.FloatBounds;

import nullability.NonNullValue;
import nullability.NullableValue;

public abstract class IBeautyModule extends IModule {

    public abstract void setValue(@NonNullValue SimpleBeautyType beautyType,
                                  @FloatBounds(
                                          from = -1.0D,
                                          to = 1.0D
                                  ) float value);

    public abstract void setRuddyType(@NonNullValue BeautyType.RUDDYTYPE ruddyType);

    public abstract void setWhiteType(@NonNullValue BeautyType.WHITETYPE whiteType);

    public abstract void setFaceLiftType(@NonNullValue BeautyType.FACELIFTTYPE faceLiftType);

    public abstract void setFullSmooth(boolean isSmooth);

    public abstract void setAutoBeauty(@NonNullValue AutoBeautyType autoBeautyType);

    /**
     * Returns the feature strengths linked to the given preset as a map keyed by SimpleBeautyType,
     * or null.
     */
    public abstract @NullableValue
    Map<SimpleBeautyType, Float> getAutoValues(@NonNullValue AutoBeautyType autoBeautyType);
}
