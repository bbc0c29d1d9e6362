/*
 * Zero-argument Kotlin function that returns a new CMParamsInfo(1) on each invoke;
 * VideoBeautyProcessor passes INSTANCE to lazy() for paramsInfo.
 */
package com.cm.beauty.video;

import com.galravan.camera.cv.CMParamsInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParamsInfoFactory extends Lambda implements Function0 {

	public ParamsInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new CMParamsInfo(1);
	}

	public static final ParamsInfoFactory INSTANCE = new ParamsInfoFactory();
}
