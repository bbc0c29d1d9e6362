/*
 * Runs a beauty effect chain on camera frames given either as GL textures or as raw byte arrays.
 * Each input is first drawn into an upright 2D texture. Face and body detection then run on CPU
 * pixels: bytes read back from a half-size copy for texture input, or the caller's bytes for byte
 * input. The result, a CMCVInfo, goes to sticker modules and to a BeautyPipeline whose group
 * filter ends with a LightningEngineFilter that registered modules are inserted into. Expected
 * order: construct, prepare with callbacks, registerModule, then renderFrame on one thread, and
 * finally release plus destroyModuleChain on that render thread. Program managers, matrices, the
 * pixel buffer and the detection helpers' frame and params objects are kept and reused frame after
 * frame.
 */
package com.cm.beauty.render

import android.hardware.SensorManager
import android.opengl.EGL14
import android.opengl.Matrix
import android.util.Log
import android.util.Size
import com.cm.beauty.body.BodyBeautyModule
import com.cm.beauty.makeup.MakeupBeautyModule
import com.cm.beauty.orientation.OrientationSensor
import com.cm.beauty.orientation.ScreenRotation
import com.cm.beauty.video.ModelLoadTask
import com.cm.beauty.video.VideoBeautyProcessor
import com.cm.beauty.warp.BodyWarpController
import com.cm.beauty.sticker.GestureStickerModule
import com.cm.beauty.core.BeautyPipeline
import com.cm.beauty.core.ModuleRegistry
import com.cm.beauty.core.GestureSupport
import com.cm.beauty.core.BeautyFeature2
import com.cm.beauty.core.CvModelManager
import com.cm.beauty.video.BodyLandmarkModelLoader
import com.galravan.baseutil.app.AppContext
import com.galravan.baseutil.thread.ThreadUtils
import com.galravan.beauty.Constants
import com.galravan.beauty.CosmosBeautySDK
import com.galravan.beauty.model.MMRenderFrameParams
import com.galravan.beauty.model.datamode.CameraDataMode
import com.galravan.beauty.model.datamode.CommonDataMode
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.IModule
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.beauty.opengl.Enums
import com.galravan.beauty.opengl.GlUtil
import com.galravan.beauty.opengl.ProgramManager
import com.galravan.beauty.utils.DeviceInfoUtils
import com.galravan.camera.cv.CMCVInfo
import com.galravan.camera.cv.CMFrameInfo
import com.galravan.camera.cv.CMParamsInfo
import com.galravan.camera.glcore.EGL14Wrapper
import com.galravan.camera.mask.LightningEngineFilter
import com.galravan.camera.util.BodyLandData
import com.galravan.camera.util.FacerigHelper
import com.galravan.camera.util.SegmentHelper
import com.cosmoscv.bodylandmark.BodyLandmarkPostInfo
import java.io.File
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One effect chain per instance: after release or destroyModuleChain, renderFrame(textureId,
 * params) returns the input texture unchanged, so a new instance is needed to render again.
 */
class BeautyRenderManager : IMMRenderModuleManager {
    private val TAG = "beauty-render"

    /**
     * 模型数量
     */
    private val MODEL_COUNT: Int by lazy { CvModelManager.modelNames().size }

    /**
     * 渲染线程ID，用于检查在渲染线程调用处理效果链路
     */
    private var renderThreadId: Long = 0

    /**
     * 效果链路是否已经被释放
     */
    private var released = false

    /**
     * 灵动点引擎滤镜
     */
    private var lightningFilter: LightningEngineFilter? = null

    /**
     * Built on first use, which comes after init has set lightningFilter, so the !! holds; the
     * lightning filter is added as the end filter of the group filter, and registerModule hands
     * both to each module.
     */
    private val filterChainOperator: BeautyPipeline by lazy {
        BeautyPipeline().apply {
            //灵动点作为美颜链路中的最后一个滤镜，将人脸信息实时获取并传递给灵动点引擎
            this.groupFilter.addEndFilter(lightningFilter!!)
        }
    }

    /**
     * Face detection state reused on every frame: model paths, the prepared and modelLoaded flags,
     * and the frame, params and facerig info objects filled in runDetection.
     */
    private val faceDetectProcessor: VideoBeautyProcessor by lazy { VideoBeautyProcessor() }
    /**
     * Body landmark state; its frameInfo, postInfo and bodyWarpController are created on demand in
     * runDetection and then reused on later frames.
     */
    private val bodyDetectProcessor: BodyLandmarkModelLoader by lazy { BodyLandmarkModelLoader() }

    /**
     * Written by setBodyDetectEnable from any thread; when true, body detection runs and
     * bodyCallback fires even if every body module value is zero.
     */
    @Volatile
    private var bodyDetectEnabled = false

    /**
     * Kept so release can stop the sensor; only set when prepare runs with detectSensor true.
     */
    private var orientationSensor: OrientationSensor? = null

    /**
     * Receives sensor updates; runDetection reads its displayRotation as the starting angle when
     * sensorEnabled is true.
     */
    private var screenRotation: ScreenRotation? = null

    /**
     * 所有绘制的buffer来自GPU，此处是渲染处理过程中需要的program
     */
    private var programManager: ProgramManager? = null

    /**
     * 渲染后的帧输出转换
     */
    private var outputProgramManager: ProgramManager? = null

    /**
     * 渲染处理过程中，回读像素时的降采样program
     */
    private var downsampleProgramManager: ProgramManager? = null

