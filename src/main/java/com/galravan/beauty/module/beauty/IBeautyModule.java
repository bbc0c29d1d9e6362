/*
 * Abstract face-beauty module built on IModule. Subclasses take a strength from -1.0 to 1.0 for
 * each SimpleBeautyType, choose the ruddy, whitening and face-lift variants from BeautyType,
 * toggle full smoothing and apply auto-beauty presets.
 */
package com.galravan.beauty.module.beauty;

import com.galravan.beauty.filter.BeautyType;
import com.galravan.beauty.module.IModule;

import java.util.Map;

import androidx.annotation.FloatRange;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class IBeautyModule extends IModule {

    public abstract void setValue(@NonNull SimpleBeautyType beautyType,
                                  @FloatRange(
                                          from = -1.0D,
                                          to = 1.0D
                                  ) float value);

    public abstract void setRuddyType(@NonNull BeautyType.RUDDYTYPE ruddyType);

    public abstract void setWhiteType(@NonNull BeautyType.WHITETYPE whiteType);

    public abstract void setFaceLiftType(@NonNull BeautyType.FACELIFTTYPE faceLiftType);

    public abstract void setFullSmooth(boolean isSmooth);

    public abstract void setAutoBeauty(@NonNull AutoBeautyType autoBeautyType);

    /**
     * Returns the feature strengths linked to the given preset as a map keyed by SimpleBeautyType,
     * or null.
     */
    public abstract @Nullable
    Map<SimpleBeautyType, Float> getAutoValues(@NonNull AutoBeautyType autoBeautyType);
}
