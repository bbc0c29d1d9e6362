/*
 * Upload strategies for logs, one for each level: debug, info, error and fatal, all required and
 * non-null. Aegis copies the static instance into AegisConfig at init. Equality, hashing, toString
 * and copy use the four fields in that order.
 */
package aegis.core;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LogConfig {
    @NotNull
    public final UploadStrategy debug;
    @NotNull
    public final UploadStrategy info;
    @NotNull
    public final UploadStrategy error;
    @NotNull
    public final UploadStrategy fatal;

    @NotNull
    public final UploadStrategy getDebug() {
        return this.debug;
    }

    @NotNull
    public final UploadStrategy getInfo() {
        return this.info;
    }

    @NotNull
    public final UploadStrategy getError() {
        return this.error;
    }

    @NotNull
    public final UploadStrategy getFatal() {
        return this.fatal;
    }

    /**
     * Arguments are positional in the order debug, info, error, fatal; swapping two goes unnoticed
     * because all four have the same type.
     */
    public LogConfig(@NotNull UploadStrategy debug, @NotNull UploadStrategy info, @NotNull UploadStrategy error, @NotNull UploadStrategy fatal) {
        Intrinsics.checkNotNullParameter(debug, "debug");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(fatal, "fatal");
        this.debug = debug;
        this.info = info;
        this.error = error;
        this.fatal = fatal;
    }

    /**
     * The componentN accessors follow constructor order for destructuring: debug, info, error,
     * fatal.
     */
    @NotNull
    public final UploadStrategy component1() {
        return this.debug;
    }

    @NotNull
    public final UploadStrategy component2() {
        return this.info;
    }

    @NotNull
    public final UploadStrategy component3() {
        return this.error;
    }

    @NotNull
    public final UploadStrategy component4() {
        return this.fatal;
    }

    /**
     * Every level must be passed, and there is no default-argument form; to change one level, pass
     * the other three from their getters.
     */
    @NotNull
    public final LogConfig copy(@NotNull UploadStrategy debug, @NotNull UploadStrategy info, @NotNull UploadStrategy error, @NotNull UploadStrategy fatal) {
        Intrinsics.checkNotNullParameter(debug, "debug");
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(fatal, "fatal");
        return new LogConfig(debug, info, error, fatal);
    }

    @Override
    @NotNull
    public String toString() {
        return "LogConfig(debug=" + this.debug + ", info=" + this.info + ", error=" + this.error + ", fatal=" + this.fatal + ")";
    }

    @Override
    public int hashCode() {
        // With strategy hashes a to d the result is 29791a + 961b + 31c + d. The factory defaults
        // give a = 31 for (0, true, false) and b = c = d = 1953, which totals 2862850.
        UploadStrategy uploadStrategy = this.debug;
        int result = 31 * (uploadStrategy != null ? uploadStrategy.hashCode() : 0);
        UploadStrategy uploadStrategy2 = this.info;
        int result2 = 31 * (result + (uploadStrategy2 != null ? uploadStrategy2.hashCode() : 0));
        UploadStrategy uploadStrategy3 = this.error;
        int result3 = 31 * (result2 + (uploadStrategy3 != null ? uploadStrategy3.hashCode() : 0));
        UploadStrategy uploadStrategy4 = this.fatal;
        return result3 + (uploadStrategy4 != null ? uploadStrategy4.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LogConfig) {
                LogConfig that = (LogConfig) other;
                // Equal only when all four per-level strategies are equal under areEqual.
                return Intrinsics.areEqual(this.debug, that.debug) && Intrinsics.areEqual(this.info, that.info) && Intrinsics.areEqual(this.error, that.error) && Intrinsics.areEqual(this.fatal, that.fatal);
            }
            return false;
        }
        return true;
    }
}
