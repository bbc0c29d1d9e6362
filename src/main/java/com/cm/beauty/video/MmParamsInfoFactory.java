/*
 * Zero-argument Kotlin function that returns a new CMParamsInfo(1) on each invoke;
 * VideoBeautyProcessor passes INSTANCE to lazy() for mmParamsInfo.
 */
package com.cm.beauty.video;

import com.galravan.camera.cv.CMParamsInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MmParamsInfoFactory extends Lambda implements Function0 {

	public MmParamsInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new CMParamsInfo(1);
	}

	public static final MmParamsInfoFactory INSTANCE = new MmParamsInfoFactory();
}
