/*
 * Defines the contract for a render module manager. Callers prepare it with optional listeners for
 * model loading, gesture, face and body detection, register modules, and render frames from a
 * texture, an OES texture, a parameter object or a raw byte buffer, each call returning an Int.
 */
package com.galravan.beauty.module

import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.module.sticker.DetectRect
import com.cosmoscv.SingleFaceInfo
import com.cosmoscv.bodylandmark.BodyLandmarkPostInfo

interface IMMRenderModuleManager {

    /**
     * All callback parameters default to null. A call such as prepare(true, g, f) fits both later
     * overloads, and Kotlin picks the one leaving the fewest defaults unfilled, which is the
     * two-callback form.
     */
    fun prepare(isStatic: Boolean,
                listener: CVModelStatusListener? = null,
                gestureCallback: IDetectGestureCallback? = null,
                faceCallback: IDetectFaceCallback? = null)

    fun prepare(isStatic: Boolean,
                gestureCallback: IDetectGestureCallback? = null,
                faceCallback: IDetectFaceCallback? = null)

    fun prepare(isStatic: Boolean,
                gestureCallback: IDetectGestureCallback? = null,
                faceCallback: IDetectFaceCallback? = null,
                bodyCallback: IDetectBodyCallback? = null)

    fun destroyModuleChain()

    fun registerModule(module: IModule)
    fun unRegisterModule(module: IModule)

    fun renderFrame(textureId: Int, targetTextureID: Int, width: Int, height: Int, yuv2rgb: Boolean, horizonMirror: Boolean = false): Int
    fun renderOESFrame(textureId: Int, targetTextureID: Int, width: Int, height: Int, yuv2rgb: Boolean, horizonMirror: Boolean = false): Int

    fun renderFrame(params: MMRenderFrameParams, horizonMirror: Boolean = false): Int
    /**
     * This overload is told apart from the one above by its argument order: the target texture
     * comes first and there is no mirror flag.
     */
    fun renderFrame(targetTextureID: Int, params: MMRenderFrameParams): Int

    /**
     * Unlike the texture overloads, horizonMirror must be passed here; only isStatic has a
     * default.
     */
    fun renderFrame(data: ByteArray, width: Int, height: Int, format: Int, rotation: Int, horizonMirror: Boolean, isStatic: Boolean = false): Int

    fun release()

    interface CVModelStatusListener {

        fun onCvModelLoadStatus(isSuccess: Boolean)
    }

    interface IDetectGestureCallback {

        fun onDetectGesture(gesture: String, rect: DetectRect)

        fun onGestureMiss()
    }

    interface IDetectFaceCallback {

        fun onDetectFace(face: Int)

        fun onDetectFaceFeatures(faces: Array<SingleFaceInfo>?)
    }

    fun detectStaticPic(isStatic: Boolean)

    interface IDetectBodyCallback {

        fun onDetectBodyFeatures(features: BodyLandmarkPostInfo?)
    }

    fun setMultiFaceCount(maxFaceCount : Int)

    fun setBodyDetectEnable(enable: Boolean)
}
