/*
 * Decides whether a makeup type id may be used. Style and LUT ids are gated by
 * GestureSupport.INSTANCE.isEightAuthorized(). The six types registered in the constructor map to
 * a feature id that is checked with isFeatureEnabled, and any other id is refused.
 */
package com.cm.beauty.makeup;

import com.cm.beauty.core.FeatureIds;
import com.cm.beauty.core.GestureSupport;
import com.cm.beauty.loader.ModelLoaderBase;
import com.galravan.beauty.module.beauty.MakeupType;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 美妆功能合法性校验
 */
public final class MakeupFeatureFilter extends ModelLoaderBase {
    /**
     * Keyed by MakeupType type strings; an id missing from this map is reported as unsupported.
     */
    @NotNull
    public HashMap<String, Object> featureMap;



    public MakeupFeatureFilter() {
        this.featureMap = new HashMap();
        this.featureMap.put(MakeupType.MAKEUP_LIP.getType(), FeatureIds.FEATURE_MAKEUIP_LIP);
        this.featureMap.put(MakeupType.MAKEUP_EYEBOW.getType(), FeatureIds.FEATURE_MAKEUIP_EYEBROW);
        this.featureMap.put(MakeupType.MAKEUP_EYESHADOW.getType(), FeatureIds.FEATURE_MAKEUIP_EYESHADOW);
        this.featureMap.put(MakeupType.MAKEUP_PUPIL.getType(), FeatureIds.FEATURE_MAKEUIP_PUPIL);
        this.featureMap.put(MakeupType.MAKEUP_BLUSH.getType(), FeatureIds.FEATURE_MAKEUIP_BLUSH);
        this.featureMap.put(MakeupType.MAKEUP_FACIAL.getType(), FeatureIds.FEATURE_MAKEUIP_FACIAL);
    }

    public boolean isFeatureSupported(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "id");

        // Style and LUT are tested before the map, so map entries for them would never be
        // consulted.
        if (Intrinsics.areEqual(id, MakeupType.MAKEUP_STYLE.getType()) || Intrinsics.areEqual(id, MakeupType.MAKEUP_LUT.getType())) {
            return GestureSupport.INSTANCE.isEightAuthorized();
        }
        Object mapped = this.featureMap.get(id);
        if (mapped != null) {
            Object featureId = mapped;
            return GestureSupport.INSTANCE.isFeatureEnabled(featureId);
        } else {
            return false;
        }
    }
}
