/*
 * Zero-argument Kotlin function that returns a new CMFrameInfo on each invoke;
 * VideoBeautyProcessor passes INSTANCE to lazy() for frameInfo.
 */
package com.cm.beauty.video;

import com.galravan.camera.cv.CMFrameInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CmFrameInfoFactory extends Lambda implements Function0 {

	public CmFrameInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new CMFrameInfo();
	}

	public static final CmFrameInfoFactory INSTANCE = new CmFrameInfoFactory();
}
