/*
 * Drives makeup effects by queuing each request as a Message for one dedicated HandlerThread,
 * whose callback makes the matching lightningEngineFilter call. Public methods first check that
 * the module has not been removed and that the MakeupFeatureFilter allows the feature, then post a
 * message. Because of that, engine calls run one at a time, in the order they were posted.
 * addMakeup adds a step first: it reads metadata.json on a ThreadUtils worker to decide which
 * feature the package needs, and only then posts its message.
 */
package com.cm.beauty.makeup

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.cm.beauty.body.RangeCheck
import com.galravan.baseutil.thread.ThreadUtils
import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.camera.mask.LightningEngineFilter
import com.galravan.camera.util.FileUtil
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class MakeupBeautyModule : IMakeupBeautyModule() {

    /**
     * Message codes; the callback in init branches on these to pick the engine call.
     */
    private val MSG_ADD_MAKEUP = 1
    private val MSG_SET_VALUE = 2
    private val MSG_LIP_TEXTURE = 3
    private val MSG_REMOVE_MAKEUP = 4
    private val MSG_CLEAR = 5
    /**
     * Built on first use through the function object MakeupAuthFactory, which Kotlin lazy accepts
     * as its initializer.
     */
    private val iAuth by lazy(MakeupAuthFactory)
    private fun getAuth(): MakeupFeatureFilter {
        return iAuth
    }
    private val rangeCheck by lazy(RangeCheckFactory)
    /**
     * Assigned once in init; every posted message goes to its looper, so the callback never runs
     * on the caller's thread.
     */
    private val handler: Handler
    /**
     * Set by removeModule; once true, isActive makes addMakeup, changeLipTextureType, removeMakeup
     * and setValue return without posting.
     */
    private var removed = false
    private fun isActive(): Boolean {
        if (removed) {
            Log.v("mediaRender", "module has been removed and can't use anymore!")
            return false
        }
        return true
    }

    init {
        val thread = HandlerThread("MakeupBeautyModuleThread")
        thread.start()
        // The callback returns true, so each message counts as handled, including codes and enum
        // values no branch matches.
        handler = Handler(thread.looper, Handler.Callback { msg ->
            val what = msg.what
            if (what == MSG_ADD_MAKEUP) {
                val tem = msg.obj as String
                lightningEngineFilter?.addLibraryPath(tem)
                lightningEngineFilter?.addMakeup(tem)
            } else if (what == MSG_SET_VALUE) {
                // SetValueHolder carries both type and value, because Message.obj holds only one
                // object.
                val holder = msg.obj as SetValueHolder
                val type = holder.type
                val value = holder.value
                when (type) {
                    MakeupType.MAKEUP_BLUSH -> {
                        lightningEngineFilter?.setMakeupIntensity("makeup_blush", value)
                    }
                    MakeupType.MAKEUP_EYESHADOW -> {
                        lightningEngineFilter?.setMakeupIntensity("makeup_eyes", value)
                    }
                    MakeupType.MAKEUP_LIP -> {
                        lightningEngineFilter?.setMakeupIntensity("makeup_lips", value)
                    }
                    MakeupType.MAKEUP_PUPIL -> {
                        lightningEngineFilter?.setMakeupIntensity("makeup_pupil", value)
                    }
                    MakeupType.MAKEUP_EYEBOW -> {
                        lightningEngineFilter?.setMakeupIntensity("makeup_eyebrow", value)
                    }
                    MakeupType.MAKEUP_STYLE -> {
                        lightningEngineFilter?.setMakeupIntensity("makeup_all", value)
                    }
                    MakeupType.MAKEUP_LUT -> {
                        lightningEngineFilter?.setMakeupIntensity("makeup_lut", value)
                    }
                    MakeupType.MAKEUP_FACIAL -> {
                    }
                }
            } else if (what == MSG_LIP_TEXTURE) {
                // Maps the public texture constants to engine indices: DEFAULT 0, NATURAL 1, FROG
                // 2, MIRROR 3, FLASH 4; any other int reaches no branch and changes nothing.
                val textureType = msg.obj as Int
                when (textureType) {
                    IMakeupBeautyModule.LIP_TEXTURE_TYPE_DEFAULT -> {
                        lightningEngineFilter?.setLipsTexture(0)
                    }
                    IMakeupBeautyModule.LIP_TEXTURE_TYPE_NATURAL -> {
                        lightningEngineFilter?.setLipsTexture(
                            1
                        )
                    }
                    IMakeupBeautyModule.LIP_TEXTURE_TYPE_FROG -> {
                        lightningEngineFilter?.setLipsTexture(
                            2
                        )
                    }
                    IMakeupBeautyModule.LIP_TEXTURE_TYPE_MIRROR -> {
                        lightningEngineFilter?.setLipsTexture(
                            3
                        )
                    }
                    IMakeupBeautyModule.LIP_TEXTURE_TYPE_FLASH -> {
                        lightningEngineFilter?.setLipsTexture(
                            4
                        )
                    }
                }
            } else if (what == MSG_REMOVE_MAKEUP) {
                // Single parts are removed by their engine key, while MAKEUP_STYLE removes every
                // makeup layer at once.
                val makeupType = msg.obj as MakeupType
                when (makeupType) {
                    // 阴影
                    MakeupType.MAKEUP_EYESHADOW -> lightningEngineFilter?.removeMakeupWithType(
                        "makeup_eyes"
                    )
                    // 唇彩
                    MakeupType.MAKEUP_LIP -> lightningEngineFilter?.removeMakeupWithType(
                        "makeup_lips"
                    )
                    // 瞳孔
                    MakeupType.MAKEUP_PUPIL -> lightningEngineFilter?.removeMakeupWithType(
                        "makeup_pupil"
                    )
                    // 眉毛
                    MakeupType.MAKEUP_EYEBOW -> lightningEngineFilter?.removeMakeupWithType(
                        "makeup_eyebrow"
                    )
                    // 腮红
                    MakeupType.MAKEUP_BLUSH -> lightningEngineFilter?.removeMakeupWithType(
                        "makeup_blush"
                    )
                    // 整体妆容
                    MakeupType.MAKEUP_STYLE -> lightningEngineFilter?.removeMakeupAll()
                    // 人脸
                    MakeupType.MAKEUP_FACIAL -> lightningEngineFilter?.removeMakeupWithType(
                        "makeup_facial"
                    )
                    MakeupType.MAKEUP_LUT -> {
                    }
                }
            } else if (what == MSG_CLEAR) {
                // removeModule's clear carries the filter, as the field may be null by the time it
                // runs.
                (msg.obj as LightningEngineFilter? ?: lightningEngineFilter)?.removeMakeupAll()
            }
            true
        })
    }

    /**
     * Function objects passed to lazy, so the filter and the registry are built on first access,
     * not when the module is constructed.
     */
    object MakeupAuthFactory : () -> MakeupFeatureFilter {
        override fun invoke(): MakeupFeatureFilter {
            return MakeupFeatureFilter()
        }
    }

    object RangeCheckFactory : () -> RangeCheck {
        override fun invoke(): RangeCheck {
            return RangeCheck()
        }
    }

    /**
     * The metadata read and the permission check run off the caller's thread; only the engine
     * calls are queued on the handler thread.
     */
    override fun addMakeup(path: String) {
        if (!isActive()) return
        ThreadUtils.execute(2) {
            // 读取资源文件中的妆容类型
            val configFile = File("$path/metadata.json")
            // bodyConfig holds either a makeup key or one of two error texts; the error texts
            // match no permission branch below, so they end up in the log.
            val bodyConfig = if (!configFile.exists()) {
                "file not found"
            } else {
                try {
                    val jsonString = FileUtil.readString(configFile)
                    // Expects the top-level "makeup" value to be a JSONArray of objects that each
                    // have a string "type"; a wrong shape throws a cast or JSON exception, which
                    // the catch turns into the parse-failed text.
                    val makeupArray = (JSONObject(jsonString)["makeup"]) as JSONArray
                    val makeupType: String
                    // 整体美型存在直接设置
                    if (makeupArray.length() != 0) {
                        var has = false
                        // A "makeup_lut" entry anywhere in the array marks the package as a full
                        // style. For example, [{"type":"makeup_blush"},{"type":"makeup_lut"}]
                        // yields "makeup_all".
                        for (index in 0 until makeupArray.length()) {
                            val item=makeupArray[index] as JSONObject
                            val type=item["type"] as String
                            if (type =="makeup_lut"){
                                has=true
                                break
                            }
                        }
                        // Without a LUT entry only the first entry decides. For example,
                        // [{"type":"makeup_lips"},{"type":"makeup_blush"}] yields "makeup_lips",
                        // so only MAKEUP_LIP permission is checked.
                        makeupType = if (has){
                            "makeup_all"

                        } else{
                            val item = makeupArray[0] as JSONObject
                            val type = item["type"] as String
                            type
                        }


                    } else {
                        val item = makeupArray[0] as JSONObject
                        val type = item["type"] as String
                        makeupType = type
                    }
                    makeupType
                } catch (e: Throwable) {
                    Log.v("mediaRender", e.message.toString())
                    e.printStackTrace()
                    "metadata.json parse failed"
                }
            }
            // 选择的美型或者整体美型有授权才进行设置
            if ((bodyConfig == "makeup_blush" && getAuth().isFeatureSupported(
                    MakeupType.MAKEUP_BLUSH.type
                ))
                ||
                (bodyConfig == "makeup_pupil" && getAuth().isFeatureSupported(
                    MakeupType.MAKEUP_PUPIL.type
                ))
                ||
                (bodyConfig == "makeup_lips" && getAuth().isFeatureSupported(
                    MakeupType.MAKEUP_LIP.type
                ))
                ||
                (bodyConfig == "makeup_facial" && getAuth().isFeatureSupported(
                    MakeupType.MAKEUP_FACIAL.type
                ))
                ||
                (bodyConfig == "makeup_eyebrow" && getAuth().isFeatureSupported(
                    MakeupType.MAKEUP_EYEBOW.type
                ))
                ||
                (bodyConfig == "makeup_eyes" && getAuth().isFeatureSupported(
                    MakeupType.MAKEUP_EYESHADOW.type
                ))
                ||
                (bodyConfig == "makeup_all" && getAuth().isFeatureSupported(
                    MakeupType.MAKEUP_STYLE.type
                ))
            ) {
                // The path itself is posted; the callback registers it as a library path and then
                // adds it as makeup.
                val msg = Message.obtain()
                msg.what = MSG_ADD_MAKEUP
                msg.obj = path
                handler!!.sendMessage(msg)
            } else {
                // Logs the error text, or a type that is unknown or not permitted.
                Log.v("mediaRender", bodyConfig)
            }

        }
    }

    /**
     * Texture changes require MAKEUP_LIP permission; without it the call is silently dropped.
     */
    override fun changeLipTextureType(lipTextureType: Int) {
        if (!isActive()) return
        if (getAuth().isFeatureSupported(MakeupType.MAKEUP_LIP.type)) {
            val msg = Message.obtain()
            msg.what = MSG_LIP_TEXTURE
            msg.obj = lipTextureType
            handler!!.sendMessage(msg)
        }
    }

    /**
     * Posts the same clear as removeModule's first step, so the callback removes all makeup.
     */
    override fun clear() {
        val msg = Message.obtain()
        msg.what = MSG_CLEAR
        handler!!.sendMessage(msg)
    }

    /**
     * No permission check here; any MakeupType is posted, and the callback decides which engine
     * key it maps to.
     */
    override fun removeMakeup(type: MakeupType) {
        if (!isActive()) return
        val msg = Message.obtain()
        msg.what = MSG_REMOVE_MAKEUP
        msg.obj = type
        handler.sendMessage(msg)
    }

    /**
     * Posts a clear holding the current filter, asks the looper to quit once the queued messages
     * have run, then calls the parent's removeModule. The removed flag is set last, so isActive
     * keeps returning true until the parent call has returned.
     */
    override fun removeModule() {
        val msg = Message.obtain()
        msg.what = MSG_CLEAR
        msg.obj = lightningEngineFilter
        handler!!.sendMessage(msg)
        // 释放线程
        handler.looper.quitSafely()
        super.removeModule()
        removed = true
    }

    /**
     * rangeCheck.checkRange runs before the permission check, so it sees every value, including
     * values for features that are not permitted.
     */
    override fun setValue(type: MakeupType, value: Float) {
        if (!isActive()) return
        rangeCheck.checkRange(type.type, value)
        // 根据权限初始化设置
        if (getAuth().isFeatureSupported(type.type)) {
            val msg = Message.obtain()
            msg.what = MSG_SET_VALUE
            msg.obj = SetValueHolder(type, value)
            handler!!.sendMessage(msg)
        }
    }

    /**
     * Data class bundling a makeup type with its intensity; the callback unpacks it to choose the
     * engine key.
     */
    data class SetValueHolder(
        val type: MakeupType,
        val value: Float
    )
}
