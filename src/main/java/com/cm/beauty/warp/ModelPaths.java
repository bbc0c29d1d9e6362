/*
 * Builds absolute paths for seven model entries by joining a root directory with fixed names. For
 * example, a root of /x/models gives /x/models/face_detect_v4.0_model for faceDetectPath.
 * getAbsolutePath resolves a relative root against the process working directory. Nothing here
 * checks that the entries exist.
 */
package com.cm.beauty.warp;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 记录模型地址数据
 */
public final class ModelPaths {
    @NotNull
    public final String faAttributeModelPath;
    public final String faceDetectPath;
    public final String faceDetectLitePath;
    public final String animojiPath;
    public final String objectDetectPath;
    public final String segmentPath;
    public final String bodyLandmarkPath;

    public ModelPaths(@NotNull String rootPath) {
        this.faAttributeModelPath = new File(rootPath, "face_attribute_v1.9_model").getAbsolutePath();


        this.faceDetectLitePath = new File(rootPath, "face_detect_lite_v4.0_model")
                .getAbsolutePath();
        this.faceDetectPath = new File(rootPath, "face_detect_v4.0_model")
                .getAbsolutePath();
        this.animojiPath = new File(rootPath, "animoji_v3.0_model")
                .getAbsolutePath();
        this.objectDetectPath = new File(rootPath, "object_detect_v2.0_model")
                .getAbsolutePath();
        this.segmentPath = new File(rootPath, "segment_v2.0_model")
                .getAbsolutePath();
        this.bodyLandmarkPath = new File(rootPath, "bodylandmark_v1.0_model")
                .getAbsolutePath();
    }
}
