/*
 * Receives Android activity lifecycle events, and payment reports through the single shared
 * INSTANCE that FuiouPayPlugin calls for the pay type, the result and errors. Only the created and
 * resumed callbacks forward anything. They pass the activity's own intent to logLifecycle, with
 * the recreated flag defaulted to null. The other callbacks and the log methods pass their
 * non-null parameters to Intrinsics.checkNotNullParameter and return; logPayResult does nothing at
 * all. isPayIntent is a separate check that classifies an activity by its class name or by its
 * intent's URI scheme.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nFuiouPayDebugLogger.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FuiouPayDebugLogger.kt\ncom/galdadex/app/FuiouPayDebugLogger\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,110:1\n1#2:111\n*E\n")
public final class PayDebugLogger implements Application.ActivityLifecycleCallbacks {
    @NotNull
    public static final String SCHEME_NAME = "FuiouScheme";

    @NotNull
    public static final PayDebugLogger INSTANCE = new PayDebugLogger();

    // Bit 8 of the mask means "recreated" was left to its default (null).
    public static void logLifecycle$default(PayDebugLogger logger, String source, Activity activity, Intent intent, Boolean recreated, int mask, Object marker) {
        // Example: the callers here pass mask 8, so 8 & 8 = 8 is nonzero and null replaces
        // whatever recreated held; with mask 0 the given value would pass through.
        logger.logLifecycle(source, activity, intent, (mask & 8) != 0 ? null : recreated);
    }

    public final void logLifecycle(@NotNull String source, @NotNull Activity activity, @Nullable Intent intent, @Nullable Boolean recreated) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public final void logPayResult(boolean isSuccess, @Nullable String code, @Nullable String message) {
    }

    public final void logError(@NotNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    public final void logPayType(@NotNull String payType) {
        Intrinsics.checkNotNullParameter(payType, "payType");
    }

    public final void register(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * The class-name test returns true before the intent is read at all, so the intent only
     * matters for other activities.
     */
    public final boolean isPayIntent(Activity activity, Intent intent) {
        String lowerCase;
        String activityName = activity.getClass().getName();
        Intrinsics.checkNotNull(activityName);
        if (StringsKt.startsWith(activityName, "com.fuiou.pay.", false) || Intrinsics.areEqual(activityName, "com.galdadex.app.wxapi.WXEntryActivity") || Intrinsics.areEqual(activityName, "com.galdadex.app.wxapi.WXPayEntryActivity")) {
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
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            lowerCase = scheme.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        }
        if (!Intrinsics.areEqual(lowerCase, "paysdk") && !Intrinsics.areEqual(lowerCase, "fuioupay")) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Mask 8 marks recreated as defaulted, so logLifecycle receives null for it.
        logLifecycle$default(this, "onActivityCreated", activity, activity.getIntent(), null, 8, null);
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logLifecycle$default(this, "onActivityResumed", activity, activity.getIntent(), null, 8, null);
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