    /**
     * 每次绘制命令需要传递给绑定program的mvpMatrix矩阵
     */
    private val mvpMatrix = FloatArray(16)

    /**
     * downsample program所使用的参数
     */
    private val downsampleMatrix = FloatArray(16)

    /**
     * 输出渲染结果参数
     */
    private val outputMatrix = FloatArray(16)

    /**
     * 当前线程没有EGL环境时，自行创建的GL环境
     */
    private var eglWrapper: EGL14Wrapper? = null

    /**
     * 识别检查器
     * 通过识别moduleCheck中添加的module类型，减少效果链路的识别功能
     */
    private val moduleCheck: ModuleRegistry by lazy { ModuleRegistry(modules) }

    /**
     * 效果链路中包含的module
     */
    private val modules: CopyOnWriteArrayList<IModule> by lazy { CopyOnWriteArrayList() }

    /**
     * 回读的降采样像素数据
     */
    private var pixelBuffer: ByteBuffer? = null
    /**
     * Byte count of pixelBuffer, compared on each frame so the buffer is reallocated only when the
     * upright texture size changes.
     */
    private var pixelBufferSize: Int = 0

    /**
     * Replaced by the detectSensor argument of prepare; runDetection only reads the sensor when it
     * is true, while release stops any sensor an earlier prepare started.
     */
    private var sensorEnabled = true

    /**
     * Handed to each GestureStickerModule when it is registered, so prepare must run before
     * registerModule for a sticker module to get this callback.
     */
    private var gestureCallback: IMMRenderModuleManager.IDetectGestureCallback? = null
    /**
     * Called once per frame in which the face branch of runDetection runs, with the face count
     * and, when isYeahAuthorized, the face features.
     */
    private var faceCallback: IMMRenderModuleManager.IDetectFaceCallback? = null
    /**
     * Only the four-callback prepare sets it; the other prepare overloads pass null.
     */
    private var bodyCallback: IMMRenderModuleManager.IDetectBodyCallback? = null

    /**
     * detectStaticPic keeps this flag and asynchronousFaceDetect opposite; both are written from
     * any thread and read on the render thread.
     */
    @Volatile
    private var staticPicDetect = false

    @Volatile
    private var asynchronousFaceDetect = true

    /**
     * Upper bound passed to paramsInfo.maxFaces; changed only through setMultiFaceCount.
     */
    @Volatile
    private var maxFaceCount = 1

    init {

        // 当前线程没有egl环境时创建一个
        if (EGL14.eglGetCurrentContext() == EGL14.EGL_NO_CONTEXT) {
            // The wrapper is kept only in this case, so destroyModuleChain releases an EGL context
            // only when this instance created it.
            eglWrapper = EGL14Wrapper().apply {
                createDummyScreenEgl()
                makeCurrent()
            }
        }

        // Must be set here, before anything reads filterChainOperator or calls registerModule,
        // since both use lightningFilter!!.
        lightningFilter = LightningEngineFilter()
    }

    /**
     * Sets released before the thread check, so renderFrame stops processing even when the check
     * below throws.
     */
    @Synchronized
    override fun destroyModuleChain() {
        released = true

        // renderThreadId is 0 when no frame has been rendered since creation or the last destroy,
        // and then any thread may destroy; otherwise the call must come from the thread that last
        // ran renderFrame.
        if (renderThreadId != 0.toLong() && Thread.currentThread().id != renderThreadId) {
            throw IllegalThreadStateException("需要在渲染线程调用！")
        }
        renderThreadId = 0

        // Destroys the pipeline's group filter and the three managers' programs; the modules list
        // itself is not cleared here.
        filterChainOperator.groupFilter.destroy()
        programManager?.release()
        outputProgramManager?.release()
        downsampleProgramManager?.release()
        eglWrapper?.releaseEgl()

    }

    /**
     * Static mode turns single-frame detection on and asynchronous face detection off; false
     * restores the defaults of false and true.
     */
    override fun detectStaticPic(staticDetect: Boolean) {
        if (staticDetect) {
            staticPicDetect = true
            asynchronousFaceDetect = false
        } else {
            staticPicDetect = false
            asynchronousFaceDetect = true
        }
    }

