/*
 * Builds three filters lazily and links them in the constructor: face detect filter, then group
 * filter, then texture filter. renderFrame drives one frame. It loads the input texture id and
 * size into the head filter, forwards face detection info when given, and has the head filter
 * draw, which hands the texture to the group. The texture filter at the end keeps the last texture
 * id it receives in textureId.
 */
package com.cm.beauty.core;

import com.cm.beauty.filter.FaceDetectGroupFilter;
import com.cm.beauty.filter.TextureFilter;
import com.cm.beauty.input.FaceDetectFilter;
import com.galravan.beauty.model.MMRenderFrameParams;
import com.galravan.camera.cv.CMCVInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * Filter chain: face detect filter, then the group filter, then the end texture filter.
 */

public final class BeautyPipeline {


    @NotNull
    public final Lazy groupFilterLazy = LazyKt.lazy(GroupFilterFactory.INSTANCE);
    @NotNull
    public final Lazy faceDetectFilterLazy = LazyKt.lazy(FaceDetectFilterFactory.INSTANCE);
    @NotNull
    public final Lazy textureFilterLazy = LazyKt.lazy(TextureFilterFactory.INSTANCE);

    /**
     * Calling the getters here creates all three lazy filters at construction. The links must
     * exist before renderFrame, or drawFrame would find no targets to send to.
     */
    public BeautyPipeline() {
        getFaceDetectFilter().addTarget(getGroupFilter());
        getGroupFilter().addTarget(getTextureFilter());
    }

    @NotNull
    public final FaceDetectGroupFilter getGroupFilter() {
        Lazy groupLazy = groupFilterLazy;
        KProperty property = delegatedProperties[0];
        return (FaceDetectGroupFilter) groupLazy.getValue();
    }

    @NotNull
    public final TextureFilter getTextureFilter() {
        Lazy textureLazy = textureFilterLazy;
        KProperty property = delegatedProperties[2];
        return (TextureFilter) textureLazy.getValue();
    }

    @NotNull
    public final FaceDetectFilter getFaceDetectFilter() {
        Lazy textureLazy = faceDetectFilterLazy;
        KProperty property = delegatedProperties[1];
        return (FaceDetectFilter) textureLazy.getValue();
    }

    /**
     * A textureId of 0 still reaches the head filter, but drawFrame then sends nothing onward.
     */
    public final void renderFrame(int textureId, @NotNull MMRenderFrameParams renderFrameParams, @Nullable CMCVInfo cmcvInfo) {
        Intrinsics.checkParameterIsNotNull(renderFrameParams, "renderFrameParams");

        FaceDetectFilter faceDetectFilter = getFaceDetectFilter();
        // drawFrame reads texture_in, so it must be set before the draw call below.
        faceDetectFilter.texture_in = textureId;
        faceDetectFilter.setWidth(renderFrameParams.getFilterWidth());
        faceDetectFilter.setHeight(renderFrameParams.getFilterHeight());
        // With a null cmcvInfo no face info is sent this frame, and nothing is cleared.
        if (cmcvInfo != null) {
            faceDetectFilter.setMMCVInfo(cmcvInfo);
        }
        faceDetectFilter.drawFrame();
    }

    public static final KProperty[] delegatedProperties = new KProperty[]{
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyPipeline.class), "rootGroup", "getRootGroup()Lcom/galravan/beauty/filter/basic/ModuleRootGroupFilter;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyPipeline.class), "headerTextureInputFilter", "getHeaderTextureInputFilter()Lcom/galravan/beauty/filter/basic/input/HeaderTextureInputFilter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BeautyPipeline.class), "modulesEndFilter", "getModulesEndFilter()Lcom/galravan/beauty/filter/basic/ModulesEndFilter;"))};
}
