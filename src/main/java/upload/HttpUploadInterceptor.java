/*
 * Sends a non-empty request list as a single upload and then returns the list unchanged. The body
 * is built with indexed msg and level fields plus a count, and the request targets the collect
 * path of a URL built from the config. The call is handed to the shared NetworkClient together
 * with an UploadCallback, which only logs the outcome.
 */
package upload;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import okhttp3.FormBody;
import okhttp3.Request;

import aegis.core.AegisConfig;
import aegis.core.ListTransformer;

import network.NetworkClient;
import network.UrlFactory;

public final class HttpUploadInterceptor implements ListTransformer<UploadLogRequest> {

    public final AegisConfig config;

    @Override
    @NotNull
    public List<UploadLogRequest> transform(@NotNull List<UploadLogRequest> requestList) {
        // An empty list, for example while requests are held or cached upstream, sends nothing.
        if (requestList.isEmpty()) {
            return requestList;
        }
        FormBody body = this.buildUploadBody(requestList);
        Request request = new Request.Builder().url(UrlFactory.create(config).path("collect").build()).post(body).build();
        NetworkClient.Companion.getClient().newCall(request).enqueue(new UploadCallback());
        return requestList;
    }

    public final FormBody buildUploadBody(List<UploadLogRequest> requestList){
        var builder = new FormBody.Builder();
        // Example: two requests produce msg[0], level[0], msg[1] and level[1], followed by
        // count=2. The index matches each request's position in the list.
        int index = 0;
        for (UploadLogRequest request : requestList){
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            //向 FormBody 添加 Form 表单数据，封装到 builder 中
            builder.add("msg[" + index + "]",request.getMessage());
            builder.add("level[" + index + "]",String.valueOf(request.getLevel()));
            index = nextIndex;
        }
        // The count is the list size, so it always matches the number of indexed pairs.
        builder.add("count",String.valueOf(requestList.size()));
        return builder.build();
    }

    public HttpUploadInterceptor(@NotNull AegisConfig aegisConfig) {
        this.config = aegisConfig;
    }

    public static final class UploadDefaults {
        public UploadDefaults() {
        }
    }
    public static final String TAG = "HttpUploadInterceptor";
    public static final UploadDefaults DEFAULTS = new UploadDefaults();
}