    /**
     * Collects the model files that exist, starts model loading, stores the callbacks and, the
     * first time detectSensor is true, starts the orientation sensor.
     */
    override fun prepare(
        detectSensor: Boolean,
        gestureCallback: IMMRenderModuleManager.IDetectGestureCallback?,
        faceCallback: IMMRenderModuleManager.IDetectFaceCallback?,
        bodyCallback: IMMRenderModuleManager.IDetectBodyCallback?
    ) {
        this.sensorEnabled = detectSensor
        this.gestureCallback = gestureCallback
        this.faceCallback = faceCallback
        this.bodyCallback = bodyCallback

        val modelNames = CvModelManager.modelNames()
        val loadPaths = HashMap<String, String>()
        modelNames.forEach { modelKey ->
            val paths = CosmosBeautySDK.cvModelPath
            // Each known key takes its path from the SDK's CV model paths; unknown keys map to
            // null and are skipped.
            var modelPath: String? = when (modelKey) {
                Constants.Model.Companion.MMCV_FA_MODEL -> paths.faAttributeModelPath
                Constants.Model.Companion.MMCV_FD_MODEL_222_SMALL -> paths.faceDetectLitePath
                Constants.Model.Companion.MMCV_FD_MODEL_222_BIG -> paths.faceDetectPath
                Constants.Model.Companion.MMCV_OD_MODEL -> paths.objectDetectPath
                Constants.Model.Companion.MMCV_FACERIG_MODEL -> paths.animojiPath
                Constants.Model.Companion.MMCV_SG_MODEL -> paths.segmentPath
                Constants.Model.Companion.MMCV_BODY_MODEL -> paths.bodyLandmarkPath
                else -> null
            }
            // A key is loaded only when its path is non-empty and the file exists, so a missing
            // model is left out of loadPaths instead of failing the call.
            if (!modelPath.isNullOrEmpty() && File(modelPath).exists()) {
                loadPaths[modelKey] = modelPath
            }
        }
        val faceDetectProcessor: VideoBeautyProcessor = faceDetectProcessor
        val bodyDetectProcessor = bodyDetectProcessor
        // loadPaths may be empty when no model file exists; both detection processors are passed
        // along with it.
        CvModelManager.modelLoader().loadModels(loadPaths, faceDetectProcessor, bodyDetectProcessor)

        val useSensor = sensorEnabled
        // The screenRotation == null check stops a second sensor listener from being registered
        // when prepare is called again.
        if (useSensor && screenRotation == null) {
            screenRotation = ScreenRotation()
            // 注册方向传感器，用于计算人脸检测的旋转角度
            val sensorHelper = OrientationSensor(AppContext.getContext())
            val rotation = screenRotation
            val sensor = sensorHelper.sensor
            if (sensor != null && sensorHelper.sensorManager != null) {
                // The rotation object gets updates only if the device has this sensor and a
                // SensorManager was obtained.
                sensorHelper.listener = rotation
            }
            if (!sensorHelper.listening && sensor != null) {
                val sensorManager = sensorHelper.sensorManager
                if (sensorManager != null) {
                    // listening is set so release knows the listener is registered;
                    // SENSOR_DELAY_UI asks for a low update rate.
                    sensorHelper.listening = true
                    sensorManager.registerListener(sensorHelper.sensorListener, sensor, SensorManager.SENSOR_DELAY_UI)
                }
            }
            orientationSensor = sensorHelper
        }

    }

    /**
     * Same as the four-callback prepare with no body callback, so body landmarks are then used
     * only for warping.
     */
    override fun prepare(
        detectSensor: Boolean,
        gestureCallback: IMMRenderModuleManager.IDetectGestureCallback?,
        faceCallback: IMMRenderModuleManager.IDetectFaceCallback?
    ) {
        prepare(detectSensor, gestureCallback, faceCallback, null as IMMRenderModuleManager.IDetectBodyCallback?)
    }

    /**
     * Synchronized with unRegisterModule; registering the same module twice is ignored, and a new
     * module gets the lightning filter and group filter through insertModule before it is added to
     * the list.
     */
    override fun registerModule(module: IModule) {
        synchronized(this) {
            if (!modules.contains(module)) {
                module.insertModule(lightningFilter!!, filterChainOperator.groupFilter)
                modules.add(module)
                if (module is GestureStickerModule) {
                    module.gestureCallback = gestureCallback
                }
                // Both register and unregister report the module to moduleCheck; runDetection
                // reads its faceModulesChanged and bodyModulesChanged flags to decide when to scan the
                // modules again.
                moduleCheck.recordModule(module)
            }
        }
    }

    override fun unRegisterModule(module: IModule) {
        synchronized(this) {
            if (modules.contains(module)) {
                // Only a listed module is removed, so removing an unknown or already removed
                // module does nothing.
                module.removeModule()
                modules.remove(module)
                moduleCheck.recordModule(module)
            }
        }
    }

    /**
     * Stops the sensor and the detection helpers but leaves the GL objects alone;
     * destroyModuleChain on the render thread handles those.
     */
    override fun release() {
        released = true

        if (orientationSensor != null) {
            orientationSensor?.apply {
                if (listening) stop()
                stop()
                sensorManager = null
                sensor = null
                sensorListener = null
                // Quits the looper of the sensor handler, if there is one, then drops the handler
                // and listener references.
                handler?.looper?.quit()
                handler = null
                listener = null
            }

        }
        // Reading faceDetectProcessor here creates it if nothing used it before.
        faceDetectProcessor.getVideoProcessor().Release()
        val bodyDetectHelper = bodyDetectProcessor
        bodyDetectHelper.landHelper?.release()
        bodyDetectHelper.bodyWarpController?.release()
    }

    override fun prepare(
        detectSensor: Boolean,
        listener: IMMRenderModuleManager.CVModelStatusListener?,
        gestureCallback: IMMRenderModuleManager.IDetectGestureCallback?,
        faceCallback: IMMRenderModuleManager.IDetectFaceCallback?
    ) {
        prepare(detectSensor, gestureCallback, faceCallback, null as IMMRenderModuleManager.IDetectBodyCallback?)
    }

