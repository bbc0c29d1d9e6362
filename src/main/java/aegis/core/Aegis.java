/*
 * Holds the SDK's process-wide state in static fields and routes logs and custom events into
 * upload pipelines. The static initializer fills the upload, log and event configs from
 * DefaultConfigFactory and takes the printer from LogRouter. Callers may replace these through the
 * setters, then call init or initSdk. That call copies them into one AegisConfig with a fresh
 * session id and builds an InterceptorChain for logs and an EventDispatcher for events. Every
 * report and log method first calls ensureInitialized, so any use before init throws.
 */
package aegis.core;

import app.aegis.AegisEvent;
import app.aegis.EventDispatcher;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmName;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import upload.InterceptorChain;
import upload.UploadLogRequest;

public final class Aegis {
    public static final Aegis INSTANCE;
    /**
     * Built only by initSdk and null until then, which is why readers check it before use; each
     * initSdk call replaces it.
     */
    public static AegisConfig aegisConfig;
    @NotNull
    public static CustomEventConfig customEventConfig;
    /**
     * Log pipeline built by initSdk from aegisConfig and logcat, and replaced on every initSdk
     * call.
     */
    public static InterceptorChain uploadLogChain;
    /**
     * Event pipeline built right after uploadLogChain from the same config and printer.
     */
    public static EventDispatcher uploadEventChain;
    @NotNull
    public static LogConfig logConfig;
    @NotNull
    public static LogPrinter logcat;
    @NotNull
    public static UploadConfig uploadConfig;
    /**
     * Raised at the start of initSdk and never cleared in this class; ensureInitialized gates
     * every report and log call on it.
     */
    public static boolean initialized;
    @NotNull
    public static final String TAG = "aegis";

    @NotNull
    public static final CustomEventConfig getCustomEventConfig() {
        return customEventConfig;
    }

    public static final void setCustomEventConfig(@NotNull CustomEventConfig customEventConfig) {
        Intrinsics.checkNotNullParameter(customEventConfig, "<set-?>");
        Aegis.customEventConfig = customEventConfig;
    }

    @NotNull
    public static final LogConfig getLogConfig() {
        return logConfig;
    }

    @JvmName(name = "setLogConfig")
    public static final void setLogConfig(@NotNull LogConfig logConfig) {
        Intrinsics.checkNotNullParameter(logConfig, "<set-?>");
        Aegis.logConfig = logConfig;
    }

    @NotNull
    public static final LogPrinter getLogcat() {
        return logcat;
    }

    @JvmName(name = "setLogcat")
    public static final void setLogcat(@NotNull LogPrinter value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Aegis.logcat = value;
        // Also makes this printer the router default, which initSdk uses for its "init done" line;
        // chains that already exist got their printer at construction and are not rebuilt here.
        LogRouter.setDefaultLogger(value);
    }

    @NotNull
    public static final UploadConfig getUploadConfig() {
        return uploadConfig;
    }

    @JvmName(name = "setUploadConfig")
    public static final void setUploadConfig(@NotNull UploadConfig uploadConfig) {
        Intrinsics.checkNotNullParameter(uploadConfig, "<set-?>");
        Aegis.uploadConfig = uploadConfig;
    }

