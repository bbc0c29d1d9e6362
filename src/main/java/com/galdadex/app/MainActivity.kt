/*
 * Hosts the Flutter UI and bridges three method channels to Android window and intent features:
 * keeping the screen on, blocking and reporting screen capture, and handing app links to Dart.
 * configureFlutterEngine must run first, because it creates the channels that the callbacks and
 * onNewIntent later use to push events. protectionEnabled and the two stored callbacks record
 * whether capture protection is on. The first link seen is held in initialLink so Dart can fetch
 * it whenever it asks. onDestroy switches protection off and drops the channel and plugin
 * references.
 */
package com.galdadex.app

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.galdadex.app.beauty.LiveBeautyPlugin
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.function.Consumer
import app.mob.login.MobOneClickLoginPlugin
import app.lifecycle.FuiouPayPlugin
import app.lifecycle.PayDebugLogger

class MainActivity : FlutterFragmentActivity() {
    /**
     * Built in configureFlutterEngine, and release() is called on it in onDestroy.
     */
    private var beautyPlugin: LiveBeautyPlugin? = null
    private var oneClickLoginPlugin: MobOneClickLoginPlugin? = null
    private var payPlugin: FuiouPayPlugin? = null
    private val wakeLockChannelName = "qianye_live/live_screen_wake_lock"
    private val captureChannelName = "qianye_live/live_screen_capture_protection"
    private val linkChannelName = "qianye_live/app_links"
    private var captureChannel: MethodChannel? = null
    private var linkChannel: MethodChannel? = null
    private var screenCaptureCallback: Activity.ScreenCaptureCallback? = null
    private var screenRecordingCallback: Consumer<Int>? = null
    /**
     * Read by both notify methods, so events that arrive after protection is switched off are
     * dropped.
     */
    private var protectionEnabled = false
    /**
     * Keeps only the first valid link: the launch intent's link, or the first one from onNewIntent
     * if the launch intent had none.
     */
    private var initialLink: String? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // The elvis operator keeps an earlier value if the engine is configured again, so a later
        // intent cannot replace the launch link.
        initialLink = initialLink ?: parseLink(intent)
        beautyPlugin = LiveBeautyPlugin(this, flutterEngine.dartExecutor.binaryMessenger)
        oneClickLoginPlugin = MobOneClickLoginPlugin(this, flutterEngine.dartExecutor.binaryMessenger)
        payPlugin = FuiouPayPlugin(this, flutterEngine.dartExecutor.binaryMessenger)
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, wakeLockChannelName)
            .setMethodCallHandler { call, result -> handleWakeLockCall(call, result) }
        captureChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, captureChannelName)
            .also { it.setMethodCallHandler { call, result -> handleCaptureProtectionCall(call, result) } }
        linkChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, linkChannelName)
            .also { it.setMethodCallHandler { call, result -> handleAppLinksCall(call, result) } }
    }

    private fun handleWakeLockCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setKeepScreenOn" -> {
                // A missing or non-Boolean "enabled" argument counts as false, so the flag is
                // cleared.
                setKeepScreenOn(call.argument<Boolean>("enabled") ?: false)
                result.success(null)
            }
            "isKeepScreenOn" -> result.success(isKeepScreenOn())
            else -> result.notImplemented()
        }
    }

    private fun isKeepScreenOn(): Boolean {
        // Reads the window's current flags. A change from setKeepScreenOn appears here only after
        // its posted block has run.
        return (window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
    }

    private fun handleCaptureProtectionCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setProtectionEnabled" -> result.success(setCaptureProtection(call.argument<Boolean>("enabled") ?: false))
            else -> result.notImplemented()
        }
    }

    private fun handleAppLinksCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getInitialLink" -> result.success(initialLink)
            else -> result.notImplemented()
        }
    }

    private fun setKeepScreenOn(enabled: Boolean) {
        // Posts the flag change to the UI thread before touching the window.
        runOnUiThread {
            if (enabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    // Returns whether the screen is being recorded right now.
    private fun setCaptureProtection(enabled: Boolean): Boolean {
        protectionEnabled = enabled
        if (enabled) {
            // FLAG_SECURE blocks screenshots and keeps the window out of recordings. The callbacks
            // below only report capture attempts to Dart.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            registerCaptureCallback()
            // This result comes from registering the recording callback. A second enable registers
            // it again, so it too reads the current state.
            return registerScreenRecordingCallback()
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            unregisterCaptureCallback()
            unregisterScreenRecordingCallback()
            return false
        }
    }

    private fun registerCaptureCallback() {
        // Screen capture callbacks exist from API 34 (UPSIDE_DOWN_CAKE). Older devices rely on
        // FLAG_SECURE alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
        // Guards against registering twice when protection is enabled again.
        if (screenCaptureCallback != null) return
        val callback = Activity.ScreenCaptureCallback { notifyScreenCapture() }
        try {
            registerScreenCaptureCallback(mainExecutor, callback)
            screenCaptureCallback = callback
        } catch (_: SecurityException) {
            screenCaptureCallback = null
        }
    }

    private fun unregisterCaptureCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
        // Does nothing if no callback was registered.
        val callback = screenCaptureCallback ?: return
        try {
            unregisterScreenCaptureCallback(callback)
        } catch (_: IllegalStateException) {
        }
        screenCaptureCallback = null
    }

    private fun registerScreenRecordingCallback(): Boolean {
        // Screen recording callbacks need API 35 (VANILLA_ICE_CREAM). Older devices report "not
        // recording".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return false
        if (screenRecordingCallback != null) unregisterScreenRecordingCallback()
        val callback = Consumer<Int> { state -> notifyScreenRecordingChanged(state) }
        return try {
            // Registration also returns the current state, so Dart learns of a recording that
            // started before protection was enabled.
            val active = windowManager.addScreenRecordingCallback(mainExecutor, callback)
            screenRecordingCallback = callback
            active == WindowManager.SCREEN_RECORDING_STATE_VISIBLE
        } catch (_: SecurityException) {
            screenRecordingCallback = null
            false
        }
    }

    private fun unregisterScreenRecordingCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        val callback = screenRecordingCallback ?: return
        try {
            windowManager.removeScreenRecordingCallback(callback)
        } catch (_: IllegalArgumentException) {
        }
        screenRecordingCallback = null
    }

    private fun notifyScreenCapture() {
        if (!protectionEnabled) {
            return
        }
        captureChannel?.invokeMethod("onScreenCapture", null)
    }

    private fun notifyScreenRecordingChanged(state: Int?) {
        if (!protectionEnabled) {
            return
        }
        // Turns the int state into a Boolean map entry, so Dart gets "active" true only for
        // SCREEN_RECORDING_STATE_VISIBLE.
        captureChannel?.invokeMethod("onScreenRecordingChanged", mapOf("active" to (state == WindowManager.SCREEN_RECORDING_STATE_VISIBLE)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTaskDescription(ActivityManager.TaskDescription(getString(R.string.app_name)))
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the capture callbacks are removed and FLAG_SECURE is
        // cleared while the window still exists.
        setCaptureProtection(false)
        captureChannel?.setMethodCallHandler(null)
        captureChannel = null
        linkChannel = null
        payPlugin?.dispose()
        payPlugin = null
        oneClickLoginPlugin = null
        beautyPlugin?.release()
        beautyPlugin = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so later reads of intent see this one.
        setIntent(intent)
        PayDebugLogger.INSTANCE.logLifecycle("MainActivity.onNewIntent", this, intent, null)
        val link = parseLink(intent)
        if (link != null) {
            // Only fills initialLink if it was empty, yet every valid link is still sent below as
            // an "onLink" event.
            initialLink = initialLink ?: link
            linkChannel?.invokeMethod("onLink", link)
        }
    }

    // Returns the link of a VIEW intent that opens an app page or a share, else null.
    private fun parseLink(intent: Intent?): String? {
        if (intent == null) return null
        if (intent.action != Intent.ACTION_VIEW) return null
        val data = intent.data
        if (data == null) return null
        // Only https links to the one fixed host are accepted. Other schemes or hosts give null.
        if (data.scheme != "https" || data.host != "www.applinks.example") return null
        val path = data.path ?: return null
        // Only the prefix is checked, so /share/42 passes, and so does /app/opener.
        if (!path.startsWith("/app/open") && !path.startsWith("/share")) return null
        // Returns the whole URI, including any query, not just the path.
        return data.toString()
    }
}
