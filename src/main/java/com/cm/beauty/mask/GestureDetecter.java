/*
 * Singleton CVDetector.Detecter that answers whether a gesture type may be detected. The type is
 * looked up in GestureSupport's getSupportGestureMap: an unknown type returns false, and a known
 * one is passed to isFeatureEnabled. StickerDetector stores this instance in its gestureDetecter
 * field.
 */
package com.cm.beauty.mask;

import com.cm.beauty.core.GestureSupport;
import com.cm.beauty.core.GestureSupportInfo;
import com.galravan.camera.cv.gesture.CVDetector;

import kotlin.jvm.internal.Intrinsics;

public final class GestureDetecter implements CVDetector.Detecter {
    public static final GestureDetecter instance;

    @Override
    public final boolean gestureDetect(String type) {
        GestureSupport support = GestureSupport.INSTANCE;
        Intrinsics.checkParameterIsNotNull(type, "type");
        GestureSupportInfo gesture = (GestureSupportInfo) support.getSupportGestureMap().get(type);
        if (gesture != null) {
            GestureSupportInfo matched = gesture;
            return support.isFeatureEnabled(matched);
        } else {
            return false;
        }
    }

    public GestureDetecter() {
    }

    static {
        GestureDetecter detecter = new GestureDetecter();
        instance = detecter;
    }
}
