package com.cm.beauty.video;

import com.galravan.camera.cv.CMFrameInfo;

import hk.a_2;

import ik.o0_2;

public final class MmFrameInfoFactory extends o0_2 implements a_2 {

	public MmFrameInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new CMFrameInfo();
	}

	public static final MmFrameInfoFactory INSTANCE = new MmFrameInfoFactory();
}
