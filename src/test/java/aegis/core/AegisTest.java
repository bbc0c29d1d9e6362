/*
 * Runs the Aegis SDK end to end against an AegisCollector that each test starts. setUp silences
 * the SDK's logcat, points uploads at the collector and installs the default log and custom-event
 * configs; each test then changes a config if it needs to and calls init. The tests cover instant
 * and batched uploads of logs and events, the white-list gate in front of log uploads, how failed
 * batches stay pending, and batching under contention. tearDown cancels the log chain's cache
 * timer before it stops the collector.
 */
package aegis.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.aegis.AegisEvent;
import app.aegis.BatchingEventHandler;
import app.aegis.RemoteEventUploader;
import collector.AegisCollector;
import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import network.ConnectionMonitor;
import network.NetworkClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import upload.CacheInterceptor;
import upload.WhiteListFilter;

/** Aegis uploads to a collector that each test starts on this machine. */
public class AegisTest {
    /**
     * Used only as the info slot of the log config in instantInfoLogs, so that info logs go out on
     * their own instead of waiting for a batch.
     */
    private static final UploadStrategy INSTANT = new UploadStrategy(UploadStrategy.MODE_INSTANT, true, false);
    private AegisCollector collector;

    @Before
    public void setUp() throws Exception {
        collector = new AegisCollector(0);
        // Matches the "u1" that init and eventConfig pass in UserConfig, so the white-list request
        // answers with inWhiteList true and the log gate opens.
        collector.whiteList.add("u1");
        Aegis.setLogcat(new LogPrinter() {
            @Override
            public void debug(String tag, String msg) {
            }

            @Override
            public void error(String tag, String msg) {
            }

            @Override
            public void info(String tag, String msg) {
            }
        });
        // These are defaults only. A test that needs another log or event config replaces it
        // before init, as instantInfoLogs and the event tests do.
        Aegis.setUploadConfig(new UploadConfig(collector.url()));
        Aegis.setLogConfig(DefaultConfigFactory.instance.buildLogConfig());
        Aegis.setCustomEventConfig(DefaultConfigFactory.instance.buildCustomEventConfig());
    }

    @After
    public void tearDown() {
        // Guarded because two tests never call init. The cast depends on the interceptor order of
        // the chain: index 2 must be the CacheInterceptor, just as index 0 must be the
        // WhiteListFilter for whiteListErrorDropsHeldLogs.
        if (Aegis.uploadLogChain != null) {
            ((CacheInterceptor) Aegis.uploadLogChain.interceptors.get(2)).cancelTimer();
        }
        collector.stop();
    }

    /**
     * Builds a complete AegisConfig without init, for tests that construct an uploader or a
     * batching handler directly. Only the event strategy, the cache count and the base URL vary.
     */
    private static AegisConfig eventConfig(String url, UploadStrategy strategy, int cacheCount) {
        return new AegisConfig("s", new UserConfig("app", "device", "u1", "1", false, NetType.wifi),
                DefaultConfigFactory.instance.buildLogConfig(), new CustomEventConfig(strategy, cacheCount), new UploadConfig(url));
    }

    private static void init() {
        Aegis.initSdk(new UserConfig("app", "device", "u1", "1", false, NetType.wifi));
    }

    private static void instantInfoLogs() {
        LogConfig defaults = DefaultConfigFactory.instance.buildLogConfig();
        // Swaps only the second slot, info, keeping the default debug, error and fatal strategies.
        Aegis.setLogConfig(new LogConfig(defaults.getDebug(), INSTANT, defaults.getError(), defaults.getFatal()));
    }