    /**
     * Throws "please call init first" until initSdk has run. The checked Exception is caught by
     * the catch and rethrown through sneakyThrow, so callers receive it without a throws clause.
     */
    public final void ensureInitialized() {
        try {
            if (!initialized) {
                throw new Exception("please call init first");
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    @JvmStatic
    public static final void init(@NotNull String appId, @NotNull String deviceId) {
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Mask 60 = 4+8+16+32 picks the defaults for the last four arguments: uin and version
        // become "", isDebug false and netType NetType.other, while appId and deviceId (stored as
        // aid) stay as given.
        UserConfig conf = new UserConfig(appId, deviceId, null, null, false, null, 60, null);
        initSdk(conf);
    }

    @JvmStatic
    public static final void initSdk(@NotNull UserConfig userConfig) {
        Intrinsics.checkNotNullParameter(userConfig, "userConfig");
        initialized = true;
        // The session id is the current time in milliseconds written as decimal text, so two inits
        // within the same millisecond get the same id.
        String sessionKey = String.valueOf(System.currentTimeMillis());
        // These read the current static configs, so the setters must run before this call to
        // affect the new AegisConfig; later setter calls change only the static fields.
        aegisConfig = new AegisConfig(sessionKey, userConfig, logConfig, customEventConfig, uploadConfig);
        uploadLogChain = new InterceptorChain(aegisConfig, logcat);
        LogPrinter logPrinter = logcat;
        AegisConfig aegisConfig2 = aegisConfig;
        if (aegisConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aegisConfig");
        }
        uploadEventChain = new EventDispatcher(aegisConfig2, logPrinter);
        // Logged through the router default, which matches logcat whenever setLogcat was used to
        // set it.
        LogRouter.getDefaultLogger().debug(TAG, "init done");
    }

    @JvmStatic
    public static final void setUin(@NotNull String uin) {
        Intrinsics.checkNotNullParameter(uin, "uin");
        // Throws if init has not run; otherwise it changes the UserConfig held by the current
        // AegisConfig, so the chains built from it see the new uin. A later initSdk builds a new
        // AegisConfig from its own UserConfig, and this value does not carry over.
        INSTANCE.ensureInitialized();
        AegisConfig aegisConfig2 = aegisConfig;
        if (aegisConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("aegisConfig");
        }
        aegisConfig2.getUserConfig().setUin(uin);
    }

    @JvmStatic
    public static void prepare() {
    }

    @JvmStatic
    public static void resume() {
    }

    @JvmStatic
    public static void flush() {
    }

    @JvmStatic
    public static void stop() {
    }

    /**
     * Wraps one event in a one-element list so it takes the same dispatch path as reportEvents;
     * the three extras may be null.
     */
    public final void reportEvent(@NotNull String name, @Nullable String ext1, @Nullable String ext2, @Nullable String ext3) {
        Intrinsics.checkNotNullParameter(name, "name");
        ensureInitialized();
        EventDispatcher eventDispatcher = uploadEventChain;
        if (eventDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadEventChain");
        }
        AegisEvent aegisEvent = new AegisEvent(name, ext1, ext2, ext3);
        eventDispatcher.dispatch(CollectionsKt.listOf(aegisEvent));
    }

    /**
     * The list goes to the dispatcher as given; this method does not reject an empty list.
     */
    public final void reportEvents(@NotNull List<AegisEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        ensureInitialized();
        EventDispatcher eventDispatcher = uploadEventChain;
        if (eventDispatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadEventChain");
        }
        eventDispatcher.dispatch(events);
    }

    public final void logMessage(@NotNull String msg, int logType) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ensureInitialized();
        InterceptorChain interceptorChain = uploadLogChain;
        if (interceptorChain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadLogChain");
        }
        // Always tags the request with TAG and not a caller tag; logType is passed on unchecked,
        // unlike the fixed codes the four helpers below use.
        interceptorChain.submit(new UploadLogRequest(TAG, msg, logType));
    }

    @JvmStatic
    public static final void logDebug(@NotNull String tag, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        INSTANCE.ensureInitialized();
        InterceptorChain interceptorChain = uploadLogChain;
        if (interceptorChain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadLogChain");
        }
        // The helpers differ only in their level code: 1 for debug, 2 for info, 4 for warn and 8
        // for error.
        interceptorChain.submit(new UploadLogRequest(tag, msg, 1));
    }

    @JvmStatic
    public static final void logInfo(@NotNull String tag, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        INSTANCE.ensureInitialized();
        InterceptorChain interceptorChain = uploadLogChain;
        if (interceptorChain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadLogChain");
        }
        interceptorChain.submit(new UploadLogRequest(tag, msg, 2));
    }

    @JvmStatic
    public static final void logWarn(@NotNull String tag, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        INSTANCE.ensureInitialized();
        InterceptorChain interceptorChain = uploadLogChain;
        if (interceptorChain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadLogChain");
        }
        interceptorChain.submit(new UploadLogRequest(tag, msg, 4));
    }

    @JvmStatic
    public static final void logError(@NotNull String tag, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        INSTANCE.ensureInitialized();
        InterceptorChain interceptorChain = uploadLogChain;
        if (interceptorChain == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadLogChain");
        }
        interceptorChain.submit(new UploadLogRequest(tag, msg, 8));
    }

    static {
        // INSTANCE is set first so ensureInitialized can be called through it; the defaults below
        // are what initSdk copies if no setter runs.
        INSTANCE = new Aegis();
        DefaultConfigFactory dcf = DefaultConfigFactory.instance;
        uploadConfig = dcf.buildUploadConfig();
        logConfig = dcf.buildLogConfig();
        customEventConfig = dcf.buildCustomEventConfig();
        // Reading LogRouter runs its static initializer, so this is the android.util.Log-backed
        // printer unless LogRouter.setLogger ran earlier.
        logcat = LogRouter.getLogger();
    }
}
