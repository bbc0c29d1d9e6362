/*
 * Wraps a list of filters as one FaceDetectSingleLineGroup that also carries the FaceDetectable
 * type.
 */
package com.cm.beauty.filter;

import com.cm.beauty.detect.FaceDetectable;
import com.galravan.camera.mask.FaceDetectSingleLineGroup;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import project.android.imageprocessing.filter.BasicFilter;

public final class FaceDetectGroupFilter extends FaceDetectSingleLineGroup implements FaceDetectable {

    public FaceDetectGroupFilter(@NotNull List<? extends BasicFilter> filters) {
        // The raw List cast lets a list of any BasicFilter subtype pass to the superclass
        // constructor.
        super((List) filters);
    }
}
