/*
 * Builds collector URLs from an AegisConfig: the upload config's base URL with the app id, device
 * id, uin and session id as query parameters. newBuilder hands back OkHttp's builder; create wraps
 * it for callers that add path segments with path and finish with build.
 */
package network;

import aegis.core.AegisConfig;
import aegis.core.UserConfig;
import okhttp3.HttpUrl;
import org.jetbrains.annotations.NotNull;

public final class UrlFactory {
    public final HttpUrl.Builder builder;

    private UrlFactory(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    @NotNull
    public static HttpUrl.Builder newBuilder(@NotNull AegisConfig config) {
        UserConfig user = config.getUserConfig();
        return HttpUrl.get(config.getUploadConfig().getBaseUrl()).newBuilder()
                .addQueryParameter("id", user.getAppId())
                .addQueryParameter("aid", user.getAid())
                .addQueryParameter("uin", user.getUin())
                .addQueryParameter("sessionId", config.getSessionId());
    }

    @NotNull
    public static UrlFactory create(@NotNull AegisConfig config) {
        return new UrlFactory(newBuilder(config));
    }

    @NotNull
    public UrlFactory path(@NotNull String segment) {
        builder.addPathSegment(segment);
        return this;
    }

    @NotNull
    public HttpUrl build() {
        return builder.build();
    }
}
