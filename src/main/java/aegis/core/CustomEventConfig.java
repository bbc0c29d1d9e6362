/*
 * Settings for reporting custom events: the upload strategy used for events and a cache count.
 * DefaultConfigFactory builds it in batch mode with a count of 5. The count is stored without
 * range checks, so zero or negative values are kept as given.
 */
package aegis.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CustomEventConfig {
    @NotNull
    public final UploadStrategy uploadStrategy;
    public final int cacheCount;

    @NotNull
    public final UploadStrategy getUploadStrategy() {
        return this.uploadStrategy;
    }

    public final int getCacheCount() {
        return this.cacheCount;
    }

    public CustomEventConfig(@NotNull UploadStrategy uploadStrategy, int cacheCount) {
        Intrinsics.checkNotNullParameter(uploadStrategy, "uploadStrategy");
        this.uploadStrategy = uploadStrategy;
        this.cacheCount = cacheCount;
    }

    @NotNull
    public final UploadStrategy component1() {
        return this.uploadStrategy;
    }

    public final int component2() {
        return this.cacheCount;
    }

    @NotNull
    public final CustomEventConfig copy(@NotNull UploadStrategy uploadStrategy, int cacheCount) {
        Intrinsics.checkNotNullParameter(uploadStrategy, "uploadStrategy");
        return new CustomEventConfig(uploadStrategy, cacheCount);
    }

    @Override
    @NotNull
    public String toString() {
        return "CustomEventConfig(uploadStrategy=" + this.uploadStrategy + ", cacheCount=" + this.cacheCount + ")";
    }

    @Override
    public int hashCode() {
        UploadStrategy uploadStrategy = this.uploadStrategy;
        // The strategy hash times 31, plus cacheCount. For the defaults the strategy (2, false,
        // false) hashes to 1922, so the result is 1922*31 + 5 = 59587.
        return ((uploadStrategy != null ? uploadStrategy.hashCode() : 0) * 31) + Integer.hashCode(this.cacheCount);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CustomEventConfig) {
                CustomEventConfig that = (CustomEventConfig) other;
                return Intrinsics.areEqual(this.uploadStrategy, that.uploadStrategy) && this.cacheCount == that.cacheCount;
            }
            return false;
        }
        return true;
    }

    /**
     * Default-argument form: bit 2 of i sets cacheCount to 5, and uploadStrategy is always the one
     * passed in.
     */
    public CustomEventConfig(UploadStrategy uploadStrategy, int cacheCount, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(uploadStrategy, (i & 2) != 0 ? 5 : cacheCount);
    }
}