    /**
     * Main entry: detection on the CPU frame in params, then the pipeline on textureId; the other
     * renderFrame overloads and renderOESFrame all end here.
     */
    override fun renderFrame(
        textureId: Int,
        params: MMRenderFrameParams
    ): Int {

        if (released) {
            Log.e(TAG, "IMMRenderModuleManager has released,please use a new one")
            return textureId
        }

        // Without a valid license the input texture comes back untouched and no detection runs.
        if (!GestureSupport.INSTANCE.license().isValid()) {
            return textureId
        }
        // A change of thread is only logged, not rejected; renderThreadId then follows the current
        // thread, which is what destroyModuleChain checks against.
        if (renderThreadId != 0.toLong() && Thread.currentThread().id != renderThreadId) {
            Log.e(TAG, "和上一次渲染线程 ID 不一致，请检查逻辑")
        }
        renderThreadId = Thread.currentThread().id

        try {
            val cvInfo = runDetection(params)
            // Sticker modules get the detection result directly before the pipeline renders;
            // cvInfo is null when no detection ran.
            modules.forEach {
                if (it is IStickerModule) {
                    it.setMMCVInfo(cvInfo)
                }
            }
            filterChainOperator.renderFrame(textureId, params, cvInfo)
        } catch (e: Throwable) {
            // Any error in detection or rendering falls back to the input texture, so the caller
            // still has a frame to show.
            e.printStackTrace()
            return textureId
        }
        // On success the pipeline's own output texture id is returned, not the input id.
        return filterChainOperator.textureFilter.textureId
    }

    override fun renderFrame(
        textureId: Int,
        texWidth: Int,
        texHeight: Int,
        cameraRotDegree: Int,
        flipHorizontal: Boolean,
        flipVertical: Boolean
    ): Int {
        // Plain 2D texture input; the result stays upright unless flipVertical is true.
        return renderFrame(textureId, false, texWidth, texHeight, cameraRotDegree, flipHorizontal, flipVertical)
    }

    override fun renderOESFrame(
        textureId: Int,
        texWidth: Int,
        texHeight: Int,
        cameraRotDegree: Int,
        flipHorizontal: Boolean,
        flipVertical: Boolean
    ): Int {
        // OES input only changes the program used for the first draw; the rest matches the 2D
        // path.
        return renderFrame(textureId, true, texWidth, texHeight, cameraRotDegree, flipHorizontal, flipVertical)
    }

    /**
     * Shared by the 2D and OES texture entries: draws the input upright, reads back a half-size
     * copy for detection, runs the pipeline on the upright texture and, only when flipVertical is
     * true, draws the result back to the input orientation.
     */
    private fun renderFrame(
        textureId: Int,
        isOES: Boolean,
        texWidth: Int,
        texHeight: Int,
        cameraRotDegree: Int,
        flipHorizontal: Boolean,
        flipVertical: Boolean
    ): Int {

        if (programManager == null) {
            programManager = ProgramManager()
        }
        if (outputProgramManager == null) {
            outputProgramManager = ProgramManager()
        }

        var textureSize = Size(texWidth, texHeight)
        // For 90 or 270 degrees the width and height swap, so a 1280x720 input gives a 720x1280
        // upright texture; 0 and 180 keep the size, and a negative value such as -90 gives -90
        // here and does not swap.
        if (cameraRotDegree % 180 == 90) {
            textureSize = Size(textureSize.height, textureSize.width)
        }
        var filtedTexId: Int = textureId
        Matrix.setIdentityM(mvpMatrix, 0)
        // The rotation undoes the camera angle; the third flip argument is always true here, while
        // the horizontal one follows the caller.
        GlUtil.rotate(mvpMatrix, -cameraRotDegree.toFloat())
        GlUtil.flip(mvpMatrix, flipHorizontal, true)
        programManager!!.getProgram(
            if (isOES) {
                Enums.TextureFormat.Texture_OES
            } else {
                Enums.TextureFormat.Texture2D
            }
        )!!.let {
            filtedTexId = it.drawFrameOffScreen(textureId, textureSize.width, textureSize.height, mvpMatrix)
            // A negative id is treated as a failed draw and returned as is.
            if (filtedTexId < 0) {
                return filtedTexId
            }
        }
        if (downsampleProgramManager == null) {
            downsampleProgramManager = ProgramManager()
        }
        // Draws at half width and height, so the 720x1280 example is read back as 360x640.
        Matrix.setIdentityM(downsampleMatrix, 0)
        GlUtil.flip(downsampleMatrix, false, true) //用于读取像素
        val downsampledTexId = downsampleProgramManager?.getProgram(Enums.TextureFormat.Texture2D)
            ?.drawFrameOffScreen(filtedTexId, textureSize.width / 2, textureSize.height / 2, downsampleMatrix)
        // width*height bytes equals four bytes per pixel of the half-size image when both sides
        // are even: 720*1280 = 921600 = 360*640*4. The buffer is reused until the size changes.
        if (pixelBuffer == null || pixelBufferSize != textureSize.width * textureSize.height) {
            pixelBuffer = ByteBuffer.allocate(textureSize.width * textureSize.height)
            pixelBufferSize = textureSize.width * textureSize.height
        }

        GlUtil.readPixelsBuffer(downsampledTexId!!, textureSize.width / 2, textureSize.height / 2, pixelBuffer)
        // The frame handed on for detection is the half-size read-back, while the texture run
        // through the pipeline is the full-size upright one.
        val processedTextureId =
            renderFrame(
                filtedTexId,
                MMRenderFrameParams(
                    CameraDataMode(false, 0),
                    pixelBuffer!!.array(),
                    textureSize.width / 2,
                    textureSize.height / 2,
                    textureSize.width,
                    textureSize.height,
                    4,
                    2f
                )
            )
        // A negative result from the pipeline keeps the upright texture as the output.
        if (processedTextureId >= 0) {
            filtedTexId = processedTextureId
        }
        // 将处理后的纹理转换回输入的方向后输出
        if (filtedTexId >= 0 && flipVertical) {
            // Reached only when flipVertical is true; otherwise the upright processed texture is
            // returned as is.
            var finalTexIdWithoutRotaion: Int? = null
            if (cameraRotDegree % 180 == 90) {
                // Swaps back, so the 720x1280 upright example is drawn out as 1280x720.
                textureSize = Size(textureSize.height, textureSize.width)
            }
            Matrix.setIdentityM(outputMatrix, 0)
            // With a horizontal flip the positive angle is used; otherwise the negative one, as on
            // the way in.
            if (flipHorizontal) {
                GlUtil.rotate(outputMatrix, cameraRotDegree.toFloat())
            } else {
                GlUtil.rotate(outputMatrix, -cameraRotDegree.toFloat())

            }
            GlUtil.flip(outputMatrix, flipHorizontal, true)

            outputProgramManager?.run {
                getProgram(Enums.TextureFormat.Texture2D)?.apply {
                    finalTexIdWithoutRotaion =
                        drawFrameOffScreen(filtedTexId, textureSize.width, textureSize.height, outputMatrix)
                }
            }
            filtedTexId = finalTexIdWithoutRotaion!!
        }

        return filtedTexId
    }

