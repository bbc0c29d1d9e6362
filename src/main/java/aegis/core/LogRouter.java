/*
 * Keeps two replaceable LogPrinter slots that start as the same printer forwarding to
 * android.util.Log. Aegis reads logger once during its static setup. It replaces defaultLogger in
 * setLogcat and logs through it in initSdk. Both slots are plain static fields with no
 * synchronization.
 */
package aegis.core;

import android.util.Log;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LogRouter {
    @NotNull
    public static LogPrinter logger;
    @NotNull
    public static LogPrinter defaultLogger;

    @NotNull
    public static final LogPrinter getLogger() {
        return logger;
    }

    public static final void setLogger(@NotNull LogPrinter logPrinter) {
        Intrinsics.checkNotNullParameter(logPrinter, "<set-?>");
        logger = logPrinter;
    }

    @NotNull
    public static final LogPrinter getDefaultLogger() {
        return defaultLogger;
    }

    public static final void setDefaultLogger(@NotNull LogPrinter logPrinter) {
        Intrinsics.checkNotNullParameter(logPrinter, "<set-?>");
        defaultLogger = logPrinter;
    }

    static {
        // Each method rejects a null tag or message before calling Log.i, Log.d or Log.e, so a
        // null passed from Java fails here.
        defaultLogger = new LogPrinter(){
            @Override
            public void info(@NotNull String tag, @NotNull String message) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(message, "msg");
                Log.i(tag, message);
            }

            @Override
            public void debug(@NotNull String tag, @NotNull String message) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(message, "msg");
                Log.d(tag, message);
            }

            @Override
            public void error(@NotNull String tag, @NotNull String message) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                Intrinsics.checkNotNullParameter(message, "msg");
                Log.e(tag, message);
            }
        };
        // Both slots share one instance until a setter replaces one of them.
        logger = defaultLogger;
    }
}
