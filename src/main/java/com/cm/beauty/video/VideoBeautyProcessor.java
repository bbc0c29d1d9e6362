/*
 * Holds the native video processor, its frame and parameter objects, and the face model paths it
 * needs. Each heavy object is a Kotlin lazy value, built by a factory singleton on the first
 * getter call and reused afterwards. Because lazy() defaults to synchronized mode, that first
 * creation happens once across threads. setModelPaths records new paths and clears modelLoaded;
 * ModelLoadTask later reads those paths, calls LoadModel and writes the result back. The volatile
 * fields carry these values between the setting thread and the loading thread.
 */
package com.cm.beauty.video;

import com.cm.beauty.model.ModelSetter;
import com.galravan.camera.cv.CMFrameInfo;
import com.galravan.camera.cv.CMParamsInfo;
import com.cosmoscv.videoprocessor.VideoProcessor;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.io.File;

import org.jetbrains.annotations.Nullable;

import kotlin.reflect.KProperty;

public final class VideoBeautyProcessor implements ModelSetter {

    /**
     * Entries 0 to 4 of delegatedProperties follow the order of these five fields. The getters
     * fetch the matching entry, but only the Lazy supplies the value.
     */
    public final Lazy videoProcessor = LazyKt.lazy(VideoProcessorFactory.INSTANCE);
    public final Lazy mmParamsInfo = LazyKt.lazy(MmParamsInfoFactory.INSTANCE);
    public final Lazy frameInfo = LazyKt.lazy(CmFrameInfoFactory.INSTANCE);
    public final Lazy paramsInfo = LazyKt.lazy(ParamsInfoFactory.INSTANCE);
    public final Lazy mmFrameInfo = LazyKt.lazy(MmFrameInfoFactory.INSTANCE);
    /**
     * Cleared whenever a new path pair is accepted, and set by ModelLoadTask from LoadModel's
     * result.
     */
    public volatile boolean modelLoaded;
    public volatile String fdModelPath;
    public volatile String faModelPath;
    public volatile boolean prepared;


    public final VideoProcessor getVideoProcessor() {
        Lazy lazy = this.videoProcessor;
        KProperty property = delegatedProperties[0];
        return (VideoProcessor) lazy.getValue();
    }


    public final CMParamsInfo getMmParamsInfo() {
        Lazy lazy = this.mmParamsInfo;
        KProperty property = delegatedProperties[1];
        return (CMParamsInfo) lazy.getValue();
    }


    public final CMFrameInfo getFrameInfo() {
        Lazy lazy = this.frameInfo;
        KProperty property = delegatedProperties[2];
        return (CMFrameInfo) lazy.getValue();
    }

    public final CMParamsInfo getParamsInfo() {
        Lazy lazy = this.paramsInfo;
        KProperty property = delegatedProperties[3];
        return (CMParamsInfo) lazy.getValue();
    }


    /**
     * 设置需要用到的beauty模型地址 需要2个参数
     * 第一个是 fa 模型地址，第二个是 fd 模型地址，两个文件都存在时才生效
     *
     * @param paths 模型文件地址
     */
    @Override
    public void setModelPaths(@Nullable String[] paths) {
        // Fewer than two paths, or either file missing, leaves the old paths and modelLoaded as
        // they were. For example, {fa, fd} where only fa exists changes nothing.
        if (paths != null && paths.length >= 2) {
            String faModelPath = paths[0];
            String fdModelPath = paths[1];
            if (new File(faModelPath).exists() && new File(fdModelPath).exists()) {
                this.faModelPath = faModelPath;
                this.fdModelPath = fdModelPath;
                // Clearing the flag marks the new pair as not yet loaded until ModelLoadTask runs
                // again.
                this.modelLoaded = false;
            }
        }
    }

    /**
     * The property names stored here differ from the Java field names; only the array order ties
     * each entry to its getter.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoBeautyProcessor.class), "mVideoProcessor", "getMVideoProcessor()Lcom/cosmoscv/videoprocessor/VideoProcessor;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoBeautyProcessor.class), "mMMParamsInfo", "getMMMParamsInfo()Lcom/galravan/camera/cv/CMParamsInfo;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoBeautyProcessor.class), "mCMFrameInfo", "getMCMFrameInfo()Lcom/galravan/camera/cv/CMFrameInfo;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoBeautyProcessor.class), "mParamsInfo", "getMParamsInfo()Lcom/galravan/camera/cv/CMParamsInfo;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VideoBeautyProcessor.class), "mMMFrame", "getMMMFrame()Lcom/galravan/camera/cv/CMFrameInfo;"))};

    public final CMFrameInfo getMmFrameInfo() {
        Lazy lazy = this.mmFrameInfo;
        KProperty property = delegatedProperties[4];
        return (CMFrameInfo) lazy.getValue();
    }

}