    /**
     * 执行3D、识别、分割
     *
     * @param params 帧数据信息
     *
     * @return [CMCVInfo] SDK需要的数据结构
     */
    private fun runDetection(params: MMRenderFrameParams): CMCVInfo? {

        // 自旋参数
        var mmRotateDegree = 0

        // The sensor angle is only a starting point; it is then adjusted by data mode and paired
        // with the frame's camera rotation.
        val curDisplayRotation = screenRotation

        if (sensorEnabled && curDisplayRotation != null) {
            mmRotateDegree = curDisplayRotation.displayRotation
        }
        // 标识正确的镜像
        if (params.sourceDataMode is CommonDataMode) {
            // The flip flag is read and then cleared on the params object itself, so every later
            // read of isNeedFlip for this frame sees false.
            val flipMirrored = params.sourceDataMode.isNeedFlip
            (params.sourceDataMode as CommonDataMode).isNeedFlip = false
            // Example: a non-mirrored frame with display rotation 90 becomes 360 - 90 = 270; a
            // mirrored one keeps 90.
            if (!flipMirrored && mmRotateDegree != 0) {
                mmRotateDegree = 360 - mmRotateDegree
            }
        } else if (mmRotateDegree == 0) {
            // Other data modes use the frame's camera rotation when the sensor gives 0; otherwise
            // the angle is 270 minus the sensor angle, so 90 gives 180.
            mmRotateDegree = params.sourceDataMode.cameraRotationDegree
        } else {
            mmRotateDegree = 270 - mmRotateDegree
        }

        // 根据是否需要相机预览角度来得到最终的自旋参数
        val degrees = intArrayOf(mmRotateDegree, params.sourceDataMode.cameraRotationDegree)
        mmRotateDegree = degrees[0]
        // mmRotateDegree goes to the detectors as the rotate angle and camera_rotation as the
        // restore angle.
        val camera_rotation = degrees[1]

        var mmCVInfo: CMCVInfo? = null
        // 模块有变化时，重新判断是否包含需要人脸检测的模块
        moduleCheck.run {
            // When faceModulesChanged is set, it is cleared and needsFaceDetect is recomputed as whether
            // any gesture sticker, beauty or makeup module is listed; otherwise the last result is
            // reused and the list is not scanned.
            if (faceModulesChanged) {
                faceModulesChanged = false
                needsFaceDetect = modules.any { it is GestureStickerModule || it is IBeautyModule || it is IMakeupBeautyModule }
            }
        }
        // 判断是否需要人脸检测功能
        if (moduleCheck.needsFaceDetect && GestureSupport.INSTANCE.isFiveAuthorized()) {

            // 使用本地的人脸检测管理器
            val faceDetectProcessor = faceDetectProcessor

            // This block runs only when that check holds and isFiveAuthorized is true; otherwise
            // mmCVInfo stays null and no face callback fires.
            val rotatedegree = mmRotateDegree
            val restore_degree = camera_rotation
            var fd_needed = false
            // Expression and eye detection are switched on when any gesture sticker module asks
            // for face expressions.
            moduleCheck.modules.forEach {
                if (it is GestureStickerModule && it.isFaceExpressionDetected) {
                    fd_needed = true
                    return@forEach
                }
            }

            // 静态图模式，每次都重新做人脸检测，而不是沿用上一次的人脸
            val single_frame = staticPicDetect
            // 设置是否异步做人脸检测
            val asyncDetect = asynchronousFaceDetect
            // 是否有包含美妆效果的模块，低端机上包含时不跳帧
            var subFeature_needed = false
            // On low-end devices frameSkip drops to 0 when any makeup module's lightning filter
            // holds makeup.
            modules.forEach {
                if (it is MakeupBeautyModule) {
                    if (it.lightningEngineFilter?.containMakeup() == true) {
                        subFeature_needed = true
                        return@forEach
                    }
                }
            }
            val frameScaleFactor = params.scaleFactor
            // 最多检测的人脸数
            val maxFaces = maxFaceCount

            // Both model paths must be set; otherwise only a verbose log is written and this frame
            // has no face info.
            if (faceDetectProcessor.faModelPath != null && faceDetectProcessor.fdModelPath != null) {
                // The first frame with neither flag set marks prepared and queues a ModelLoadTask
                // on ThreadUtils; until modelLoaded turns true, frames report zero faces.
                if (!faceDetectProcessor.prepared && !faceDetectProcessor.modelLoaded) {
                    faceDetectProcessor.prepared = true
                    ThreadUtils.execute(2, ModelLoadTask(faceDetectProcessor))
                }
                if (faceDetectProcessor.modelLoaded) {
                    // 初始化识别结果数据结构
                    val cvInfo = CMCVInfo().apply {
                        width = params.sourceDataWidth
                        height = params.sourceDataHeight
                        restoreDegree = restore_degree
                        cameraDegree = rotatedegree
                        frameData = params.frameData
                        // For CommonDataMode this reads the flag already cleared above, so it is
                        // false there.
                        isFrontCamera = params.sourceDataMode.isNeedFlip
                        dataFormatType = params.dataFormat
                    }
                    // 初始化帧数据信息
                    faceDetectProcessor.getFrameInfo().apply {
                        format = params.dataFormat
                        width = params.sourceDataWidth
                        height = params.sourceDataHeight
                        // ByteBuffer.wrap(...).array() returns the same array, so the detector
                        // reads the caller's frame bytes rather than a copy.
                        dataPtr = ByteBuffer.wrap(params.frameData).array()
                        dataLen = params.frameData.size
                        // Row step follows the format code: 4 and 5 use width*4, 24 and 25
                        // width*3, and 17, 18 and any other code width*1; width 720 in format 4
                        // gives 2880.
                        step_ = when (params.dataFormat) {
                            4, 5 -> params.sourceDataWidth * 4
                            17, 18 -> params.sourceDataWidth
                            24, 25 -> params.sourceDataWidth * 3
                            else -> params.sourceDataWidth
                        }
                    }
                    // 初始化通用参数信息
                    faceDetectProcessor.getParamsInfo().apply {
                        rotateDegree = rotatedegree
                        poseEstimationType = 1
                        restoreDegree = restore_degree
                        isFlipedShow = params.sourceDataMode.isNeedFlip
                        setAsynchronousFaceDetect(asyncDetect)
                        beautySwitch = false
                        skinSwitch = false
                        warpType = 9
                        warpLevel1 = 0f
                        warpLevel2 = 0f
                        faceAlignmentVersion = 2
                        use_npd = false
                        mouth_sg = true
                        this.maxFaces = maxFaces
                        expressionSwitch =fd_needed
                        eyeClassifySwitch = fd_needed
                        cvInfo.detectExpress = fd_needed
                        fov = 45.0
                        zFar = 2000.0
                        zNear = 0.01
                        detect_single_frame = single_frame
                        faceWarpGradualSwitch = false
                        // Low-end devices turn on npdAccelerate and frame skipping and use a
                        // frame_interval_ of 15 instead of 8.
                        if (DeviceInfoUtils.isLowDevice(AppContext.getContext())) {
                            npdAccelerate = true
                            frameSkip = if (subFeature_needed) 0 else 2
                            faceParams.apply { this.frame_interval_ = 15 }
                        } else {
                            faceParams.apply { this.frame_interval_ = 8 }
                        }
                        setScaleFactor(frameScaleFactor)
                    }
                    // 调用算法执行得到相关的结果数据
                    faceDetectProcessor.getVideoProcessor().ProcessFrame(faceDetectProcessor.getFrameInfo().frame,
                        faceDetectProcessor.getParamsInfo().videoParams, cvInfo.videoInfo)
                    // 根据自旋参数调整当前得到的结果
                    cvInfo.adjustMMCVInfo(9)
                    // 执行facerig算法
                    if (CvModelManager.modelLoader().isFacerigLoaded() && FacerigHelper.isUseFacerig()
                        && GestureSupport.INSTANCE.isFacerigAuthorized()) {
                        // Facerig uses its own params and frame objects, filled with the same
                        // angles and frame data as the main detection.
                        faceDetectProcessor.getMmParamsInfo().apply {
                            rotateDegree = rotatedegree
                            restoreDegree = restore_degree
                            isFlipedShow = params.sourceDataMode.isNeedFlip
                        }
                        faceDetectProcessor.getMmFrameInfo().apply {
                            format = params.dataFormat
                            width = params.sourceDataWidth
                            height = params.sourceDataHeight
                            dataPtr = params.frameData
                            dataLen = params.frameData.size
                            step_ = when (params.dataFormat) {
                                4, 5 -> params.sourceDataWidth * 4
                                17, 18 -> params.sourceDataWidth
                                24, 25 -> params.sourceDataWidth * 3
                                else -> params.sourceDataWidth
                            }
                        }
                        cvInfo.singleFaceRigInfo = FacerigHelper.process(faceDetectProcessor.getMmFrameInfo(), faceDetectProcessor.getMmParamsInfo())
                    }
                    // 设置人像分割所需的方向参数
                    SegmentHelper.setIsFrontCamera(params.sourceDataMode.isNeedFlip)
                    // SegmentHelper is updated only on frames where the face models are loaded.
                    SegmentHelper.setRestoreDegree(restore_degree)
                    SegmentHelper.setRotateDegree(rotatedegree)
                    cvInfo.scaleFactor = frameScaleFactor
                    mmCVInfo = cvInfo
                }
            } else {
                // 相关的模型文件路径不对
                Log.v(
                    "beauty-model",
                    "fd or fa model is invalid,fd:${faceDetectProcessor.fdModelPath},fa:${faceDetectProcessor.faModelPath}"
                )
            }
            // Set on every frame that reaches the face branch, even when no model is loaded yet.
            lightningFilter?.warpScaleFactor = params.scaleFactor
            // 回调检测到的人脸数量和人脸信息
            mmCVInfo?.videoInfo?.faces_attributes_?. run {
                // The size of faces_attributes_ is the reported count; with no info at all, the
                // callback still gets 0 and, when authorized, null features.
                faceCallback?.onDetectFace(this.size)
                if (GestureSupport.INSTANCE.isYeahAuthorized()) {
                    faceCallback?.onDetectFaceFeatures(mmCVInfo?.videoInfo?.facesinfo_)
                }
            } ?: run {
                faceCallback?.onDetectFace(0)
                if (GestureSupport.INSTANCE.isYeahAuthorized()) {
                    faceCallback?.onDetectFaceFeatures(null)
                }
            }
        }
        /* 体形检测=====================================================================================*/

        // 默认为没有进行transBodyInfo
        mmCVInfo?.transBodyInfo = false
        // 模块有变化时，重新判断是否包含美体模块
        moduleCheck.run {
            // When bodyModulesChanged is set, it is cleared and needsBodyDetect is recomputed as whether any
            // IBeautyBodyModule is listed.
            if (bodyModulesChanged) {
                bodyModulesChanged = false
                needsBodyDetect = modules.any { it is IBeautyBodyModule }
            }
        }
        // Without a body module or the FEATURE_LONG_LEG feature, the face result is returned with
        // transBodyInfo false.
        if (!moduleCheck.needsBodyDetect || !GestureSupport.INSTANCE.isFeatureEnabled(BeautyFeature2.FEATURE_LONG_LEG)) {
            return mmCVInfo
        }
        // 得到瘦身和长腿的参数设置
        val bodyParams = moduleCheck.modules.let { modules ->
            modules.forEach {
                // The first BodyBeautyModule with a non-zero slimming or long-leg value supplies
                // both values, so slimming 0.3 and long-leg 0 gives [0.3, 0]; when all values are
                // zero the result is null.
                if (it is BodyBeautyModule) {
                    if (it.slimmingValue != 0f || it.longLegValue != 0f) {
                        return@let floatArrayOf(it.slimmingValue, it.longLegValue)
                    }
                }
            }
            return@let null
        }
        // With all values zero, body detection still runs after setBodyDetectEnable(true), so the
        // callback gets landmarks but no warp is applied.
        if (bodyParams == null && !bodyDetectEnabled) {
            return mmCVInfo
        }
        val bodyDetectHelper = bodyDetectProcessor

        val rotatedegree = mmRotateDegree
        val restore_degree = camera_rotation

        // When face detection gave nothing, a new CMCVInfo carries the body result.
        val cvInfo = mmCVInfo ?: CMCVInfo()

        val paramsInfo = CMParamsInfo(5)
        // 初始化帧数据信息
        bodyDetectHelper.frameInfo ?: CMFrameInfo().also {
            // frameInfo and postInfo are created once and reused, so postInfo holds the latest
            // landmarks from frame to frame.
            bodyDetectHelper.frameInfo = it
        }
        bodyDetectHelper.frameInfo?.run {
            format = params.dataFormat
            width = params.sourceDataWidth
            height = params.sourceDataHeight
            dataPtr = ByteBuffer.wrap(params.frameData).array()
            dataLen = params.frameData.size
            step_ = when (params.dataFormat) {
                4, 5 -> params.sourceDataWidth * 4
                17, 18 -> params.sourceDataWidth
                24, 25 -> params.sourceDataWidth * 3
                else -> params.sourceDataWidth
            }
        }
        paramsInfo.rotateDegree = rotatedegree
        paramsInfo.restoreDegree = restore_degree
        paramsInfo.isFlipedShow = (params.sourceDataMode.isNeedFlip)
        paramsInfo.isUseTracking = true
        bodyDetectHelper.postInfo ?: BodyLandmarkPostInfo().also {
            bodyDetectHelper.postInfo = it
        }
        // With no landHelper no landmarks are computed, and postInfo keeps what it held before.
        bodyDetectHelper.landHelper?.run {
            process(bodyDetectHelper.frameInfo, paramsInfo, bodyDetectHelper.postInfo)
        }
        var bodyLandData = cvInfo.bodyLandData
        if (bodyLandData == null) {
            bodyLandData = BodyLandData()
            cvInfo.setBodyLandData(bodyLandData)
        }
        // bodyLandData.info is set to the shared postInfo object.
        bodyLandData.info = bodyDetectHelper.postInfo
        // 需要对体型进行调整
        bodyDetectHelper.bodyWarpController ?: BodyWarpController().also {
            bodyDetectHelper.bodyWarpController = it
        }
        // 对图像数据帧数据进行体形调整
        bodyParams?.let {
            // 此处需要对瘦身和长腿的参数设置需进行统一调整
            bodyDetectHelper.bodyWarpController?.setBodyShape(
                it.get(0),
                bodyDetectHelper.threshold, it.get(1)
            )
            // Runs after setBodyShape, so the warp uses this frame's slimming and long-leg values
            // together with the landmarks in postInfo.
            bodyDetectHelper.bodyWarpController?.applyBodyWarp(
                cvInfo,
                params.sourceDataWidth,
                params.sourceDataHeight,
                rotatedegree,
                restore_degree,
                params.sourceDataMode.isNeedFlip,
                bodyDetectHelper.postInfo
            )
        }

        // Marks that this cvInfo carries body data.
        cvInfo.transBodyInfo = true
        // The body callback fires only when body detection was enabled explicitly, not merely
        // because a body module is active.
        if (bodyDetectEnabled) {
            bodyCallback?.onDetectBodyFeatures(cvInfo.bodyLandData?.info)
        }
        mmCVInfo = cvInfo
        return mmCVInfo
    }

