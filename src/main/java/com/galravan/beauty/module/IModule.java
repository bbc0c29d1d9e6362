/*
 * Base for beauty modules that hold two engine references, a LightningEngineFilter and a
 * FaceDetectable. Both start null, are filled together by insertModule or one at a
 * time by the setters, and only the filter is cleared by removeModule. The getters therefore
 * return null until a module has been inserted.
 */
package com.galravan.beauty.module;

import com.cm.beauty.detect.FaceDetectable;
import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.mask.LightningEngineFilter;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.CallSuper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IModule {
    public @Nullable
    FaceDetectable filterChainOperator;
    public @Nullable
    LightningEngineFilter lightningEngineFilter;

    public final @Nullable
    FaceDetectable getFilterChainOperator() {
        return filterChainOperator;
    }

    public final @Nullable
    LightningEngineFilter getLightningEngineFilter() {
        return lightningEngineFilter;
    }

    /**
     * Both arguments are null-checked before either field is written.
     */
    public final void insertModule(@NonNull LightningEngineFilter lightningEngineFilter,
                                   @NonNull FaceDetectable filterChainOperator) {
        Intrinsics.checkNotNullParameter(lightningEngineFilter, "lightningEngineFilter");
        Intrinsics.checkNotNullParameter(filterChainOperator, "filterChainOperator");
        this.lightningEngineFilter = lightningEngineFilter;
        this.filterChainOperator = filterChainOperator;
    }

    /**
     * Does nothing in this class and accepts null; subclasses may override it to receive CV info.
     */
    public void setMMCVInfo(@Nullable CMCVInfo cmcvInfo) {
    }

    /**
     * Clears only lightningEngineFilter, so filterChainOperator keeps its reference until it is
     * set again; overrides are marked to call this super method.
     */
    @CallSuper
    public void removeModule() {
        this.lightningEngineFilter = null;
    }

    public final void setFilterChainOperator(@Nullable FaceDetectable faceDetectable) {
        filterChainOperator = faceDetectable;
    }

    public final void setLightningEngineFilter(@Nullable LightningEngineFilter faceFilter) {
        lightningEngineFilter = faceFilter;
    }
}
