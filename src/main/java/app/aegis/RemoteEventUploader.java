/*
 * Sends each non-empty batch to the network client and records the outcome through the log
 * printer. The batch is serialized to JSON with Gson and passed to the URL builder together with
 * the collect and events strings. Events from failed sends are kept in pending and joined with the
 * next request when it is sent. A successful callback removes from pending the events its batch
 * took from there; the callback that receives an IOException may add the request back.
 */
package app.aegis;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import aegis.core.AegisConfig;
import aegis.core.ListTransformer;
import aegis.core.LogPrinter;

import network.NetworkClient;
import network.UrlFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Aegis 通过 NetworkClient 对事件进行异步上报
 */
public final class RemoteEventUploader implements ListTransformer<AegisEvent> {

    public final String tag = "Event";

    // 捕获到错误后会重新尝试发送事件
    public final CopyOnWriteArrayList<AegisEvent> pending;

    public final Gson gson;

    public final AegisConfig config;

    public final LogPrinter logcat;

    public RemoteEventUploader(@NotNull AegisConfig aegisConfig, @NotNull LogPrinter logcat) {
        Intrinsics.checkNotNullParameter(aegisConfig, "aegisConfig");
        Intrinsics.checkNotNullParameter(logcat, "logcat");
        this.config = aegisConfig;
        this.logcat = logcat;
        this.gson = new Gson();
        this.pending = new CopyOnWriteArrayList<>();
    }

    @Override
    @NotNull
    public List<AegisEvent> transform(@NotNull List<AegisEvent> request) {
        List<AegisEvent> events;
        Intrinsics.checkNotNullParameter(request, "request");
        // An empty request sends nothing and leaves pending untouched.
        if (request.isEmpty()) {
            return request;
        }
        // When events from earlier failures are waiting, the batch is built from the request and
        // pending with CollectionsKt.plus.
        if (!pending.isEmpty()) {
            events = CollectionsKt.plus(request, pending);
        } else {
            events = request;
        }

        Request eventRequest = new Request.Builder()
                .url(UrlFactory.newBuilder(config)
                        .addPathSegment("collect")
                        .addPathSegment("events")
                        .addQueryParameter("payload", gson.toJson(events))
                        .build())
                .build();

        // The callbacks do not affect what is returned; transform goes on to return the request
        // without reading any result of the call.
        NetworkClient.Companion.getClient().newCall(eventRequest).enqueue(new Callback() {
            @Override
            public void onResponse(
                    @NotNull Call call,
                    @NotNull Response response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                logcat.debug(tag, "success:+" + response.message());
                // Removes only the pending events that went out in this batch; events that other
                // failures added after it was built stay pending for the next request.
                for (AegisEvent sent : events.subList(request.size(), events.size())) {
                    pending.remove(sent);
                }
            }

            @Override
            public void onFailure(
                    @NotNull Call call,
                    @NotNull IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                logcat.error(tag, e.toString());
                // The retry flag is read from the config when the failure is reported, not when
                // the batch was built.
                if (config.getCustomEventConfig().getUploadStrategy().isNeedStorage()) {
                    // Only the current request is added back; pending is not cleared on failure,
                    // so the events it already held stay there as well.
                    pending.addAll(request);
                }
            }
        });

        return request;
    }

}
