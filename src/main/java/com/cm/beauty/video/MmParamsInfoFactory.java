package com.cm.beauty.video;

import com.galravan.camera.cv.CMParamsInfo;

import hk.a_2;

import ik.o0_2;

public final class MmParamsInfoFactory extends o0_2 implements a_2 {

	public MmParamsInfoFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new CMParamsInfo(1);
	}

	public static final MmParamsInfoFactory INSTANCE = new MmParamsInfoFactory();
}
