/*
 * Links each SimpleBeautyType to the feature constant that controls it. Six basic skin and face
 * types map to BeautyFeature values, and the other 21 map to FilterFeature values. isSupported
 * looks up a type's feature and asks GestureSupport whether that feature is enabled.
 */
package com.cm.beauty.features;

import com.cm.beauty.core.BeautyFeature;
import com.cm.beauty.core.FilterFeature;
import com.cm.beauty.core.GestureSupport;
import com.cm.beauty.loader.ModelLoaderBase;
import com.galravan.beauty.module.beauty.SimpleBeautyType;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class FeatureBeautyMap extends ModelLoaderBase {
    /**
     * Values are typed as Object because they mix BeautyFeature and FilterFeature constants.
     */
    @NotNull
    public HashMap<SimpleBeautyType, Object> featureMap = new HashMap();

    public FeatureBeautyMap() {
        // The first six entries, BIG_EYE through SHARPEN, use BeautyFeature. Every entry from
        // NOSE_WIDTH onward uses a FilterFeature constant.
        featureMap.put(SimpleBeautyType.BIG_EYE, BeautyFeature.FEATURE_BEAUTY_BIGEYE);
        featureMap.put(SimpleBeautyType.SKIN_WHITENING, BeautyFeature.FEATURE_BEAUTY_WHITEN);
        featureMap.put(SimpleBeautyType.SKIN_SMOOTH, BeautyFeature.FEATURE_BEAUTY_SMOOTH);
        featureMap.put(SimpleBeautyType.RUDDY, BeautyFeature.FEATURE_BEAUTY_RUDDY);
        featureMap.put(SimpleBeautyType.THIN_FACE, BeautyFeature.FEATURE_BEAUTY_THINFACE);
        featureMap.put(SimpleBeautyType.SHARPEN, BeautyFeature.FEATURE_BEAUTY_SHARPEN);
        featureMap.put(SimpleBeautyType.NOSE_WIDTH, FilterFeature.FEATURE_MICRO_NOSEWIDTH);
        featureMap.put(SimpleBeautyType.FACE_WIDTH, FilterFeature.FEATURE_MICRO_FACEWIDTH);
        featureMap.put(SimpleBeautyType.JAW_SHAPE, FilterFeature.FEATURE_MICRO_JAWSHAP);
        featureMap.put(SimpleBeautyType.CHIN_LENGTH, FilterFeature.FEATURE_MICRO_CHINLENGTH);
        featureMap.put(SimpleBeautyType.FOREHEAD, FilterFeature.FEATURE_MICRO_FOREHEAD);
        featureMap.put(SimpleBeautyType.SHORTEN_FACE, FilterFeature.FEATURE_MICRO_SHORTENFACE);
        featureMap.put(SimpleBeautyType.NASOLABIAL_FOLDS, FilterFeature.FEATURE_MICRO_NASOLABIAFOLDASEA);
        featureMap.put(SimpleBeautyType.EYE_TILT, FilterFeature.FEATURE_MICRO_EYETILT);
        featureMap.put(SimpleBeautyType.EYE_DISTANCE, FilterFeature.FEATURE_MICRO_EYEDISTANCE);
        featureMap.put(SimpleBeautyType.SKIN_SMOOTHING_EYES, FilterFeature.FEATURE_MICRO_SKIN_SMOOTHING_EYES);
        featureMap.put(SimpleBeautyType.EYE_HEIGHT, FilterFeature.FEATURE_MICRO_EYEHEIGHT);
        featureMap.put(SimpleBeautyType.NOSE_SIZE, FilterFeature.FEATURE_MICRO_NOSESIZE);
        featureMap.put(SimpleBeautyType.NOSE_LIFT, FilterFeature.FEATURE_MICRO_NOSELIFT);
        featureMap.put(SimpleBeautyType.NOSE_RIDGE_WIDTH, FilterFeature.FEATURE_MICRO_NOSERIDGEWIDTH);
        featureMap.put(SimpleBeautyType.NOSE_TIP_SIZE, FilterFeature.FEATURE_MICRO_NOSETIPZISE);
        featureMap.put(SimpleBeautyType.LIP_THICKNESS, FilterFeature.FEATURE_MICRO_LTHICKNESS);
        featureMap.put(SimpleBeautyType.MOUTH_SIZE, FilterFeature.FEATURE_MICRO_MOUTHSIZE);
        featureMap.put(SimpleBeautyType.JAW_WIDTH, FilterFeature.FEATURE_MICRO_JAW_WIDTH);
        featureMap.put(SimpleBeautyType.CHEEKBONE_WIDTH, FilterFeature.FEATURE_MICRO_CHEEKBONEWIDTH);
        featureMap.put(SimpleBeautyType.TEETH_WHITE, FilterFeature.FEATURE_MICRO_TEETHWHITEN);
        featureMap.put(SimpleBeautyType.EYE_BRIGHT, FilterFeature.FEATURE_MICRO_EYEBRIGHTEN);
    }

    /**
     * For a type missing from featureMap, the feature is null and the method returns false without
     * calling GestureSupport. Otherwise the result is whatever isFeatureEnabled reports for the
     * mapped feature. For example, BIG_EYE is checked as FEATURE_BEAUTY_BIGEYE.
     */
    public boolean isSupported(@NotNull SimpleBeautyType id) {
        Object feature = this.featureMap.get(id);
        return feature != null && GestureSupport.INSTANCE.isFeatureEnabled(feature);
    }
}