    @Test
    public void logUploadReachesCollector() throws Exception {
        instantInfoLogs();
        init();
        Aegis.logInfo("t", "hello");
        // The collector reports each log as number:message. In these tests logInfo gives 2 and
        // logError gives 8.
        assertEquals(Arrays.asList("2:hello"), collector.logUploads.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void eventUploadReachesCollector() throws Exception {
        Aegis.setCustomEventConfig(new CustomEventConfig(new UploadStrategy(UploadStrategy.MODE_INSTANT, false, false), 5));
        init();
        Aegis.INSTANCE.reportEvent("open", "a", null, null);
        JsonArray events = collector.eventUploads.poll(5, TimeUnit.SECONDS);
        assertEquals(1, events.size());
        assertEquals("open", events.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("a", events.get(0).getAsJsonObject().get("ext1").getAsString());
    }

    @Test
    public void eventsWaitForCacheCountThenGoInOneUpload() throws Exception {
        // With a cache count of 3, the two single events stay pending and nothing arrives within
        // 300 ms. The list of two more brings the pending count to 4, which is at least 3, so all
        // four go out in one upload and are not cut at 3.
        Aegis.setCustomEventConfig(new CustomEventConfig(new UploadStrategy(UploadStrategy.MODE_BATCH, false, false), 3));
        init();
        Aegis.INSTANCE.reportEvent("e1", null, null, null);
        Aegis.INSTANCE.reportEvent("e2", null, null, null);
        assertNull(collector.eventUploads.poll(300, TimeUnit.MILLISECONDS));
        Aegis.INSTANCE.reportEvents(Arrays.asList(new AegisEvent("e3", null, null, null), new AegisEvent("e4", null, null, null)));
        assertEquals(4, collector.eventUploads.poll(5, TimeUnit.SECONDS).size());
    }

    @Test
    public void whiteListGateHoldsLogsUntilTheAnswer() throws Exception {
        instantInfoLogs();
        // While the answer is held the filter keeps the log back. Once it is released and the
        // state becomes IN, the held log is uploaded.
        collector.holdWhiteList();
        init();
        Aegis.logInfo("t", "held");
        assertNull(collector.logUploads.poll(300, TimeUnit.MILLISECONDS));
        collector.releaseWhiteList();
        assertEquals(Arrays.asList("2:held"), collector.logUploads.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void whiteListErrorDropsHeldLogs() throws Exception {
        instantInfoLogs();
        collector.holdWhiteList();
        // A 500 answer is not successful, so ConnectionMonitor ends in ERROR. The filter then
        // drops the one held log and also every log made after that.
        collector.whiteListStatus = 500;
        init();
        Aegis.logInfo("t", "dropped");
        WhiteListFilter filter = (WhiteListFilter) Aegis.uploadLogChain.interceptors.get(0);
        assertEquals(1, filter.pending.size());
        collector.releaseWhiteList();
        // Polls for up to 50 × 100 ms = 5 s until the state reaches ERROR, so that the second log
        // is made only after the answer has arrived.
        for (int i = 0; i < 50 && filter.whiteListManager.getState() != ConnectionMonitor.ConnectionState.ERROR; i++) {
            Thread.sleep(100);
        }
        Aegis.logInfo("t", "after");
        assertTrue(filter.pending.isEmpty());
        assertNull(collector.logUploads.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void batchedLogsGoTogetherWhenTheCacheTimerFires() throws Exception {
        init();
        // The default debug strategy does not upload. Info and error logs wait for the cache timer
        // and then arrive together, which is why the poll allows 10 s.
        Aegis.logDebug("t", "not uploaded");
        Aegis.logInfo("t", "a");
        Aegis.logError("t", "b");
        List<String> upload = collector.logUploads.poll(10, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("2:a", "8:b"), upload);
    }

    @Test
    public void aBatchThatSucceedsAfterAnotherFailedKeepsTheFailedEventsPending() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        // The "sent" batch is answered once released; the connection of any other batch is closed.
        server.createContext("/", exchange -> {
            // The base query parameters (app, device, u1 and s) never contain "sent", so only the
            // batch that carries the event of that name is held. The "failed" batch's connection
            // is closed without an answer.
            if (exchange.getRequestURI().getQuery().contains("sent")) {
                try {
                    answer.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                exchange.sendResponseHeaders(200, -1);
            }
            exchange.close();
        });
        server.start();
        try {
            AegisConfig config = eventConfig("http://127.0.0.1:" + server.getAddress().getPort(),
                    new UploadStrategy(UploadStrategy.MODE_INSTANT, false, true), 5);
            RemoteEventUploader uploader = new RemoteEventUploader(config, Aegis.logcat);
            AegisEvent failed = new AegisEvent("failed", null, null, null);
            uploader.transform(Arrays.asList(new AegisEvent("sent", null, null, null)));
            uploader.transform(Arrays.asList(failed));
            // Waits until the closed connection has put the failed batch into pending, and only
            // then lets the "sent" batch succeed.
            for (int i = 0; i < 50 && uploader.pending.isEmpty(); i++) {
                Thread.sleep(100);
            }
            answer.countDown();
            // Waits for OkHttp's shared dispatcher to drain, so that the success of the "sent"
            // batch has been handled before pending is checked. That success must leave the failed
            // event pending.
            for (int i = 0; i < 50 && NetworkClient.Companion.getClient().dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(Arrays.asList(failed), uploader.pending);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void batchingFromSeveralThreadsReleasesEveryEventOnce() throws Exception {
        // Four threads each send 50000 single events through a handler with a cache count of 2.
        // Every event either comes back from transform or is still pending, which makes 4 × 50000
        // = 200000 in total.
        BatchingEventHandler batching = new BatchingEventHandler(eventConfig(collector.url(), new UploadStrategy(UploadStrategy.MODE_BATCH, false, false), 2));
        List<AegisEvent> released = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch start = new CountDownLatch(1);
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            String name = "t" + t;
            threads[t] = new Thread(() -> {
                try {
                    // The latch starts all four threads together so that their transform calls
                    // overlap.
                    start.await();
                } catch (InterruptedException e) {
                    return;
                }
                for (int i = 0; i < 50000; i++) {
                    released.addAll(batching.transform(Arrays.asList(new AegisEvent(name, String.valueOf(i), null, null))));
                }
            });
            threads[t].start();
        }
        start.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        released.addAll(batching.pending);
        assertEquals(200000, released.size());
        // Each event has its own name and ext1 pair, so a set of the same size shows that no event
        // was released twice.
        assertEquals(200000, new HashSet<>(released).size());
    }
}
