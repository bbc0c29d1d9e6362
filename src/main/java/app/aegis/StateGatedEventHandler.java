/*
 * When the strategy enables gating, passes events on according to the state reported by a
 * ConnectionMonitor that the constructor starts. In the NONE and REQUESTING states, requests are
 * kept in a buffer and held back. In ERROR and OUT, the buffer and the request are both dropped.
 * Any other state returns the request, combined with any buffered events. The monitor's listener
 * also acts on state changes: IN hands the buffer to Aegis.reportEvents, and OUT clears it.
 */
package app.aegis;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import aegis.core.Aegis;
import aegis.core.AegisConfig;
import aegis.core.ListTransformer;

import network.ConnectionMonitor;
import network.ConnectionMonitor.ConnectionState;

/**
 * 根据连接状态处理事件：连接就绪前缓存事件，连接正常后一并上报，
 * 连接断开或出错时丢弃缓存
 */
public final class StateGatedEventHandler implements ListTransformer<AegisEvent> {


    public final ConnectionMonitor monitor;


    public final AegisConfig config;

    public final List<AegisEvent> buffered;

    /**
     * 内部仅保留一份配置信息引用
     */
    public StateGatedEventHandler(@NotNull AegisConfig aegisConfig) {
        Intrinsics.checkNotNullParameter(aegisConfig, "aegisConfig");
        this.config = aegisConfig;
        this.buffered = new ArrayList<>();
        // The listener is attached when the monitor is created, before start is called.
        this.monitor = new ConnectionMonitor(new StateListener());
        monitor.start(aegisConfig);
    }

    /**
     * 连接恢复时上报已缓存的事件，连接断开时清空缓存
     */
    final class StateListener extends Lambda<Unit> implements Function1<ConnectionState, Unit> {

        StateListener() {
            // The argument 1 is the Kotlin Lambda arity, matching invoke's single state parameter.
            super(1);
        }

        public final void onStateChanged(@NotNull ConnectionState it) {
            Intrinsics.checkNotNullParameter(it, "it");
            switch (it) {
                case IN:
                    // The buffer list itself is passed to reportEvents, and it is not cleared
                    // here.
                    if (!buffered.isEmpty()) {
                        Aegis.INSTANCE.reportEvents(buffered);
                    }
                    break;
                // Only OUT clears the buffer here; ERROR and every other state leave it unchanged.
                case OUT:
                    buffered.clear();
                    return;
                default:
                    break;
            }
        }

        @Override
        public Unit invoke(ConnectionState state) {
            onStateChanged(state);
            return Unit.INSTANCE;
        }
    }

    /**
     * 插入事件拦截器
     */
    @Override
    @NotNull
    public List<AegisEvent> transform(@NotNull List<AegisEvent> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        // When gating is off, or the request is empty, the request passes through and the buffer
        // is not touched.
        if (!request.isEmpty() && config.getCustomEventConfig().getUploadStrategy().isWhiteOnly()) {
            ConnectionState connectionState = monitor.getState();
            switch (connectionState) {
                case ERROR:
                case OUT:
                    buffered.clear();
                    // The current request is dropped together with the buffer.
                    return CollectionsKt.emptyList();
                case REQUESTING:
                case NONE:
                    // NONE is handled the same way as REQUESTING, so events reported before any
                    // state is known are kept.
                    buffered.addAll(request);
                    return CollectionsKt.emptyList();
                default:
                    // If the buffer is empty, control leaves the switch and the plain request is
                    // returned.
                    if (!buffered.isEmpty()) {
                        List<AegisEvent> bufferedEvents = CollectionsKt.toList(buffered);
                        buffered.clear();
                        return CollectionsKt.plus(bufferedEvents, request);
                    }
            }
        }
        return request;
    }

}
