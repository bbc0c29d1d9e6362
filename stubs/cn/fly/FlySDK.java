// Stand-in for the FlyVerify sign-in SDK's base (not served): it holds the app's credentials from
// init and the user's answer to the privacy policy, which the one-click login checks first.
package cn.fly;

import android.content.Context;

public final class FlySDK {
    private static Context context;
    private static String appKey;
    private static boolean policyGranted;

    private FlySDK() {
    }

    public static void init(Context context, String appKey, String appSecret) {
        if (context == null || appKey == null || appKey.trim().isEmpty()
                || appSecret == null || appSecret.trim().isEmpty()) {
            throw new IllegalArgumentException("FlySDK needs a context, an app key and an app secret");
        }
        FlySDK.context = context.getApplicationContext();
        FlySDK.appKey = appKey;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /** The application context given to init, or null before init. */
    public static Context getContext() {
        return context;
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
