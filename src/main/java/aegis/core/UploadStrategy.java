/*
 * Value type that pairs an upload mode with two flags, used once per log level in LogConfig and
 * once for events in CustomEventConfig. The mode is a plain int meant to be one of the MODE_
 * constants, but the constructor stores any value it gets.
 */
package aegis.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class UploadStrategy {
    public static final int MODE_NONE = 0;
    public static final int MODE_INSTANT = 1;
    public static final int MODE_BATCH = 2;
    public static final Companion Companion = new Companion(null);
    public final int uploadStrategy;
    public final boolean isWhiteOnly;
    public final boolean needStorage;

    public UploadStrategy(@UploadMode int uploadStrategy, boolean isWhiteOnly, boolean needStorage) {
        this.uploadStrategy = uploadStrategy;
        this.isWhiteOnly = isWhiteOnly;
        this.needStorage = needStorage;
    }

    public final int getUploadStrategy() {
        return this.uploadStrategy;
    }

    public final boolean isWhiteOnly() {
        return this.isWhiteOnly;
    }

    public final boolean isNeedStorage() {
        return this.needStorage;
    }

    public final int component1() {
        return this.uploadStrategy;
    }

    public final boolean component2() {
        return this.isWhiteOnly;
    }

    public final boolean component3() {
        return this.needStorage;
    }

    @NotNull
    public final UploadStrategy copy(@UploadMode int uploadStrategy, boolean isWhiteOnly, boolean needStorage) {
        return new UploadStrategy(uploadStrategy, isWhiteOnly, needStorage);
    }

    @Override
    @NotNull
    public String toString() {
        // Printed under the label AegisUploadStrategy, not the class name.
        return "AegisUploadStrategy(uploadStrategy=" + this.uploadStrategy + ", isWhiteOnly=" + this.isWhiteOnly + ", needStorage=" + this.needStorage + ")";
    }

    @Override
    public int hashCode() {
        // Example for (2, true, false): 2, then 31*2 = 62, then 31*(62+1) = 1953, plus 0 for
        // needStorage gives 1953.
        int result = Integer.hashCode(this.uploadStrategy);
        int i = 31 * result;
        int i2 = this.isWhiteOnly ? 1 : 0;
        int result2 = 31 * (i + i2);
        int i3 = this.needStorage ? 1 : 0;
        return result2 + i3;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UploadStrategy) {
                UploadStrategy that = (UploadStrategy) other;
                // Two strategies are equal only when the mode and both flags all match.
                return this.uploadStrategy == that.uploadStrategy && this.isWhiteOnly == that.isWhiteOnly && this.needStorage == that.needStorage;
            }
            return false;
        }
        return true;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
