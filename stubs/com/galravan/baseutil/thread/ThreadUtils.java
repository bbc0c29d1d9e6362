// Stand-in for the vendor's base utilities (not in the project): runs tasks on background threads,
// one pool of daemon threads per task type.
package com.galravan.baseutil.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtils {
    private static final Map<Integer, ExecutorService> POOLS = new ConcurrentHashMap<>();
    private static final AtomicInteger COUNT = new AtomicInteger();

    private ThreadUtils() {
    }

    public static void execute(int type, Runnable task) {
        POOLS.computeIfAbsent(type, t -> Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "ThreadUtils-" + t + "-" + COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        })).execute(task);
    }
}
