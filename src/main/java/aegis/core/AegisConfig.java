/*
 * Immutable value that bundles one session's id with the user, log, event and upload settings that
 * Aegis.initSdk passes in. Equality, hashing, toString and copy cover the five constructor fields.
 * version is always "1" and is left out of all four.
 */
package aegis.core;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AegisConfig {
    @NotNull
    public final String sessionId;
    @NotNull
    public final UserConfig userConfig;
    @NotNull
    public final LogConfig logConfig;
    @NotNull
    public final CustomEventConfig customEventConfig;
    @NotNull
    public final UploadConfig uploadConfig;
    /**
     * Always "1": it is not a constructor argument and is never compared, hashed or printed.
     */
    @NotNull
    public final String version;

    @NotNull
    public final String getSessionId() {
        return this.sessionId;
    }

    @NotNull
    public final UserConfig getUserConfig() {
        return this.userConfig;
    }

    @NotNull
    public final LogConfig getLogConfig() {
        return this.logConfig;
    }

    @NotNull
    public final CustomEventConfig getCustomEventConfig() {
        return this.customEventConfig;
    }

    @NotNull
    public final UploadConfig getUploadConfig() {
        return this.uploadConfig;
    }

    public AegisConfig(@NotNull String sessionId, @NotNull UserConfig userConfig, @NotNull LogConfig logConfig, @NotNull CustomEventConfig customEventConfig, @NotNull UploadConfig uploadConfig) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(userConfig, "userConfig");
        Intrinsics.checkNotNullParameter(logConfig, "logConfig");
        Intrinsics.checkNotNullParameter(customEventConfig, "customEventConfig");
        Intrinsics.checkNotNullParameter(uploadConfig, "uploadConfig");
        this.sessionId = sessionId;
        this.userConfig = userConfig;
        this.logConfig = logConfig;
        this.customEventConfig = customEventConfig;
        this.uploadConfig = uploadConfig;
        this.version = "1";
    }

    @NotNull
    public final String getVersion() {
        return this.version;
    }

    /**
     * The componentN accessors return the fields in constructor order for Kotlin destructuring;
     * version has no component.
     */
    @NotNull
    public final String component1() {
        return this.sessionId;
    }

    @NotNull
    public final UserConfig component2() {
        return this.userConfig;
    }

    @NotNull
    public final LogConfig component3() {
        return this.logConfig;
    }

    @NotNull
    public final CustomEventConfig component4() {
        return this.customEventConfig;
    }

    @NotNull
    public final UploadConfig component5() {
        return this.uploadConfig;
    }

    /**
     * Needs all five arguments; the result again gets version "1".
     */
    @NotNull
    public final AegisConfig copy(@NotNull String sessionId, @NotNull UserConfig userConfig, @NotNull LogConfig logConfig, @NotNull CustomEventConfig customEventConfig, @NotNull UploadConfig uploadConfig) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(userConfig, "userConfig");
        Intrinsics.checkNotNullParameter(logConfig, "logConfig");
        Intrinsics.checkNotNullParameter(customEventConfig, "customEventConfig");
        Intrinsics.checkNotNullParameter(uploadConfig, "uploadConfig");
        return new AegisConfig(sessionId, userConfig, logConfig, customEventConfig, uploadConfig);
    }

    @Override
    @NotNull
    public String toString() {
        return "AegisConfig(sessionId=" + this.sessionId + ", userConfig=" + this.userConfig + ", logConfig=" + this.logConfig + ", customEventConfig=" + this.customEventConfig + ", uploadConfig=" + this.uploadConfig + ")";
    }

    @Override
    public int hashCode() {
        // Folds each field hash in order as 31 * (result + h) and adds the last one without a
        // multiply. For field hashes a to e the result is 31^4·a + 31^3·b + 31^2·c + 31·d + e,
        // with int overflow wrapping.
        String str = this.sessionId;
        int result = 31 * (str != null ? str.hashCode() : 0);
        UserConfig userConfig = this.userConfig;
        result = 31 * (result + (userConfig != null ? userConfig.hashCode() : 0));
        LogConfig logConfig = this.logConfig;
        result = 31 * (result + (logConfig != null ? logConfig.hashCode() : 0));
        CustomEventConfig customEventConfig = this.customEventConfig;
        result = 31 * (result + (customEventConfig != null ? customEventConfig.hashCode() : 0));
        UploadConfig uploadConfig = this.uploadConfig;
        return result + (uploadConfig != null ? uploadConfig.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Checks identity first; otherwise it is equal only to another AegisConfig whose five
        // fields match under the null-tolerant areEqual.
        if (this != other) {
            if (other instanceof AegisConfig) {
                AegisConfig that = (AegisConfig) other;
                return Intrinsics.areEqual(this.sessionId, that.sessionId) && Intrinsics.areEqual(this.userConfig, that.userConfig) && Intrinsics.areEqual(this.logConfig, that.logConfig) && Intrinsics.areEqual(this.customEventConfig, that.customEventConfig) && Intrinsics.areEqual(this.uploadConfig, that.uploadConfig);
            }
            return false;
        }
        return true;
    }
}
