/*
 * Abstract body-beauty module built on IModule; subclasses apply a strength for one BeautyBodyType
 * at a time, with the value annotated to stay from -1.0 to 1.0.
 */
package com.galravan.beauty.module.beauty;

import com.galravan.beauty.module.IModule;

import androidx.annotation.FloatRange;

import androidx.annotation.NonNull;

public abstract class IBeautyBodyModule extends IModule {
    public abstract void setValue(@NonNull BeautyBodyType beautyBodyType,
                                  @FloatRange(
                                          from = -1.0D,
                                          to = 1.0D
                                  ) float value);
}
