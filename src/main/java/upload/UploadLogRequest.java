/*
 * Holds one log entry of tag, message and numeric level, with accessors, component methods, copy,
 * equals and hashCode over all three fields. The level picks one UploadStrategy from a LogConfig.
 * getPriority reads that strategy's mode, which CacheInterceptor uses to forward or cache the
 * request. needsUpload reads its white-list-only flag, which WhiteListFilter uses to decide
 * whether to keep the request.
 */
package upload;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import aegis.core.LogConfig;
import aegis.core.UploadStrategy;

public final class UploadLogRequest {
    @NotNull
    public final String tag;
    @NotNull
    public final String msg;
    public final int logLevel;

    public UploadLogRequest(@NotNull String tag, @NotNull String msg, int logLevel) {
        this.tag = tag;
        this.msg = msg;
        this.logLevel = logLevel;
    }

    @NotNull
    public final String getTagName() {
        return tag;
    }

    @NotNull
    public final String getMessage() {
        return msg;
    }

    public final int getLevel() {
        return logLevel;
    }

    public final int getPriority(@NotNull LogConfig logConfig) {
        return getLevelConfig(logConfig).getUploadStrategy();
    }

    /**
     * Returns the strategy's white-list-only flag as it is; WhiteListFilter keeps a request only
     * when this is true.
     */
    public final boolean needsUpload(@NotNull LogConfig logConfig) {
        return getLevelConfig(logConfig).isWhiteOnly();
    }

    @NotNull
    public final UploadStrategy getLevelConfig(@NotNull LogConfig logConfig) {
        // Level 2 maps to info, 4 to error and 8 to fatal. Every other level, including the marker
        // levels 100 and 101, uses the debug strategy.
        switch (logLevel) {
            case 2:
                return logConfig.getInfo();
            case 4:
                return logConfig.getError();
            case 8:
                return logConfig.getFatal();
            default:
                return logConfig.getDebug();
        }
    }

    @NotNull
    public final String component1() {
        return tag;
    }

    @NotNull
    public final String component2() {
        return msg;
    }

    public final int component3() {
        return logLevel;
    }

    @NotNull
    public final UploadLogRequest copy(@NotNull String tag, @NotNull String msg, int logLevel) {
        return new UploadLogRequest(tag, msg, logLevel);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The identity check returns true before any field comparison is done.
        if (this != o) {
            if (o instanceof UploadLogRequest) {
                UploadLogRequest other = (UploadLogRequest) o;
                if (Objects.equals(tag, other.tag) && Objects.equals(msg, other.msg) && logLevel == other.logLevel) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as (tagHash * 31 + msgHash) * 31 + level over the same three fields equals
        // compares, so equal requests hash alike.
        int result = (tag != null ? tag.hashCode() : 0) * 31;
        return (result + (msg != null ? msg.hashCode() : 0)) * 31 + Integer.hashCode(logLevel);
    }

    @Override
    @NotNull
    public String toString() {
        return "UploadLogRequest(tag=" + tag + ", msg=" + msg + ", logLevel=" + logLevel + ")";
    }
}
