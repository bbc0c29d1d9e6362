/*
 * Holds incoming events in a thread-safe list until their count reaches the configured cache size,
 * then releases all of them together as one list. Requests that are empty, or that arrive while
 * the strategy's send type is 1, skip the buffer and come back unchanged.
 */
package app.aegis;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import aegis.core.AegisConfig;
import aegis.core.CustomEventConfig;
import aegis.core.ListTransformer;
import aegis.core.UploadStrategy;

/**
 * Aegis 批量上报事件拦截器
 * 根据事件发送策略缓存事件，达到缓存上限后批量上报
 */
public final class BatchingEventHandler implements ListTransformer<AegisEvent> {

    public final CustomEventConfig settings;

    public final CopyOnWriteArrayList<AegisEvent> pending;

    /**
     * 内部仅保留一份事件配置信息引用
     * 线程安全集合
     */
    public BatchingEventHandler(@NotNull AegisConfig aegisConfig) {
        this.pending = new CopyOnWriteArrayList<>();
        Intrinsics.checkNotNullParameter(aegisConfig, "aegisConfig");
        // Only the event config is kept; its strategy is read again on each call, so a changed
        // send type takes effect on the next request.
        this.settings = aegisConfig.getCustomEventConfig();
    }

    /**
     * 事件拦截 根据策略收集事件、批量上报或者立即上报事件
     */
    @Override
    @NotNull
    public synchronized List<AegisEvent> transform(@NotNull List<AegisEvent> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        if (!request.isEmpty() && settings.getUploadStrategy().getUploadStrategy() != UploadStrategy.MODE_INSTANT) {
            pending.addAll(request);
            // With a cache size of 10, 8 pending events and a request of 3, the count becomes 11,
            // so all 11 are released together.
            if (pending.size() >= settings.getCacheCount()) {
                List<AegisEvent> events = CollectionsKt.toList(pending);
                pending.clear();
                return events;
            }
            return CollectionsKt.emptyList();
        }
        return request;
    }

}
