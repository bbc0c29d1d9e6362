/*
 * Holds the suggested value range for each beauty, makeup and body parameter and warns when a
 * value falls outside it. The constructor fills a fixed table of ranges and indexes it by each
 * parameter's type string. checkRange looks the type up and writes an error log for out-of-range
 * values without changing or rejecting them.
 */
package com.cm.beauty.body;

import android.util.Log;

import com.galravan.beauty.module.beauty.BeautyBodyType;
import com.galravan.beauty.module.beauty.MakeupType;
import com.galravan.beauty.module.beauty.SimpleBeautyType;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RangeCheck {

    /**
     * Fixed table of 36 ranges filled in the constructor; byType holds the same objects keyed by
     * their type string.
     */
    public final ParamRange[] ranges;

    public final HashMap<String, ParamRange> byType;

    /**
     * Unknown types are ignored. The bounds are inclusive and compared as floats. For JAW_SHAPE
     * (-1,1) a value of -0.5 passes silently, while RUDDY (0,1) set to 1.2 logs an error holding
     * the type, the range and the value. Nothing is thrown or clamped.
     */
    public final void checkRange(@NotNull String type, float value) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        ParamRange paramRange = this.byType.get(type);
        if (paramRange != null && (value < (float) paramRange.min || value > (float) paramRange.max)) {
            Log.e("BeautySdk", paramRange.type + "\u8bbe\u7f6e\u503c\u8d85\u51fa\u8303\u56f4:\u5efa\u8bae\u8303\u56f4(" + paramRange.min + ',' + paramRange.max + "),\u5f53\u524d\u8bbe\u7f6e\u503c\uff1a" + value);
        }
    }

    /**
     * One parameter's type string together with its integer lower and upper bounds.
     */
    public static final class ParamRange {

        @NotNull
        public String type;

        public int min;

        public int max;

        @NotNull
        public final String getType() {
            return type;
        }

        /**
         * n becomes min and n2 becomes max; both are stored exactly as given.
         */
        public ParamRange(@NotNull String type, int n, int n2) {
            super();
            Intrinsics.checkParameterIsNotNull(type, "type");
            this.type = type;
            min = n;
            max = n2;
        }
    }

    public RangeCheck() {
        // Entries 10 to 21 allow -1 to 1; every other entry, including the makeup and body types,
        // allows 0 to 1.
        ParamRange[] paramRanges = new ParamRange[36];
        paramRanges[0] = new ParamRange(SimpleBeautyType.RUDDY.getType(), 0, 1);
        paramRanges[1] = new ParamRange(SimpleBeautyType.SKIN_WHITENING.getType(), 0, 1);
        paramRanges[2] = new ParamRange(SimpleBeautyType.SKIN_SMOOTH.getType(), 0, 1);
        paramRanges[3] = new ParamRange(SimpleBeautyType.BIG_EYE.getType(), 0, 1);
        paramRanges[4] = new ParamRange(SimpleBeautyType.THIN_FACE.getType(), 0, 1);
        paramRanges[5] = new ParamRange(SimpleBeautyType.FACE_WIDTH.getType(), 0, 1);
        paramRanges[6] = new ParamRange(SimpleBeautyType.SHORTEN_FACE.getType(), 0, 1);
        paramRanges[7] = new ParamRange(SimpleBeautyType.EYE_HEIGHT.getType(), 0, 1);
        paramRanges[8] = new ParamRange(SimpleBeautyType.NASOLABIAL_FOLDS.getType(), 0, 1);
        paramRanges[9] = new ParamRange(SimpleBeautyType.SKIN_SMOOTHING_EYES.getType(), 0, 1);
        paramRanges[10] = new ParamRange(SimpleBeautyType.JAW_SHAPE.getType(), -1, 1);
        paramRanges[11] = new ParamRange(SimpleBeautyType.CHIN_LENGTH.getType(), -1, 1);
        paramRanges[12] = new ParamRange(SimpleBeautyType.FOREHEAD.getType(), -1, 1);
        paramRanges[13] = new ParamRange(SimpleBeautyType.EYE_TILT.getType(), -1, 1);
        paramRanges[14] = new ParamRange(SimpleBeautyType.EYE_DISTANCE.getType(), -1, 1);
        paramRanges[15] = new ParamRange(SimpleBeautyType.NOSE_LIFT.getType(), -1, 1);
        paramRanges[16] = new ParamRange(SimpleBeautyType.NOSE_SIZE.getType(), -1, 1);
        paramRanges[17] = new ParamRange(SimpleBeautyType.NOSE_WIDTH.getType(), -1, 1);
        paramRanges[18] = new ParamRange(SimpleBeautyType.NOSE_RIDGE_WIDTH.getType(), -1, 1);
        paramRanges[19] = new ParamRange(SimpleBeautyType.NOSE_TIP_SIZE.getType(), -1, 1);
        paramRanges[20] = new ParamRange(SimpleBeautyType.LIP_THICKNESS.getType(), -1, 1);
        paramRanges[21] = new ParamRange(SimpleBeautyType.MOUTH_SIZE.getType(), -1, 1);
        paramRanges[22] = new ParamRange(SimpleBeautyType.EYE_BRIGHT.getType(), 0, 1);
        paramRanges[23] = new ParamRange(SimpleBeautyType.TEETH_WHITE.getType(), 0, 1);
        paramRanges[24] = new ParamRange(SimpleBeautyType.CHEEKBONE_WIDTH.getType(), 0, 1);
        paramRanges[25] = new ParamRange(SimpleBeautyType.JAW_WIDTH.getType(), 0, 1);
        paramRanges[26] = new ParamRange(MakeupType.MAKEUP_BLUSH.getType(), 0, 1);
        paramRanges[27] = new ParamRange(MakeupType.MAKEUP_EYEBOW.getType(), 0, 1);
        paramRanges[28] = new ParamRange(MakeupType.MAKEUP_EYESHADOW.getType(), 0, 1);
        paramRanges[29] = new ParamRange(MakeupType.MAKEUP_LIP.getType(), 0, 1);
        paramRanges[30] = new ParamRange(MakeupType.MAKEUP_FACIAL.getType(), 0, 1);
        paramRanges[31] = new ParamRange(MakeupType.MAKEUP_PUPIL.getType(), 0, 1);
        paramRanges[32] = new ParamRange(MakeupType.MAKEUP_STYLE.getType(), 0, 1);
        paramRanges[33] = new ParamRange(MakeupType.MAKEUP_LUT.getType(), 0, 1);
        paramRanges[34] = new ParamRange(BeautyBodyType.SLIMMING.getType(), 0, 1);
        paramRanges[35] = new ParamRange(BeautyBodyType.LONG_LEG.getType(), 0, 1);
        // ranges must be assigned before the loop below, which reads its length and its entries.
        this.ranges = paramRanges;
        this.byType = new HashMap();
        // If two entries share a type string, HashMap.put keeps the later one, so lookups see that
        // entry's range.
        int len = this.ranges.length;
        for (int i = 0; i < len; i++) {
            this.byType.put(this.ranges[i].getType(), this.ranges[i]);
        }
    }
}
