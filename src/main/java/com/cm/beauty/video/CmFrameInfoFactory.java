package com.cm.beauty.video;

import com.galravan.camera.cv.CMFrameInfo;

import hk.a_2;

import ik.o0_2;

public final class CmFrameInfoFactory extends o0_2 implements a_2 {

	public CmFrameInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new CMFrameInfo();
	}

	public static final CmFrameInfoFactory INSTANCE = new CmFrameInfoFactory();
}
