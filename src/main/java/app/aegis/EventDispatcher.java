/*
 * Sends each dispatched list through a fixed chain of handlers, in order: the state gate, then
 * batching, then the remote uploader. Each handler receives the previous handler's output. The
 * uploader sees only what batching passes on, so held events are sent later in one request. The
 * output of the last handler is not used.
 */
package app.aegis;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import aegis.core.AegisConfig;
import aegis.core.ListTransformer;
import aegis.core.LogPrinter;

public final class EventDispatcher {

    public final List<ListTransformer<AegisEvent>> handlers;

    /**
     * 事件不断向下进行拦截，如果某个handler拦截器中未返回事件，则中断该事件
     */
    public EventDispatcher(@NotNull AegisConfig aegisConfig, @NotNull LogPrinter logcat) {
        Intrinsics.checkNotNullParameter(aegisConfig, "aegisConfig");
        Intrinsics.checkNotNullParameter(logcat, "logcat");
        // The order of this list is the processing order.
        this.handlers = CollectionsKt.listOf(
                // 连接状态就绪前缓存事件
                new StateGatedEventHandler(aegisConfig),
                // 按策略批量缓存事件
                new BatchingEventHandler(aegisConfig),
                // 上报未被截断的事件
                new RemoteEventUploader(aegisConfig, logcat)
        );
    }

    /** 非空校验后将事件依次交给各拦截器 */
    public final void dispatch(@NotNull List<AegisEvent> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        Iterator<ListTransformer<AegisEvent>> iterator = this.handlers.iterator();

        while (iterator.hasNext()) {
            ListTransformer<AegisEvent> handler = iterator.next();
            // The loop never stops early: whatever a handler returns, even an empty list, goes to
            // the next handler, and the uploader sends nothing for an empty list.
            events = handler.transform(events);
        }

    }
}
