/*
 * Zero-argument Kotlin function that returns a new CMFrameInfo on each invoke;
 * VideoBeautyProcessor passes INSTANCE to lazy() for mmFrameInfo.
 */
package com.cm.beauty.video;

import com.galravan.camera.cv.CMFrameInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class MmFrameInfoFactory extends Lambda implements Function0 {

	public MmFrameInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new CMFrameInfo();
	}

	public static final MmFrameInfoFactory INSTANCE = new MmFrameInfoFactory();
}
