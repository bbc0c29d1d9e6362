/*
 * Bridges a Flutter method channel to the FlyVerify one-click phone login SDK. It stores the app
 * key and secret, initializes the SDK lazily by reflection, and then runs either a pre-login
 * (preVerify, then a phone info lookup) or a full login (verify on a styled auth page). A login
 * parks its channel result in pendingResult until a callback or a fallback button replies, and the
 * first reply clears it so later events are dropped. Reflection is also used to find optional SDK
 * methods by name, and to read fields from whatever object or map the SDK returns.
 */
package app.mob.login

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.fly.FlySDK
import cn.fly.verify.FlyVerify
import cn.fly.verify.OAuthPageEventCallback
import cn.fly.verify.OperationCallback
import cn.fly.verify.VerifyCallback
import cn.fly.verify.common.exception.VerifyException
import cn.fly.verify.datatype.UiSettings
import cn.fly.verify.datatype.VerifyResult
import com.galdadex.app.AppResources
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Method

/**
 * Handles calls from one channel and must be built with the FragmentActivity whose UI thread runs
 * SDK calls and whose resources size the views; it registers itself as the handler at
 * construction.
 */
class MobOneClickLoginPlugin(
    private val activity: FragmentActivity,
    messenger: BinaryMessenger
) : MethodChannel.MethodCallHandler {
    /**
     * The Dart side must open a channel with this same name for calls to reach onMethodCall.
     */
    private val channel = MethodChannel(messenger, CHANNEL_NAME)
    /**
     * Holds the result of the one login in progress; it is non-null from the moment the login's
     * setup starts until replySuccess or replyError takes and clears it.
     */
    private var pendingResult: MethodChannel.Result? = null
    private var appKey: String = ""
    private var appSecret: String = ""
    /**
     * True only after an init call has succeeded for the current appKey and appSecret; configure
     * and resetConfiguration set it back to false to force another init.
     */
    private var sdkInitialized: Boolean = false

    init {
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each branch answers the result exactly once, and unknown method names get
        // notImplemented.
        when (call.method) {
            "configure" -> configure(call, result)
            "resetConfiguration" -> {
                resetConfiguration()
                result.success(null)
            }
            "preLogin" -> preLogin(result)
            "login" -> login(result)
            "finishAuthPage" -> {
                finishAuthPage()
                result.success(null)
            }
            "submitPolicyGrantResult" -> {
                // A missing or null "granted" argument counts as a refusal.
                submitPolicyGrantResult(call.argument<Boolean>("granted") ?: false)
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    private fun configure(call: MethodCall, result: MethodChannel.Result) {
        // Both values are trimmed, so a key of only spaces becomes empty and is rejected below.
        val nextAppKey = call.argument<String>("app_key")?.trim().orEmpty()
        val nextAppSecret = call.argument<String>("app_secret")?.trim().orEmpty()
        if (nextAppKey.isBlank() || nextAppSecret.isBlank()) {
            result.error("MOB_CONFIG_MISSING", "一键登录配置缺失", null)
            return
        }

        // New credentials drop the initialized flag so the SDK is re-initialized with them;
        // sending the same pair again keeps the current state and skips another init.
        if (appKey != nextAppKey || appSecret != nextAppSecret) {
            appKey = nextAppKey
            appSecret = nextAppSecret
            sdkInitialized = false
        }

        // initMobSdk has already sent an error on failure, so success is sent only when it returns
        // true, and the result is never answered twice.
        if (initMobSdk(result)) {
            result.success(null)
        }
    }

    private fun resetConfiguration() {
        // The stored key and secret are kept, so the next call that needs the SDK runs init again
        // with them.
        sdkInitialized = false
    }

    private fun preLogin(result: MethodChannel.Result) {
        if (!initMobSdk(result)) {
            return
        }

        // SDK calls run on the UI thread. Errors thrown there are caught and sent to this call's
        // own result, because a pre-login does not use pendingResult, and several may run at once.
        activity.runOnUiThread {
            try {
                configureTimeout()
                // On success the callback moves on to fetchPhoneInfo, which sends the final reply
                // for this same result.
                FlyVerify.preVerify(MobPreLoginCallback(this, result))
            } catch (throwable: Throwable) {
                Log.e(LOG_TAG, "mob pre login failed", throwable)
                result.error("MOB_PRE_LOGIN_FAILED", throwable.message, null)
            }
        }
    }

    private fun login(result: MethodChannel.Result) {
        if (!initMobSdk(result)) {
            return
        }

        // Only one login may run at a time; a second call is refused and the first one keeps its
        // result.
        if (pendingResult != null) {
            result.error("MOB_AUTH_IN_PROGRESS", "一键登录授权正在进行中", null)
            return
        }

        activity.runOnUiThread {
            try {
                // The result is stored before the setup and verify start, so any callback the SDK
                // fires can find it; if any of them throws, replyError answers and clears it again.
                pendingResult = result
                configureTimeout()
                configureAuthPage()
                FlyVerify.verify(MobLoginCallback(this))
            } catch (throwable: Throwable) {
                Log.e(LOG_TAG, "mob login failed", throwable)
                replyError("MOB_LOGIN_FAILED", throwable.message)
            }
        }
    }

    // Invokes the first close method that FlyVerify provides.
    private fun finishAuthPage() {
        listOf(
            "finishOAuthPage",
            "finishAuthPage",
            "finishLoginPage",
            "closeAuthPage"
        ).forEach { methodName ->
            findMethod(FlyVerify::class.java, methodName, 0)?.let {
                // The return leaves finishAuthPage after the first matching method, even if
                // invoking it fails; if no name matches, nothing happens.
                runCatching { it.invoke(null) }
                return
            }
        }
    }

    private fun submitPolicyGrantResult(granted: Boolean) {
        // With no stored credentials this returns quietly, because no result is passed in to
        // report the error.
        if (!initMobSdk()) {
            return
        }

        // The two submissions are wrapped separately, so a failure in the first is logged and does
        // not stop the second.
        runCatching {
            FlySDK.submitPolicyGrantResult(granted)
        }.onFailure {
            Log.e(LOG_TAG, "submit Mob SDK privacy policy grant result failed", it)
        }

        runCatching {
            FlyVerify.submitPolicyGrantResult(granted)
        }.onFailure {
            Log.e(LOG_TAG, "submit FlyVerify privacy policy grant result failed", it)
        }
    }

    private fun configureAuthPage() {
        // The settings are applied again before each verify, so the page always opens with this
        // layout.
        FlyVerify.setUiSettings(
            UiSettings.Builder()
                .setNeedFitsSystemWindow(true)
                .setNavColorId(Color.WHITE)
                .setNavTextId("")
                .setNavTextColorId(0)
                .setNavCloseImgId(AppResources.Drawable.navClose)
                .setNavCloseImgWidth(24)
                .setNavCloseImgHeight(24)
                .setNavCloseImgOffsetX(20)
                .setNavCloseImgOffsetY(10)
                .setLogoImgId(AppResources.Mipmap.logo)
                .setLogoWidth(84)
                .setLogoHeight(84)
                .setLogoOffsetY(86)
                .setNumberColorId(Color.rgb(30, 28, 28))
                .setNumberSizeId(22)
                .setNumberOffsetY(244)
                .setSwitchAccText("切换账号")
                .setSwitchAccColorId(Color.rgb(39, 176, 68))
                .setSwitchAccTextSize(14)
                .setSwitchAccOffsetY(282)
                .setLoginBtnImgId(AppResources.Drawable.loginButton)
                .setLoginBtnTextId("登录")
                .setLoginBtnTextColorId(Color.rgb(30, 28, 28))
                .setLoginBtnTextSize(16)
                .setLoginBtnWidth(284)
                .setLoginBtnHeight(50)
                .setLoginBtnOffsetY(342)
                .setCheckboxImgId(AppResources.Drawable.checkbox)
                .setCheckboxDefaultState(false)
                .setAgreementBaseTextColorId(Color.BLACK)
                .setAgreementColorId(Color.rgb(39, 176, 68))
                .setAgreementTextSize(10)
                .setAgreementGravityLeft(true)
                .setAgreementOffsetY(428)
                .setSloganHidden(true)
                .build()
        )
        // The page-open hook is how the fallback login options get added to the SDK's auth page.
        FlyVerify.OtherOAuthPageCallBack(object : OAuthPageEventCallback() {
            override fun initCallback(callback: OAuthPageEventCallback.OAuthPageEventResultCallback) {
                callback.pageOpenCallback { attachFallbackOptions() }
            }
        })
    }

    private fun attachFallbackOptions() {
        // If the SDK reports no auth page activity, no fallback view is added.
        val page = FlyVerify.getAuthPageActivity() ?: return
        // Posting queues the work on the page's message queue, so the view is added after the open
        // callback returns.
        page.window.decorView.post {
            addFallbackLoginView(page, this)
        }
    }

    private fun configureTimeout() {
        // The timeout is set only if FlyVerify has a public one-argument setTimeOut; any exception
        // from the invoke reaches the caller's catch block.
        findMethod(FlyVerify::class.java, "setTimeOut", 1)?.invoke(null, TIMEOUT_MS)
    }

    /**
     * Returns true when the SDK is ready. The error is sent only when a result is passed in, so
     * callers that get false must not reply again.
     */
    private fun initMobSdk(result: MethodChannel.Result? = null): Boolean {
        if (sdkInitialized) {
            return true
        }

        if (appKey.isBlank() || appSecret.isBlank()) {
            result?.error("MOB_CONFIG_MISSING", "一键登录配置缺失", null)
            return false
        }

        val context = activity.applicationContext
        // Tries com.mob.MobSDK first and falls back to cn.fly.FlySDK.
        val initialized =
            runCatching {
                // If this class is missing, has no three-argument init, or init throws,
                // recoverCatching moves on to the second attempt; requireNotNull turns a missing
                // method into a failure.
                val mobSdkClass = Class.forName("com.mob.MobSDK")
                requireNotNull(
                    mobSdkClass.methods
                        .firstOrNull { it.name == "init" && it.parameterTypes.size == 3 }
                ).invoke(null, context, appKey, appSecret)
            }.recoverCatching {
                val flySdkClass = Class.forName("cn.fly.FlySDK")
                requireNotNull(
                    flySdkClass.methods
                        .firstOrNull { it.name == "init" && it.parameterTypes.size == 3 }
                ).invoke(null, context, appKey, appSecret)
            }

        initialized.onFailure { throwable ->
            Log.e(LOG_TAG, "initialize Mob SDK failed", throwable)
        }

        // Only a failure of both attempts ends here, and the flag stays false so the next call
        // tries again.
        if (initialized.isFailure) {
            result?.error("MOB_INIT_FAILED", "一键登录初始化失败", null)
            return false
        }

        sdkInitialized = true
        return true
    }

    private fun fetchPhoneInfo(result: MethodChannel.Result) {
        // The lookup takes the first one-argument static method under either name and invokes it
        // with a null receiver.
        val method = findMethod(FlyVerify::class.java, "getPhoneInfo", 1)
            ?: findMethod(FlyVerify::class.java, "getMobileInfo", 1)

        // Without such a method, the reply still marks the channel available, with no phone,
        // operator or token fields.
        if (method == null) {
            result.success(
                mapOf(
                    "available" to true,
                    "channel" to CHANNEL_MOB
                )
            )
            return
        }

        try {
            method.invoke(
                null,
                object : OperationCallback<Any?>() {
                    override fun onComplete(data: Any?) {
                        val resultMap = buildResultMap(data)
                        resultMap["available"] = true
                        result.success(resultMap)
                    }

                    override fun onFailure(throwable: VerifyException?) {
                        result.error(
                            "MOB_PHONE_INFO_FAILED",
                            throwable?.message ?: "一键登录授权失败",
                            buildErrorMap(throwable)
                        )
                    }
                }
            )
        } catch (throwable: Throwable) {
            Log.e(LOG_TAG, "mob phone info failed", throwable)
            result.error("MOB_PHONE_INFO_FAILED", throwable.message, null)
        }
    }

    private fun replySuccess(value: Any?) {
        // Taking and clearing the result before replying makes the first reply win; a later
        // callback, such as a cancel after a fallback button, finds null and returns.
        val result = pendingResult ?: return
        pendingResult = null
        result.success(value)
    }

    private fun replyError(code: String, message: String?, details: Any? = null) {
        val result = pendingResult ?: return
        pendingResult = null
        result.error(code, message, details)
    }

    private fun buildResultMap(data: Any?): MutableMap<String, Any?> {
        val resultMap = mutableMapOf<String, Any?>(
            "available" to true,
            "channel" to CHANNEL_MOB,
            "phone" to extractField(data, PHONE_GETTERS),
            "operator" to extractField(data, OPERATOR_GETTERS),
            "token" to extractField(data, TOKEN_GETTERS),
            "op_token" to extractField(data, OP_TOKEN_GETTERS)
        )
        // extractField always returns a String, so "blank" means no plain phone getter matched;
        // then the masked or security number getters are tried.
        if ("${resultMap["phone"]}".isBlank()) {
            resultMap["phone"] = extractField(data, SECURITY_PHONE_GETTERS)
        }
        return resultMap
    }

    private fun buildErrorMap(throwable: VerifyException?): Map<String, Any?>? {
        // A null exception gives null details; the code is whatever getCode or getErrorCode
        // returns, or an empty string.
        return throwable?.let {
            mapOf(
                "code" to extractField(it, listOf("getCode", "getErrorCode")),
                "message" to it.message
            )
        }
    }

    private fun extractField(data: Any?, getters: List<String>): String {
        data ?: return ""
        // For a map each getter name becomes a key to look up: for example "getOpToken" is tried
        // as "opToken" and then as "op_token". The first non-null value wins, so the order of the
        // getter lists matters.
        if (data is Map<*, *>) {
            getters.forEach { getter ->
                val key = getter.removePrefix("get").replaceFirstChar { it.lowercase() }
                val value = data[key] ?: data[toSnakeCase(key)]
                value?.let { return it.toString() }
            }
        }
        // Maps that match no key, and other objects, are searched for a public no-argument method
        // with each getter name in turn; a getter that throws counts as no match.
        getters.forEach { getterName ->
            val value = runCatching {
                val method = data.javaClass.methods.firstOrNull {
                    it.name == getterName && it.parameterTypes.isEmpty()
                }
                method?.invoke(data)
            }.getOrNull()
            if (value != null) {
                return value.toString()
            }
        }
        return ""
    }

    private fun toSnakeCase(value: String): String {
        // An underscore goes between each lowercase letter and the capital after it, then all is
        // lowercased: "operatorName" becomes "operator_name".
        return value.replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()
    }

    private fun findMethod(type: Class<*>, name: String, parameterCount: Int): Method? {
        // Class.methods lists only public methods, inherited ones included; the match checks the
        // parameter count but not the parameter types.
        return type.methods.firstOrNull {
            it.name == name && it.parameterTypes.size == parameterCount
        }
    }

    private fun dpToPx(value: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel: 24 dp at density 2.75 is 66.5,
        // which becomes 66.
        return (value * activity.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Every outcome goes through replySuccess or replyError, so a login gets at most one reply,
     * whichever event comes first.
     */
    private class MobLoginCallback(
        private val plugin: MobOneClickLoginPlugin
    ) : VerifyCallback() {
        /**
         * The result map holds the phone, operator, token and op_token that extractField read from
         * the VerifyResult.
         */
        override fun onComplete(data: VerifyResult?) {
            val resultMap = plugin.buildResultMap(data)
            resultMap["available"] = true
            plugin.replySuccess(resultMap)
        }

        override fun onFailure(throwable: VerifyException?) {
            plugin.replyError("MOB_LOGIN_FAILED", throwable?.message ?: "一键登录授权失败", plugin.buildErrorMap(throwable))
        }

        override fun onUserCanceled() {
            plugin.replyError("MOB_AUTH_CANCELLED", "已取消一键登录授权", null)
        }

        /**
         * The user's choice of another number ends the login as an error with its own code, so
         * Dart can tell it from a cancel.
         */
        override fun onOtherLogin() {
            plugin.replyError("MOB_OTHER_LOGIN", "请选择其他手机号登录", null)
        }
    }

    /**
     * Carries its own result instead of using pendingResult, so each pre-login replies to its own
     * caller.
     */
    private class MobPreLoginCallback(
        private val plugin: MobOneClickLoginPlugin,
        private val result: MethodChannel.Result
    ) : OperationCallback<Void?>() {
        override fun onComplete(data: Void?) {
            plugin.fetchPhoneInfo(result)
        }

        override fun onFailure(throwable: VerifyException?) {
            result.error("MOB_PRE_LOGIN_FAILED", throwable?.message ?: "一键登录授权失败", plugin.buildErrorMap(throwable))
        }
    }

    companion object {
        private const val CHANNEL_NAME = "qianye_live/mob_one_click_login"
        private const val CHANNEL_MOB = "mob"
        private const val LOG_TAG = "MobOneClickLogin"
        private const val TIMEOUT_MS = 8000

        /**
         * Order matters in each getter list: the first name that yields a non-null value is used.
         */
        private val PHONE_GETTERS = listOf(
            "getPhone",
            "getPhoneNumber",
            "getMobile",
            "getNumber"
        )
        private val SECURITY_PHONE_GETTERS = listOf(
            "getSecurityPhone",
            "getSecurityPhoneNumber",
            "getMaskPhone",
            "getMaskedPhone",
            "getFakeNumber"
        )
        private val OPERATOR_GETTERS = listOf(
            "getOperator",
            "getOperatorName",
            "getOperatorType",
            "getOp"
        )
        private val TOKEN_GETTERS = listOf(
            "getToken"
        )
        private val OP_TOKEN_GETTERS = listOf(
            "getOpToken",
            "getOperatorToken",
            "getOperatorTokenStr"
        )
        /**
         * The tag marks the injected view so that a second page-open event can find and replace
         * it.
         */
        private const val FALLBACK_TAG = "mob_fallback_login_options"
        private const val PHONE_LOGIN_ACTION = "phone"
        private const val PASSWORD_LOGIN_ACTION = "password"

        private fun addFallbackLoginView(page: Activity, plugin: MobOneClickLoginPlugin) {
            // The container id is looked up by name in the app's package, where the SDK's resources
            // are merged; if the page has no view with that id, nothing is added.
            val mainContainerId = page.resources.getIdentifier(
                "fly_verify_page_one_key_login_main_container",
                "id",
                page.packageName
            )
            val mainContainer = page.findViewById<RelativeLayout>(mainContainerId) ?: return

            // Removing an earlier copy stops the options from stacking when the page-open callback
            // fires more than once.
            mainContainer.findViewWithTag<View>(FALLBACK_TAG)?.also {
                (it.parent as? RelativeLayout)?.removeView(it)
            }

            val container = LinearLayout(page).apply {
                tag = FALLBACK_TAG
                gravity = Gravity.CENTER
                orientation = LinearLayout.HORIZONTAL
                // The two buttons have zero width and equal weight, so they split the row evenly
                // on either side of the 1×20 dp divider.
                addView(
                    plugin.createFallbackButton(page, "验证码登录", PHONE_LOGIN_ACTION),
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                )
                addView(
                    View(page).apply {
                        setBackgroundColor(Color.argb(31, 66, 66, 66))
                    },
                    LinearLayout.LayoutParams(plugin.dpToPx(1), plugin.dpToPx(20))
                )
                addView(
                    plugin.createFallbackButton(page, "密码登录", PASSWORD_LOGIN_ACTION),
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                )
            }

            // The row is 176×36 dp, centered horizontally and 70 dp above the bottom of the
            // container.
            val params = RelativeLayout.LayoutParams(
                plugin.dpToPx(176),
                plugin.dpToPx(36)
            ).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                bottomMargin = plugin.dpToPx(70)
            }
            mainContainer.addView(container, params)
        }
    }

    private fun createFallbackButton(context: Context, text: String, action: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.rgb(99, 117, 107))
            this.text = text
            textSize = 14f
            // A tap answers the pending login with only a login_action of "phone" or "password".
            // It then closes the page; because the result was already cleared, any callback the
            // close triggers cannot reply again.
            setOnClickListener {
                replySuccess(
                    mapOf(
                        "login_action" to action
                    )
                )
                FlyVerify.finishOAuthPage()
            }
        }
    }
}
