/*
 * Receives Android activity lifecycle events, and payment reports through the single shared
 * INSTANCE that FuiouPayPlugin calls for the pay type, the result and errors. Only the created and
 * resumed callbacks forward anything. They pass the activity's own intent to logLifecycle, with
 * the recreated flag defaulted to null. The other callbacks and the log methods pass their
 * non-null parameters to m0_2.p and return; logPayResult does nothing at all. isPayIntent is a
 * separate check that classifies an activity by its class name or by its intent's URI scheme.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ik.m0_2;
import ik.s1_2;

import java.util.Locale;

import qm.l_2;
import qm.m_2;

import wk.k0_2;

@s1_2("SMAP\nFuiouPayDebugLogger.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FuiouPayDebugLogger.kt\ncom/galdadex/app/FuiouPayDebugLogger\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,110:1\n1#2:111\n*E\n")
public final class PayDebugLogger implements Application.ActivityLifecycleCallbacks {
    @l_2
    public static final String SCHEME_NAME = "FuiouScheme";

    @l_2
    public static final PayDebugLogger INSTANCE = new PayDebugLogger();

    // Bit 8 of the mask means "recreated" was left to its default (null).
    public static void logLifecycle$default(PayDebugLogger logger, String source, Activity activity, Intent intent, Boolean recreated, int mask, Object marker) {
        // Example: the callers here pass mask 8, so 8 & 8 = 8 is nonzero and null replaces
        // whatever recreated held; with mask 0 the given value would pass through.
        logger.logLifecycle(source, activity, intent, (mask & 8) != 0 ? null : recreated);
    }

    public final void logLifecycle(@l_2 String source, @l_2 Activity activity, @m_2 Intent intent, @m_2 Boolean recreated) {
        m0_2.p(source, "source");
        m0_2.p(activity, "activity");
    }

    public final void logPayResult(boolean isSuccess, @m_2 String code, @m_2 String message) {
    }

    public final void logError(@l_2 Throwable error) {
        m0_2.p(error, "error");
    }

    public final void logPayType(@l_2 String payType) {
        m0_2.p(payType, "payType");
    }

    public final void register(@l_2 Application application) {
        m0_2.p(application, "application");
    }

    /**
     * The class-name test returns true before the intent is read at all, so the intent only
     * matters for other activities.
     */
    public final boolean isPayIntent(Activity activity, Intent intent) {
        String lowerCase;
        String activityName = activity.getClass().getName();
        m0_2.m(activityName);
        if (k0_2.J2(activityName, "com.fuiou.pay.", false, 2, null) || m0_2.g(activityName, "com.galdadex.app.wxapi.WXEntryActivity") || m0_2.g(activityName, "com.galdadex.app.wxapi.WXPayEntryActivity")) {
            return true;
        }
        // A null intent, a missing URI or a URI without a scheme all leave lowerCase null rather
        // than throwing.
        Uri data = intent != null ? intent.getData() : null;
        String scheme = data != null ? data.getScheme() : null;
        if (scheme == null) {
            lowerCase = null;
        } else {
            // Locale.US keeps the lowercasing independent of the device locale, so a scheme such
            // as PaySDK is compared as paysdk.
            Locale locale = Locale.US;
            m0_2.o(locale, "US");
            lowerCase = scheme.toLowerCase(locale);
            m0_2.o(lowerCase, "toLowerCase(...)");
        }
        if (!m0_2.g(lowerCase, "paysdk") && !m0_2.g(lowerCase, "fuioupay")) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(@l_2 Activity activity, @m_2 Bundle bundle) {
        m0_2.p(activity, "activity");
        // Mask 8 marks recreated as defaulted, so logLifecycle receives null for it.
        logLifecycle$default(this, "onActivityCreated", activity, activity.getIntent(), null, 8, null);
    }

    @Override
    public void onActivityStarted(@l_2 Activity activity) {
        m0_2.p(activity, "activity");
    }

    @Override
    public void onActivityResumed(@l_2 Activity activity) {
        m0_2.p(activity, "activity");
        logLifecycle$default(this, "onActivityResumed", activity, activity.getIntent(), null, 8, null);
    }

    @Override
    public void onActivityPaused(@l_2 Activity activity) {
        m0_2.p(activity, "activity");
    }

    @Override
    public void onActivityStopped(@l_2 Activity activity) {
        m0_2.p(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(@l_2 Activity activity, @l_2 Bundle outState) {
        m0_2.p(activity, "activity");
        m0_2.p(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(@l_2 Activity activity) {
        m0_2.p(activity, "activity");
    }
}