    /**
     * Byte-array entry: wraps the bytes and their layout in MMRenderFrameParams, with a
     * CameraDataMode built from reverseMirrored and pixel_stride.
     */
    override fun renderFrame(
        picBytes: ByteArray,
        width: Int,
        height: Int,
        rowStride: Int,
        pixel_stride: Int,
        reverseMirrored: Boolean,
        processTexture: Boolean
    ): Int {
        return renderFrame(
            MMRenderFrameParams(
                CameraDataMode(reverseMirrored, pixel_stride),
                picBytes, width, height, rowStride
            ), processTexture
        )
    }

    /**
     * Uploads the CPU frame to an upright texture, runs the pipeline with the same bytes used for
     * detection and, when processTexture is true, draws the result back to the source orientation.
     */
    override fun renderFrame(
        params: MMRenderFrameParams,
        processTexture: Boolean
    ): Int {

        if (programManager == null) {
            programManager = ProgramManager()
        }
        if (outputProgramManager == null) {
            outputProgramManager = ProgramManager()
        }

        val cameraRotateDegree = params.sourceDataMode.cameraRotationDegree
        var textureSize = Size(params.sourceDataWidth, params.sourceDataHeight)
        if (cameraRotateDegree % 180 == 90) {
            textureSize = Size(textureSize.height, textureSize.width)
        }
        // Formats 17 and 18 go through the TextureYUVData2D program and 4 and 25 through the
        // TextureRGBAData2D program; any other format gives -1, which is returned right away.
        var filtedTexId = when (params.dataFormat) {
            18, 17 -> {
                Matrix.setIdentityM(mvpMatrix, 0)
                GlUtil.rotate(mvpMatrix, -cameraRotateDegree.toFloat())
                GlUtil.flip(mvpMatrix, params.sourceDataMode.isNeedFlip, true)
                programManager!!.getProgram(Enums.TextureFormat.TextureYUVData2D)!!.drawFrameDataOffScreen(
                    params.frameData,
                    params.sourceDataWidth,
                    params.sourceDataHeight,
                    textureSize.width,
                    textureSize.height,
                    mvpMatrix
                )
            }
            25, 4 -> {
                Matrix.setIdentityM(mvpMatrix, 0)
                GlUtil.rotate(mvpMatrix, -cameraRotateDegree.toFloat())
                GlUtil.flip(mvpMatrix, params.sourceDataMode.isNeedFlip, true)
                programManager!!.getProgram(Enums.TextureFormat.TextureRGBAData2D)!!.drawFrameDataOffScreen(
                    params.frameData,
                    params.sourceDataWidth,
                    params.sourceDataHeight,
                    textureSize.width,
                    textureSize.height,
                    mvpMatrix
                )
            }
            else -> -1
        }
        if (filtedTexId < 0) {
            return filtedTexId
        }
        // Tells the pipeline the size of the upright texture; a 1280x720 source at 90 degrees
        // gives 720 and 1280.
        params.filterWidth = textureSize.width
        params.filterHeight = textureSize.height
        val processedTextureId = renderFrame(filtedTexId, params)
        if (processedTextureId >= 0) {
            filtedTexId = processedTextureId
        }
        // 将处理后的纹理转换回输入的方向后输出
        if (filtedTexId < 0 || !processTexture) {
            // With processTexture false, the upright processed texture is returned.
            return filtedTexId
        }
        var finalTexIdWithoutRotaion: Int? = null
        // Swaps back to the source size, so the 720x1280 upright texture is drawn out as 1280x720.
        if (params.sourceDataMode.cameraRotationDegree % 180 == 90) {
            textureSize = Size(textureSize.height, textureSize.width)
        }
        // mvpMatrix can be reused here because the upload draw is already done.
        Matrix.setIdentityM(mvpMatrix, 0)
        // Mirrored sources use the positive angle and the same horizontal flip as on input.
        if (params.sourceDataMode.isNeedFlip) {
            GlUtil.rotate(mvpMatrix, cameraRotateDegree.toFloat())
        } else {
            GlUtil.rotate(mvpMatrix, -cameraRotateDegree.toFloat())
        }
        GlUtil.flip(mvpMatrix, params.sourceDataMode.isNeedFlip, true)

        outputProgramManager?.run {
            getProgram(Enums.TextureFormat.Texture2D)?.apply {
                finalTexIdWithoutRotaion = drawFrameOffScreen(filtedTexId, textureSize.width, textureSize.height, mvpMatrix)
            }
        }
        return finalTexIdWithoutRotaion!!
    }

    override fun setBodyDetectEnable(enable: Boolean) {
        bodyDetectEnabled = enable
    }

    override fun setMultiFaceCount(faceCount: Int) {
        // Values of 0 or below are ignored; otherwise the count is capped at 2 on low-end devices
        // and 3 elsewhere, so a request for 5 becomes 2 or 3.
        if (faceCount > 0) maxFaceCount = if (DeviceInfoUtils.isLowDevice(AppContext.getContext())) faceCount.coerceAtMost(2) else faceCount.coerceAtMost(3)
    }

}
