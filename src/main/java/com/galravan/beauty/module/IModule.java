/*
 * Base for beauty modules that hold two engine references, a LightningEngineFilter and a
 * FaceDetectable. Both start null, are filled together by insertModule$beauty_release or one at a
 * time by the setters, and only the filter is cleared by removeModule. The getters therefore
 * return null until a module has been inserted.
 */
package com.galravan.beauty.module;

import com.cm.beauty.filterchain.FaceDetectable;
import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.mask.LightningEngineFilter;

import runtime.ParameterChecks;

import hints.MustCallSuper;

import nullability.NonNullValue;
import nullability.NullableValue;

public class IModule {
    public @NullableValue
    FaceDetectable filterChainOperator;
    public @NullableValue
    LightningEngineFilter lightningEngineFilter;

    public final @NullableValue
    FaceDetectable getFilterChainOperator() {
        return filterChainOperator;
    }

    public final @NullableValue
    LightningEngineFilter getLightningEngineFilter() {
        return lightningEngineFilter;
    }

    /**
     * Both arguments are null-checked before either field is written.
     */
    public final void insertModule$beauty_release(@NonNullValue LightningEngineFilter lightningEngineFilter,
                                                  @NonNullValue FaceDetectable filterChainOperator) {
        ParameterChecks.checkNotNull(lightningEngineFilter, "lightningEngineFilter");
        ParameterChecks.checkNotNull(filterChainOperator, "filterChainOperator");
        this.lightningEngineFilter = lightningEngineFilter;
        this.filterChainOperator = filterChainOperator;
    }

    /**
     * Does nothing in this class and accepts null; subclasses may override it to receive CV info.
     */
    public void setMMCVInfo(@NullableValue CMCVInfo cmcvInfo) {
    }

    /**
     * Clears only lightningEngineFilter, so filterChainOperator keeps its reference until it is
     * set again; overrides are marked to call this super method.
     */
    @MustCallSuper
    public void removeModule() {
        this.lightningEngineFilter = null;
    }

    public final void setFilterChainOperator(@NullableValue FaceDetectable faceDetectable) {
        filterChainOperator = faceDetectable;
    }

    public final void setLightningEngineFilter(@NullableValue LightningEngineFilter faceFilter) {
        lightningEngineFilter = faceFilter;
    }
}
