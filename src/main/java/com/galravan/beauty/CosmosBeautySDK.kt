/*
 * Exposes the beauty SDK's entry point: it sets up shared context and model paths, checks a
 * licence, configures logging and creates effect modules. The licence path reads a stored,
 * encrypted revert flag that can block authorisation before the native check runs. The native
 * check maps the library's raw result codes onto the SDK's own error codes, and the message table
 * turns those codes into text. Call init first, because the other paths read the application
 * context or the model paths that it sets.
 */
package com.galravan.beauty

import android.content.Context
import android.text.TextUtils
import com.cm.beauty.body.BodyBeautyModule
import com.cm.beauty.body.CmBeautyModule
import com.cm.beauty.core.BeautyModuleDelegate
import com.cm.beauty.core.GestureSupport
import com.cm.beauty.lookup.LookupModule
import com.cm.beauty.makeup.MakeupBeautyModule
import com.cm.beauty.net.AesCipherHolder
import com.cm.beauty.net.RevertConfigTask
import com.cm.beauty.prefs.AppPreferences
import com.cm.beauty.render.BeautyRenderManager
import com.cm.beauty.sticker.GestureStickerModule
import com.cm.beauty.warp.ModelPaths
import com.galravan.baseutil.Base64
import com.galravan.baseutil.StringUtils
import com.galravan.baseutil.app.AppContext
import com.galravan.baseutil.log.CMLog
import com.galravan.baseutil.thread.ThreadUtils
import com.galravan.baseutil.toast.Toaster
import com.galravan.beauty.auth.FileUtils
import com.galravan.beauty.model.AuthResult
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.IBeautyBodyModule
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.lookup.ILookupModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.xeengine.XEnginePreferences
import org.json.JSONObject
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object CosmosBeautySDK {
    val SHARED_REVERT = "SHARED_REVERT"
    val SHARED_REVERT_DURATION = "SHARED_REVERT_DURATION"

    /**
     * This is set only by init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var cvModelPath: ModelPaths


    /**
     * Performs setup in a fixed order and returns checkLicense's result, so the caller learns the
     * licence outcome from init itself.
     */
    fun init(context: Context, license: String, modelPath: String): AuthResult {
        val applicationContext = context.applicationContext
        cvModelPath = ModelPaths(modelPath)
        // This must come before checkLicense, which reads AppContext.getContext() for preferences
        // and the package name.
        com.galravan.baseutil.app.AppContext.init(applicationContext)

        Toaster.doEnable(applicationContext)

        if (BeautyModuleDelegate.instance.isXEngineEnabled()) {
            XEnginePreferences.setApplicationContext(context)
        }
        return checkLicense(license)
    }


    private fun checkLicense(licence: String): AuthResult {
        if (licence.isEmpty()) {
            return AuthResult(false, -1011, "licence is empty")
        }
        val sharedpreferences = AppPreferences.getInstance(AppContext.getContext())
        // The default is 0L, so with no stored timestamp the difference equals the current epoch
        // time and the 86,400,000 ms threshold is always passed.
        val durationTime = sharedpreferences.get(SHARED_REVERT_DURATION, 0L) as Long
        // 距上次记录超过24小时则在后台执行 RevertConfigTask
        if (System.currentTimeMillis() - durationTime >= 24 * 60 * 60 * 1000) {
            // The task runs asynchronously, so this call's check uses whatever revert value is
            // already stored, not one the task may write.
            ThreadUtils.execute(2, RevertConfigTask.INSTANCE)

        }
        // 读取加密的 revert 配置
        val revert = AppPreferences.getInstance(AppContext.getContext()).get(SHARED_REVERT, "") as String
        val authState: Int
        // With no stored revert value, the native licence check runs directly.
        if (revert.isEmpty()) {
            authState = ndkAuth(licence)
        } else {
            // The holder is created lazily once and then reused, so its cipher and IV are shared
            // by later checks.
            if (AesCipherHolder.instance == null) {
                AesCipherHolder.instance = AesCipherHolder()
            }
            val cipherHolder = AesCipherHolder.instance!!
            val context = AppContext.getContext()
            val packageMd5 = StringUtils.md5(context.packageName)
            if (revert.isEmpty()) {
                throw Exception("Empty string")
            }
            var confString: String? = null
            try {
                // AES 密钥为包名 md5 的 SHA-256 摘要
                var keyBytes: ByteArray? = null
                try {
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update(packageMd5.toByteArray())
                    keyBytes = digest.digest()
                } catch (e: Exception) {
                }
                // If hashing or decryption throws, the error is swallowed and confString stays
                // null. Parsing then fails inside the next try, and the flow falls through to
                // ndkAuth.
                val keySpec = SecretKeySpec(keyBytes, "AES")
                cipherHolder.cipher.init(Cipher.DECRYPT_MODE, keySpec, cipherHolder.ivSpec)
                val c = cipherHolder.cipher.doFinal(Base64.decode(revert.toByteArray()))
                confString = String(c)
            } catch (e: Exception) {
            }

            try {
                val jsonObject = JSONObject(confString)
                val r = jsonObject.get("revert")
                // Only an integer value of exactly 1 blocks the licence. A missing key or a
                // non-Int value throws, is caught, and lets the native check run.
                if (r as Int == 1) {
                    return AuthResult(false, -1013, "licence revert")
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            authState = ndkAuth(licence)
        }
        // Any code absent from this table, such as -2000 from ndkAuth, gets the fallback message.
        val msg = when (authState) {
            0 -> "Success"
            -1012 -> "so加载失败"
            -1013 -> "licence revert"
            -1011 -> "licence不合法"
            -1010 -> "包名不匹配"
            -1007 -> "授权过期"
            else -> "未知错误"
        }
        return AuthResult(authState == 0, authState, msg)

    }

    /**
     * Returns -1012 when the native library is not loaded. Otherwise it releases any earlier
     * handle before re-authenticating, stores the raw result code, and creates a new handle only
     * on success.
     */
    private fun ndkAuth(licence: String): Int {
        val fileUtils = GestureSupport.INSTANCE.fileUtils
        val context = AppContext.getContext()
        if (!FileUtils.soLoaded) {
            return -1012
        }
        val handle = fileUtils.handle
        if (handle != 0L) {
            fileUtils.release(handle)
        }
        val code = fileUtils.auth(context, licence)
        fileUtils.authCode = code
        // 将 so 返回的校验结果映射为 SDK 对外的错误码
        return when {
            code == 0 -> {
                fileUtils.handle = fileUtils.createHandle()
                0
            }
            // Several raw codes share one SDK code; for example, both a package mismatch and a
            // signature mismatch yield -1010.
            code == fileUtils.licenceInvalid || code == fileUtils.licenceUnreadable -> -1011
            code == fileUtils.packageMismatch || code == fileUtils.signatureMismatch -> -1010
            code == fileUtils.licenceExpired -> -1007
            code == fileUtils.licenceFormatError -> -1011
            else -> -2000
        }
    }

    /**
     * Enables stack info and sets the log level to 0, while closeLogcat sets it to 7.
     */
    fun openLogcat(tag: String? = null) {
        TextUtils.isEmpty(tag)
        CMLog.setOpenStackInfo(true)
        CMLog.setLevel(0)
    }

    fun closeLogcat() {
        CMLog.setLevel(7)
    }

    /**
     * Each factory returns a new instance per call, so modules are never shared between callers.
     */
    fun createBeautyModule(): IBeautyModule {
        return CmBeautyModule()
    }

    fun createBeautyBodyModule(): IBeautyBodyModule {
        return BodyBeautyModule()
    }

    fun createLookupModule(): ILookupModule {
        return LookupModule()
    }

    fun createStickerModule(): IStickerModule {
        return GestureStickerModule()
    }

    fun createMakeupBeautyModule(): IMakeupBeautyModule {
        return MakeupBeautyModule()
    }

    fun createRenderModuleManager(): IMMRenderModuleManager {
        return BeautyRenderManager()
    }
}
