/*
 * Channel qianye_live/live_beauty: hands each call to one call of the beauty SDK. init checks the
 * licence, then creates the render manager and the modules and registers them; the module and
 * frame calls answer an error until then. release() unregisters the modules and
 * releases the render manager.
 */
package com.galdadex.app.beauty

import android.app.Activity
import com.galravan.beauty.CosmosBeautySDK
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.BeautyBodyType
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.beauty.MakeupType
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.beauty.module.lookup.ILookupModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.beauty.module.sticker.MaskLoadCallback
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

class LiveBeautyPlugin(private val activity: Activity, messenger: BinaryMessenger) {
    /**
     * Dart must open a channel under this same name, or no call reaches handle.
     */
    private val channel = MethodChannel(messenger, "qianye_live/live_beauty")
    /**
     * A non-null renderManager marks that createModules finished, and handle relies on this for
     * every name in METHODS.
     */
    private var renderManager: IMMRenderModuleManager? = null
    private var beautyModule: IBeautyModule? = null
    private var bodyModule: IBeautyBodyModule? = null
    private var lookupModule: ILookupModule? = null
    private var stickerModule: IStickerModule? = null
    private var makeupModule: IMakeupBeautyModule? = null

    init {
        // Any exception thrown by handle becomes a beauty_error reply. This covers an unknown type
        // name in valueOf, a missing argument hit by !!, or a value of the wrong type.
        channel.setMethodCallHandler { call, result ->
            try {
                handle(call, result)
            } catch (e: Exception) {
                result.error("beauty_error", e.message, null)
            }
        }
    }

    private fun handle(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "init") {
            // A missing license or modelPath is passed on as an empty string. The check's result
            // is sent back whether it passed or not.
            val auth = CosmosBeautySDK.init(activity, call.argument<String>("license") ?: "", call.argument<String>("modelPath") ?: "")
            // The SDK's own checks keep refusing features and frames while the licence is not valid.
            if (renderManager == null) {
                createModules()
            }
            result.success(mapOf("isSucceed" to auth.isSucceed, "code" to auth.code, "msg" to auth.msg))
            return
        }
        val manager = renderManager
        // A name outside METHODS skips this check and ends in notImplemented, even before init.
        if (manager == null && call.method in METHODS) {
            result.error("not_initialized", "init has not succeeded", null)
            return
        }
        val type = call.argument<String>("type")
        // value must come from Dart as a double, and it is 0 when absent. An int there fails the
        // cast and is answered as beauty_error.
        val value = call.argument<Double>("value")?.toFloat() ?: 0f
        when (call.method) {
            "setBeautyValue" -> beautyModule!!.setValue(SimpleBeautyType.valueOf(type!!), value)
            "setBodyValue" -> bodyModule!!.setValue(BeautyBodyType.valueOf(type!!), value)
            "addMakeup" -> makeupModule!!.addMakeup(call.argument<String>("path")!!)
            "setMakeupValue" -> makeupModule!!.setValue(MakeupType.valueOf(type!!), value)
            "removeMakeup" -> makeupModule!!.removeMakeup(MakeupType.valueOf(type!!))
            "setLookup" -> lookupModule!!.run {
                setEffect(call.argument<String>("path")!!)
                // When no intensity is sent, the effect gets intensity 1.
                setIntensity(call.argument<Double>("intensity")?.toFloat() ?: 1f)
            }
            "addSticker" -> stickerModule!!.addMaskModel(File(call.argument<String>("path")!!), object : MaskLoadCallback {
                // The load result, when the SDK reports one, goes to Dart on its own.
                override fun onMaskLoadSuccess(model: com.galravan.camera.mask.MaskModel?) {
                    // Dart receives true when a model loaded and false when the callback brings
                    // null.
                    channel.invokeMethod("onStickerLoaded", model != null)
                }
            })
            "clear" -> {
                lookupModule!!.clear()
                stickerModule!!.clear()
                makeupModule!!.clear()
            }
            "renderFrame" -> {
                // renderFrame replies with the manager's own result and returns, so the shared
                // null reply below is not sent twice. rotation defaults to 0 and mirror to false.
                result.success(manager!!.renderFrame(call.argument<ByteArray>("bytes")!!, call.argument<Int>("width")!!,
                    call.argument<Int>("height")!!, call.argument<Int>("format")!!, call.argument<Int>("rotation") ?: 0,
                    call.argument<Boolean>("mirror") ?: false))
                return
            }
            else -> {
                result.notImplemented()
                return
            }
        }
        // Every other handled call replies null once the module call has returned.
        result.success(null)
    }

    private fun createModules() {
        val manager = CosmosBeautySDK.createRenderModuleManager()
        manager.prepare(true, null as IMMRenderModuleManager.IDetectGestureCallback?, null, null)
        beautyModule = CosmosBeautySDK.createBeautyModule()
        bodyModule = CosmosBeautySDK.createBeautyBodyModule()
        lookupModule = CosmosBeautySDK.createLookupModule()
        stickerModule = CosmosBeautySDK.createStickerModule()
        makeupModule = CosmosBeautySDK.createMakeupBeautyModule()
        // If a create call gave null, the !! here throws and renderManager stays null, so the next
        // init tries again.
        listOf(beautyModule, bodyModule, lookupModule, stickerModule, makeupModule).forEach { manager.registerModule(it!!) }
        // The field is set last, so a failure anywhere above leaves the plugin uninitialized.
        renderManager = manager
    }

    fun release() {
        // The handler is removed first, so no channel call can arrive while the modules are being
        // torn down.
        channel.setMethodCallHandler(null)
        // When init never created the modules, there is nothing to unregister or release.
        val manager = renderManager ?: return
        listOf(beautyModule, bodyModule, lookupModule, stickerModule, makeupModule).forEach { manager.unRegisterModule(it!!) }
        manager.release()
        renderManager = null
    }

    private companion object {
        /**
         * These are the names that need createModules to have run. A name handled in the when
         * block but missing here would reach a null module through !!.
         */
        val METHODS = setOf("setBeautyValue", "setBodyValue", "addMakeup", "setMakeupValue", "removeMakeup",
            "setLookup", "addSticker", "clear", "renderFrame")
    }
}
