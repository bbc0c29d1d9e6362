/*
 * Builds the middle filter of BeautyPipeline: a face detection group holding one EffectFilter.
 */
package com.cm.beauty.core;

import com.cm.beauty.effect.EffectFilter;
import com.cm.beauty.filter.FaceDetectGroupFilter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * <p>
 * Creates the group filter of BeautyPipeline.
 */
public final class GroupFilterFactory extends Lambda<FaceDetectGroupFilter> implements Function0<FaceDetectGroupFilter> {

    public static final GroupFilterFactory INSTANCE = new GroupFilterFactory();

    public GroupFilterFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final FaceDetectGroupFilter invoke() {
        // Each invoke creates a fresh EffectFilter in a one-element list. Adding filters to this
        // list changes what runs between the face detect filter and the texture filter.
        List<? extends BasicFilter> filterList = CollectionsKt.listOf(new EffectFilter());
        return new FaceDetectGroupFilter(filterList);
    }
}
