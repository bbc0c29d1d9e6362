/*
 * Forwards beauty settings to the LightningEngineFilter returned by getLightningEngineFilter(),
 * skipping every filter call when that is null. setValue runs rangeCheck.checkRange and then
 * applyBeautyValue, which looks up a face-beauty id for the SimpleBeautyType and sets the value on
 * the filter. setAutoBeauty pushes a whole preset from autoValues through the same
 * applyBeautyValue path. The three lazy fields are built on first access.
 */
package com.cm.beauty.body

import com.cm.beauty.features.FeatureBeautyMap
import com.cm.beauty.core.GestureSupport
import com.cm.beauty.presets.BeautyKeyNames
import com.cm.beauty.presets.BeautyPresets
import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.camera.mask.LightningEngineFilter

open class CmBeautyModule : IBeautyModule() {

    var beautySupport = FeatureBeautyMap()
    val rangeCheck: RangeCheck by lazy {
        RangeCheck()
    }

    val autoValues: BeautyPresets by lazy {
        BeautyPresets()
    }

    val simpleBeautyToFaceBeautyID: BeautyKeyNames by lazy {
        BeautyKeyNames()
    }

    private var faceLiftType: BeautyType.FACELIFTTYPE = BeautyType.FACELIFTTYPE.FACELIFT_V2


    override fun setWhiteType(whiteType: BeautyType.WHITETYPE) {
        // 美白类型
        if (beautySupport.isSupported(SimpleBeautyType.SKIN_WHITENING)) {
            // The enum ordinal is passed straight through as the sub version, so the third
            // constant gives 2; ordinals above 2 change nothing.
            when (whiteType.ordinal) {
                0 -> {
                    getLightningEngineFilter()?.setWhitenV3SubVersion(0)
                }
                1 -> {
                    getLightningEngineFilter()?.setWhitenV3SubVersion(1)
                }
                2 -> {
                    getLightningEngineFilter()?.setWhitenV3SubVersion(2)
                }
            }
        }
    }

    override fun setFullSmooth(isEnable: Boolean) {
        // 全肤质
        getLightningEngineFilter()?.setFullSmoothEnable(isEnable)
    }

    override fun getAutoValues(type: AutoBeautyType): MutableMap<SimpleBeautyType, Float>? {
        if (this.autoValues.getPreset(type) == null) {
            return null
        }
        // getPreset is called a second time here, after the null check above it.
        val presets = autoValues.getPreset(type)!!
        // Returns a clone so that a caller editing the map does not alter the stored preset.
        return presets.clone() as HashMap<SimpleBeautyType, Float>
    }

    override fun setAutoBeauty(type: AutoBeautyType) {
        // When this flag is false the whole call does nothing.
        if (GestureSupport.INSTANCE.isHeartAuthorized) {
            val levelNoneMap =
                this.autoValues.getPreset(AutoBeautyType.AUTOBEAUTY_NULL)
            val levelFeatureMap = autoValues.getPreset(type)
            // 首先修改已有的值
            if (levelFeatureMap == null || levelNoneMap == null) {
                return
            }
            // 所有已经存在字段，都应该改变
            for (map in levelNoneMap) {
                if (levelFeatureMap.containsKey(map.key)) {
                    // Passing false skips the support check in applyBeautyValue.
                    applyBeautyValue(map.key, levelFeatureMap[map.key]!!, false)
                    // 美白类型清零
                    if (map.key == SimpleBeautyType.SKIN_WHITENING) {
                        if (beautySupport.isSupported(SimpleBeautyType.SKIN_WHITENING)) {
                            getLightningEngineFilter()?.setWhitenV3SubVersion(0)
                        }
                    }
                    if (map.key == SimpleBeautyType.RUDDY) {
                        if (beautySupport.isSupported(SimpleBeautyType.RUDDY)) {
                            getLightningEngineFilter()?.setDegreeV3SubVersion(0)
                        }
                    }
                } else {
                    applyBeautyValue(map.key, map.value, false)
                }
            }
        }
    }

    override fun setFaceLiftType(faceliftType: BeautyType.FACELIFTTYPE) {
        // 校验美型
        if (beautySupport.isSupported(SimpleBeautyType.BIG_EYE) || beautySupport.isSupported(
                SimpleBeautyType.THIN_FACE
            )
        ) {
            // Runs if either big eye or thin face is supported, and passes the ordinal as the warp
            // version.
            getLightningEngineFilter()?.setFaceWarpVersion(faceliftType.ordinal)
        }
    }

    open fun applyBeautyValue(type: SimpleBeautyType, value: Float, isList: Boolean) {
        // A false isList bypasses beautySupport, so the value goes to the filter unchecked.
        if (!isList || beautySupport.isSupported(type)) {// isList 为 true 时表示需要校验
            getLightningEngineFilter()?.let { filter: LightningEngineFilter ->
                val realCode = simpleBeautyToFaceBeautyID.getMap()[type]
                filter.setFaceBeautyValue(realCode, value)
            }
        }
    }

    override fun setRuddyType(ruddyType: BeautyType.RUDDYTYPE) {
        // 红润类型
        if (beautySupport.isSupported(SimpleBeautyType.RUDDY)) {
            // Only the first two ordinals are handled; any other leaves the sub version unchanged.
            when (ruddyType.ordinal) {
                0 -> {
                    getLightningEngineFilter()?.setDegreeV3SubVersion(0)
                }
                1 -> {
                    getLightningEngineFilter()?.setDegreeV3SubVersion(1)
                }
            }
        }
    }


    override fun setValue(type: SimpleBeautyType, value: Float) {
        //常规美颜
        rangeCheck.checkRange(type.type, value)
        applyBeautyValue(type, value, true)
    }

}
