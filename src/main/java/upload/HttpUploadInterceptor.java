/*
 * Sends a non-empty request list as a single upload and then returns the list unchanged. The body
 * is built with indexed msg and level fields plus a count, and the request targets the collect
 * path of a URL built from the config. The call is handed to the shared NetworkClient together
 * with an UploadCallback, which only logs the outcome.
 */
package upload;

import java.util.List;

import jj.h0_2;

import org.jetbrains.annotations.NotNull;

import ul.v_2;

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
        ul.v_2 body = this.buildUploadBody(requestList);
        ul.m0_2 request = (new ul.m0_2.a_2()).L(UrlFactory.create(config).path("collect").build()).v(body).b();
        NetworkClient.Companion.getClient().a(request).v2(new UploadCallback());
        return requestList;
    }

    public final ul.v_2 buildUploadBody(List<UploadLogRequest> requestList){
        var builder = new v_2.a_2(null, 1, null);
        // Example: two requests produce msg[0], level[0], msg[1] and level[1], followed by
        // count=2. The index matches each request's position in the list.
        int index = 0;
        for (Object next : requestList){
            int nextIndex = index + 1;
            if (index < 0) {
                h0_2.b0();
            }
            UploadLogRequest request = (UploadLogRequest) next;
            //向 FormBody 添加 Form 表单数据，封装到 builder 中
            builder.b("msg[" + index + "]",request.getMessage());
            builder.b("level[" + index + "]",String.valueOf(request.getLevel()));
            index = nextIndex;
        }
        // The count is the list size, so it always matches the number of indexed pairs.
        builder.b("count",String.valueOf(requestList.size()));
        return builder.c();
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
