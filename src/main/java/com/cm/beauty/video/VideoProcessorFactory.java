/*
 * Zero-argument Kotlin function returning a new VideoProcessor, which lazy() calls once to fill
 * VideoBeautyProcessor.videoProcessor.
 */
package com.cm.beauty.video;

import com.cosmoscv.videoprocessor.VideoProcessor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class VideoProcessorFactory extends Lambda implements Function0 {

	public VideoProcessorFactory() {
		super(0);
	}

	@Override
	public Object invoke() {
		return new VideoProcessor();
	}

	public static final VideoProcessorFactory INSTANCE = new VideoProcessorFactory();
}
