// Stand-in for the FlyVerify one-click login SDK (not served). It plays the carrier plainly: the
// SIM's number comes from the system property fly.verify.phone (default 13800138000), its operator
// from the number's prefix, and each answer carries fresh random tokens. Before FlySDK.init and
// before the privacy policy is granted every call is refused. verify opens AuthPageActivity, where
// the user's taps give the login callbacks; answers come on the main thread, after the carrier's
// delay (system property fly.verify.delay, ms, default 0), and a delay past the time-out fails.
package cn.fly.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;
import cn.fly.FlySDK;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.UiSettings;
import cn.fly.verify.datatype.VerifyResult;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class FlyVerify {
    public static final int CODE_NOT_INITIALIZED = 6119001;
    public static final int CODE_POLICY_NOT_GRANTED = 6119002;
    public static final int CODE_TIMEOUT = 6119003;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static int timeoutMs = 5000;
    private static UiSettings uiSettings;
    private static OAuthPageEventCallback pageEvents;
    private static VerifyCallback pageCallback;
    private static AuthPageActivity authPage;

    private FlyVerify() {
    }

    public static void setTimeOut(int timeout) {
        timeoutMs = timeout;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        FlySDK.submitPolicyGrantResult(granted);
    }

    public static void setUiSettings(UiSettings settings) {
        uiSettings = settings;
    }

    public static void OtherOAuthPageCallBack(OAuthPageEventCallback callback) {
        pageEvents = callback;
    }

    /** Asks the carrier whether one-click login can run on this SIM. */
    public static void preVerify(OperationCallback<Void> callback) {
        answer(callback, () -> callback.onComplete(null));
    }

    /** The carrier's answer for this SIM: securityPhone (masked), operator, token and opToken. */
    public static void getPhoneInfo(OperationCallback<Map<String, String>> callback) {
        answer(callback, () -> {
            Map<String, String> info = new HashMap<>();
            info.put("securityPhone", maskedPhone());
            info.put("operator", operator());
            info.put("token", freshToken());
            info.put("opToken", freshToken());
            callback.onComplete(info);
        });
    }

    /** Opens the auth page; its taps answer the callback. */
    public static void verify(VerifyCallback callback) {
        VerifyException refusal = refusal();
        if (refusal != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(refusal));
            return;
        }
        pageCallback = callback;
        Intent intent = new Intent(FlySDK.getContext(), AuthPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Under the Robolectric host the instrumentation creates and resumes the page at once.
        InstrumentationRegistry.getInstrumentation().startActivitySync(intent);
    }

    /** The auth page now open, or null. */
    public static Activity getAuthPageActivity() {
        return authPage;
    }

    public static void finishOAuthPage() {
        if (authPage != null) {
            authPage.closePage();
        }
    }

    static UiSettings uiSettings() {
        return uiSettings != null ? uiSettings : new UiSettings.Builder().build();
    }

    /** Hands the opening page its callback, and fires the page-open event. */
    static VerifyCallback pageOpened(AuthPageActivity page) {
        authPage = page;
        VerifyCallback callback = pageCallback;
        pageCallback = null;
        if (pageEvents != null) {
            OAuthPageEventCallback.OAuthPageEventResultCallback events =
                    new OAuthPageEventCallback.OAuthPageEventResultCallback();
            pageEvents.initCallback(events);
            events.firePageOpened();
        }
        return callback;
    }

    static void pageClosed(AuthPageActivity page) {
        if (authPage == page) {
            authPage = null;
        }
    }

    static VerifyResult loginResult() {
        return new VerifyResult(freshToken(), freshToken(), operator());
    }

    static String maskedPhone() {
        String phone = phone();
        return phone.length() < 7 ? phone
                : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static String operator() {
        String prefix = phone().length() >= 3 ? phone().substring(0, 3) : "";
        if (" 134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198 "
                .contains(" " + prefix + " ")) {
            return "CMCC";
        }
        if (" 130 131 132 145 155 156 166 167 171 175 176 185 186 196 ".contains(" " + prefix + " ")) {
            return "CUCC";
        }
        if (" 133 149 153 173 177 180 181 189 190 191 193 199 ".contains(" " + prefix + " ")) {
            return "CTCC";
        }
        return "UNKNOWN";
    }

    private static String phone() {
        return System.getProperty("fly.verify.phone", "13800138000").trim();
    }

    private static String freshToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private static VerifyException refusal() {
        if (!FlySDK.isInitialized()) {
            return new VerifyException(CODE_NOT_INITIALIZED, "FlySDK is not initialized");
        }
        if (!FlySDK.isPolicyGranted()) {
            return new VerifyException(CODE_POLICY_NOT_GRANTED, "The privacy policy is not granted");
        }
        return null;
    }

    /** Runs the carrier's answer on the main thread, or fails the callback with the refusal. */
    private static void answer(OperationCallback<?> callback, Runnable onAnswer) {
        VerifyException refusal = refusal();
        long delay = Long.getLong("fly.verify.delay", 0L);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (refusal != null) {
                callback.onFailure(refusal);
            } else if (delay > timeoutMs) {
                callback.onFailure(new VerifyException(CODE_TIMEOUT, "The carrier did not answer in " + timeoutMs + " ms"));
            } else {
                onAnswer.run();
            }
        }, Math.min(delay, timeoutMs));
    }
}
