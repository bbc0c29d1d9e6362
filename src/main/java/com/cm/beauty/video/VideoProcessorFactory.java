package com.cm.beauty.video;

import com.cosmoscv.videoprocessor.VideoProcessor;

import hk.a_2;

import ik.o0_2;

public final class VideoProcessorFactory extends o0_2 implements a_2 {

	public VideoProcessorFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new VideoProcessor();
	}

	public static final VideoProcessorFactory INSTANCE = new VideoProcessorFactory();
}
