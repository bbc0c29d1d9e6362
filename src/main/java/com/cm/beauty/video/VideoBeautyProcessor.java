package com.cm.beauty.video;

import com.cm.beauty.model.ModelSetter;
import com.galravan.camera.cv.CMFrameInfo;
import com.galravan.camera.cv.CMParamsInfo;
import com.cosmoscv.videoprocessor.VideoProcessor;

import hj.i0_2;
import hj.k0_2;

import ik.h1_2;
import ik.m1_2;

import java.io.File;

import qm.m_2;

import sk.o_2;

public final class VideoBeautyProcessor implements ModelSetter {

    public final i0_2 videoProcessor = k0_2.b(VideoProcessorFactory.INSTANCE);
    public final i0_2 mmParamsInfo = k0_2.b(MmParamsInfoFactory.INSTANCE);
    public final i0_2 frameInfo = k0_2.b(CmFrameInfoFactory.INSTANCE);
    public final i0_2 paramsInfo = k0_2.b(ParamsInfoFactory.INSTANCE);
    public final i0_2 mmFrameInfo = k0_2.b(MmFrameInfoFactory.INSTANCE);
    public volatile boolean modelLoaded;
    public volatile String fdModelPath;
    public volatile String faModelPath;
    public volatile boolean prepared;


    public final VideoProcessor getVideoProcessor() {
        i0_2 lazy = this.videoProcessor;
        o_2 property = delegatedProperties[0];
        return (VideoProcessor) lazy.getValue();
    }


    public final CMParamsInfo getMmParamsInfo() {
        i0_2 lazy = this.mmParamsInfo;
        o_2 property = delegatedProperties[1];
        return (CMParamsInfo) lazy.getValue();
    }


    public final CMFrameInfo getFrameInfo() {
        i0_2 lazy = this.frameInfo;
        o_2 property = delegatedProperties[2];
        return (CMFrameInfo) lazy.getValue();
    }

    public final CMParamsInfo getParamsInfo() {
        i0_2 lazy = this.paramsInfo;
        o_2 property = delegatedProperties[3];
        return (CMParamsInfo) lazy.getValue();
    }


    /**
     * 设置需要用到的beauty模型地址 需要2个参数
     * 第一个是 fa 模型地址，第二个是 fd 模型地址，两个文件都存在时才生效
     *
     * @param getModel 模型文件地址
     */
    @Override
    public void setModelPaths(@m_2 String[] getModel) {
        if (getModel != null && getModel.length >= 2) {
            String faModelPath = getModel[0];
            String fdModelPath = getModel[1];
            if (new File(faModelPath).exists() && new File(fdModelPath).exists()) {
                this.faModelPath = faModelPath;
                this.fdModelPath = fdModelPath;
                this.modelLoaded = false;
            }
        }
    }

    public static final o_2[] delegatedProperties = {m1_2.u(new h1_2(m1_2.d(VideoBeautyProcessor.class), "mVideoProcessor", "getMVideoProcessor()Lcom/cosmoscv/videoprocessor/VideoProcessor;")), m1_2.u(new h1_2(m1_2.d(VideoBeautyProcessor.class), "mMMParamsInfo", "getMMMParamsInfo()Lcom/galravan/camera/cv/CMParamsInfo;")), m1_2.u(new h1_2(m1_2.d(VideoBeautyProcessor.class), "mCMFrameInfo", "getMCMFrameInfo()Lcom/galravan/camera/cv/CMFrameInfo;")), m1_2.u(new h1_2(m1_2.d(VideoBeautyProcessor.class), "mParamsInfo", "getMParamsInfo()Lcom/galravan/camera/cv/CMParamsInfo;")), m1_2.u(new h1_2(m1_2.d(VideoBeautyProcessor.class), "mMMFrame", "getMMMFrame()Lcom/galravan/camera/cv/CMFrameInfo;"))};

    public final CMFrameInfo getMmFrameInfo() {
        i0_2 lazy = this.mmFrameInfo;
        o_2 property = delegatedProperties[4];
        return (CMFrameInfo) lazy.getValue();
    }

}
