/*
 * Batches upload requests between the white-list filter and the HTTP stage. Each transform call
 * first strips FLUSH_LEVEL markers from its input. If no marker was present and the cache plus the
 * new requests stay under MAX_CACHE_SIZE, partition forwards some requests at once, keeps others
 * in the cache and makes sure a one-shot timer is pending. Otherwise the timer is cancelled and
 * the new and cached requests are returned together while the cache is emptied. When the timer
 * fires, it logs a FLUSH_LEVEL message through Aegis, which is the level that sends transform down
 * the flush branch.
 */
package upload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import aegis.core.Aegis;
import aegis.core.AegisConfig;
import aegis.core.ListTransformer;
import aegis.core.LogRouter;
import aegis.core.UploadStrategy;

public final class CacheInterceptor implements ListTransformer<UploadLogRequest> {

    public static final int MAX_CACHE_SIZE = 10;
    public final AegisConfig aegisConfig;

    /**
     * Keeps priority 2 requests across transform calls until a flush; the copy-on-write list lets
     * the timer thread read its size while transform changes it.
     */
    public final CopyOnWriteArrayList<UploadLogRequest> cache;
    /**
     * A new Timer is made for each start, because a cancelled Timer cannot schedule again.
     */
    public Timer timer;
    /**
     * Set by startTimer and cleared by cancelTimer or by the timer task itself; startTimer checks
     * it so that only one timer is pending at a time.
     */
    public volatile boolean timerRunning;

    public CacheInterceptor(@NotNull AegisConfig aegisConfig) {
        this.aegisConfig = aegisConfig;
        this.cache =
                new CopyOnWriteArrayList<UploadLogRequest>();
    }


    @Override
    @NotNull
    public List<UploadLogRequest> transform(@NotNull List<UploadLogRequest> requestList) {
        // The marker only needs to be seen once, so the scan stops at the first one.
        boolean flush = false;
        for (UploadLogRequest request :
                requestList) {
            if (request.getLevel() == FLUSH_LEVEL) {
                flush = true;
                break;
            }
        }
        final List<UploadLogRequest> rawRequestList =
                new ArrayList<UploadLogRequest>();
        for (UploadLogRequest request  :
                requestList) {
            if (request.getLevel() != FLUSH_LEVEL) {
                rawRequestList.add(request);
            }

        }
        // Example: with 6 requests cached, 3 new ones give 9 < 10 and are partitioned, while 4 new
        // ones give 10 and flush all 10. In the flush branch priority is not checked, so priority
        // 0 requests are returned as well.
        if (!flush && this.cache.size() + rawRequestList.size() < MAX_CACHE_SIZE) {
            return partition(rawRequestList);
        }
        else{
            // Stops the pending timer, so that it does not ask for another flush after this batch
            // has already been sent.
            cancelTimer();
            LogRouter.getDefaultLogger().debug(TAG, "request list size > " + MAX_CACHE_SIZE + ",so go next.");
            final List<UploadLogRequest> toUploadList = CollectionsKt.plus(rawRequestList, this.cache);
            // Cleared only after the returned list has been built from the cache.
            this.cache.clear();
            return toUploadList;
        }

    }

    /**
     * Any failure from cancel is logged, and the flag is still cleared afterwards.
     */
    public final void cancelTimer() {
        if (this.timerRunning) {
            try {
                Timer it = this.timer;
                if (it != null) {
                    it.cancel();
                }
            } catch (IllegalStateException e) {
                LogRouter.getDefaultLogger().error(TAG, e.toString());
            }
            this.timerRunning = false;
        }
    }

    // Priority 2 requests wait in the cache, priority 1 requests go on at once,
    // priority 0 requests are collected but not forwarded.
    public final List<UploadLogRequest> partition(List<UploadLogRequest> requestList) {
        Collection noneList = new ArrayList<UploadLogRequest>();
        Iterator<UploadLogRequest> noneIterator = requestList.iterator();

        while (noneIterator.hasNext()) {
            UploadLogRequest request = noneIterator.next();
            if (request.getPriority(aegisConfig.getLogConfig()) == UploadStrategy.MODE_NONE) {
                noneList.add(request);
            }
        }
        Collection cacheList = new ArrayList<UploadLogRequest>();
        Iterator<UploadLogRequest> cacheIterator = requestList.iterator();

        while (cacheIterator.hasNext()) {
            UploadLogRequest request = cacheIterator.next();
            if (request.getPriority(aegisConfig.getLogConfig()) == UploadStrategy.MODE_BATCH) {
                cacheList.add(request);
            }
        }
        List<UploadLogRequest> immediateList = new ArrayList<>();
        Iterator<UploadLogRequest> immediateIterator = requestList.iterator();


        while (immediateIterator.hasNext()) {
            UploadLogRequest request = immediateIterator.next();
            if (request.getPriority(aegisConfig.getLogConfig()) == UploadStrategy.MODE_INSTANT) {
                immediateList.add(request);
            }
        }
        // The priority 2 requests join the cache and leave this call without being forwarded.
        cache.addAll(cacheList);
        // Called on every non-flush pass, even when nothing was cached; it only logs if a timer is
        // already pending.
        startTimer();
        return immediateList;
    }

    public final void startTimer() {
        if (timerRunning) {
            LogRouter.getDefaultLogger().debug(TAG, "request timer is running");
        } else {
            // The last timer has fired or been cancelled; cancelling it ends its thread.
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.timer = new Timer();
            // The task runs once, CACHE_DELAY_MS after scheduling, on the Timer's own thread.
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    CacheInterceptor cacheInterceptor = CacheInterceptor.this;
                    Aegis.INSTANCE.logMessage("cache timer done,cur cache size:" + cacheInterceptor.cache.size(), FLUSH_LEVEL);
                    // Clearing the flag lets the next partition call schedule a fresh timer.
                    CacheInterceptor.this.timerRunning = false;
                }
            }, CACHE_DELAY_MS);
            this.timerRunning = true;
            LogRouter.getDefaultLogger().debug(TAG, "request timer start to run");
        }
    }

    public static final class CacheDefaults {
        public CacheDefaults() {
        }
    }
    /**
     * 5000 ms means cached requests wait about 5 seconds for the timer's flush message.
     */
    public static final long CACHE_DELAY_MS = 5000L;
    public static final String TAG = "CacheInterceptor";
    public static final CacheDefaults DEFAULTS = new CacheDefaults();
    // Requests of this level only flush the cache and are not uploaded themselves
    public static final int FLUSH_LEVEL = 101;
}
