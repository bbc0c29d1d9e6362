/*
 * Mutable bundle that describes one frame to render: the raw bytes, their source mode, the source
 * width and height, an optional filter size, a format code and a scale factor. All four
 * constructors end in the eight-argument one, which fills defaults of 0 for the filter size and
 * 1.0 for the scale. The source mode and frame bytes are null-checked there and in their setters,
 * while every other field accepts any value.
 */
package com.galravan.beauty.model;

import com.galravan.beauty.model.datamode.AbsSourceDataMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.NonNull;

public final class MMRenderFrameParams {

    public @NonNull
    AbsSourceDataMode sourceDataMode;

    public @NonNull byte[] frameData;

    public int sourceDataWidth;

    public int sourceDataHeight;

    public int filterWidth;

    public int filterHeight;

    public int dataFormat;

    public float scaleFactor;

    /**
     * Only bit 0x80 of mask is read; when set, the passed scaleFactor is replaced by 1.0, otherwise
     * it is kept, e.g. mask=0x80 with 2.5 gives 1.0 and mask=0 with 2.5 gives 2.5. No other bit of mask is
     * read, and the marker argument is never used.
     */
    public MMRenderFrameParams(AbsSourceDataMode sourceDataMode, byte[] frameData, int sourceDataWidth,
                               int sourceDataHeight, int filterWidth, int filterHeight,
                               int dataFormat, float scaleFactor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(sourceDataMode, frameData, sourceDataWidth, sourceDataHeight, filterWidth, filterHeight, dataFormat, (mask & 0x80) != 0 ? 1.0F : scaleFactor);
    }

    /**
     * Takes an explicit filter size but fixes scaleFactor at 1.0.
     */
    public MMRenderFrameParams(@NonNull AbsSourceDataMode sourceDataMode, @NonNull byte[] frameData,
                               int sourceDataWidth, int sourceDataHeight, int filterWidth,
                               int filterHeight, int dataFormat) {
        this(sourceDataMode, frameData, sourceDataWidth, sourceDataHeight, filterWidth, filterHeight, dataFormat, 1.0F);
    }

    /**
     * Leaves filterWidth and filterHeight at 0 and scaleFactor at 1.0, so only the source size
     * describes the frame.
     */
    public MMRenderFrameParams(@NonNull AbsSourceDataMode sourceDataMode, @NonNull byte[] frameData,
                               int sourceDataWidth, int sourceDataHeight, int dataFormat) {
        this(sourceDataMode, frameData, sourceDataWidth, sourceDataHeight, 0, 0, dataFormat, 1.0F);
    }

    public MMRenderFrameParams(@NonNull AbsSourceDataMode sourceDataMode, @NonNull byte[] frameData,
                               int sourceDataWidth, int sourceDataHeight, int filterWidth,
                               int filterHeight, int dataFormat, float scaleFactor) {
        super();
        // Both checks run before any field is assigned, so a null source mode or frame buffer is
        // rejected by Intrinsics before the object holds either value.
        Intrinsics.checkNotNullParameter(sourceDataMode, "sourceDataMode");
        Intrinsics.checkNotNullParameter(frameData, "frameData");
        this.sourceDataMode = sourceDataMode;
        this.frameData = frameData;
        this.sourceDataWidth = sourceDataWidth;
        this.sourceDataHeight = sourceDataHeight;
        this.filterWidth = filterWidth;
        this.filterHeight = filterHeight;
        this.dataFormat = dataFormat;
        this.scaleFactor = scaleFactor;
    }

    public final int getDataFormat() {
        return dataFormat;
    }

    public final int getFilterHeight() {
        return filterHeight;
    }

    public final int getFilterWidth() {
        return filterWidth;
    }

    public final @NonNull byte[] getFrameData() {
        return frameData;
    }

    public final float getScaleFactor() {
        return scaleFactor;
    }

    public final int getSourceDataHeight() {
        return sourceDataHeight;
    }

    public final @NonNull AbsSourceDataMode getSourceDataMode() {
        return sourceDataMode;
    }

    public final int getSourceDataWidth() {
        return sourceDataWidth;
    }

    public final void setDataFormat(int dataFormat) {
        this.dataFormat = dataFormat;
    }

    public final void setFilterHeight(int filterHeight) {
        this.filterHeight = filterHeight;
    }

    public final void setFilterWidth(int filterWidth) {
        this.filterWidth = filterWidth;
    }

    public final void setFrameData(@NonNull byte[] frameData) {
        // The argument is checked under the label <set-?> rather than the field name.
        Intrinsics.checkNotNullParameter(frameData, "<set-?>");
        this.frameData = frameData;
    }

    public final void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public final void setSourceDataHeight(int sourceDataHeight) {
        this.sourceDataHeight = sourceDataHeight;
    }

    public final void setSourceDataMode(@NonNull AbsSourceDataMode sourceDataMode) {
        Intrinsics.checkNotNullParameter(sourceDataMode, "<set-?>");
        this.sourceDataMode = sourceDataMode;
    }

    public final void setSourceDataWidth(int sourceDataWidth) {
        this.sourceDataWidth = sourceDataWidth;
    }
}
