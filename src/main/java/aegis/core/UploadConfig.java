/*
 * Where logs and events are uploaded: the collector's base URL. A null URL, as DefaultConfigFactory
 * passes, takes the default from the system property aegis.collector.url, which points at a
 * collector on this machine. Equality, hashing and toString cover the one field.
 */
package aegis.core;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadConfig {
    public static final String URL_PROPERTY = "aegis.collector.url";
    public static final String DEFAULT_URL = "http://localhost:8790";
    @NotNull
    public final String baseUrl;

    public UploadConfig(@Nullable String baseUrl) {
        this.baseUrl = baseUrl != null ? baseUrl : System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    @NotNull
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    @Override
    @NotNull
    public String toString() {
        return "UploadConfig(baseUrl=" + this.baseUrl + ")";
    }

    @Override
    public int hashCode() {
        return this.baseUrl.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof UploadConfig) {
                return Intrinsics.areEqual(this.baseUrl, ((UploadConfig) other).baseUrl);
            }
            return false;
        }
        return true;
    }
}
