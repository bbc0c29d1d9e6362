/*
 * Sends each non-empty batch to the network client and records the outcome through the log
 * printer. The batch is serialized to JSON with Gson and passed to the URL builder together with
 * the collect and events strings. Events from failed sends are kept in pending and joined with the
 * next request when it is sent. One callback clears pending; the callback that receives an
 * IOException may add the request back.
 */
package app.aegis;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jj.r0_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import aegis.core.AegisConfig;
import aegis.core.ListTransformer;
import aegis.core.LogPrinter;

import network.NetworkClient;
import network.UrlFactory;

import ul.e_2;
import ul.f_2;
import ul.m0_2;
import ul.o0_2;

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
        List<AegisEvent> list = request;
        // An empty request sends nothing and leaves pending untouched.
        if (list.isEmpty()) {
            return list;
        }
        // When events from earlier failures are waiting, the batch is built from the request and
        // pending with r0_2.I4.
        if (!pending.isEmpty()) {
            events = r0_2.I4(list, pending);
        } else {
            events = list;
        }

        m0_2 body = new m0_2.a_2()
                .L(UrlFactory.newBuilder(config)
                        .d("collect")
                        .d("events")
                        .c("payload", gson.toJson(events))
                        .h())
                .b();

        // The callbacks do not affect what is returned; transform goes on to return the request
        // without reading any result of the call.
        NetworkClient.Companion.getClient().a(body).v2(new f_2() {
            @Override
            public void a(
                    @NotNull e_2 call,
                    @NotNull o0_2 response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                logcat.debug(tag, "success:+" + response.W());
                // Clears every pending event, including those added by other failures before this
                // callback ran.
                pending.clear();
            }

            @Override
            public void b(
                    @NotNull e_2 call,
                    @NotNull IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                logcat.error(tag, e.toString());
                // The retry flag is read from the config when the failure is reported, not when
                // the batch was built.
                if (config.getEventConfig().getStrategy().isRetryOnFailure()) {
                    // Only the current request is added back; pending is not cleared on failure,
                    // so the events it already held stay there as well.
                    pending.addAll(request);
                }
            }
        });

        return request;
    }

}
