/*
 * Robolectric tests that drive the VAP player plugin through the app's own MainActivity and
 * Flutter engine. Each host call is encoded with the host codec and dispatched as if it came from
 * Dart, and whatever the plugin sends back toward Dart is read from the Dart recorder's received
 * list. setUp attaches the recorder before the activity starts and resumes. VAP inputs are built
 * in memory as size-prefixed boxes, written to temporary files or served by a local HttpServer.
 * The network test shares one cache directory and one server across a fixed sequence of plays,
 * prunes and size checks.
 */
package app.misi.vap_player_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import com.galdadex.app.MainActivity;
import com.sun.net.httpserver.HttpServer;
import host.Dart;
import i6.VapHostApi;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MessageCodec;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VapPlayerAndroidPluginTest {
  /**
   * Pigeon channel names are this prefix followed by the method name, as call() joins them.
   */
  private static final String HOST = "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.";
  /**
   * Raw source-type values that request() passes through ofRaw.
   */
  private static final long FILE = 0;
  private static final long NETWORK = 1;

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private ActivityController<MainActivity> controller;
  private FlutterEngine engine;
  private Dart dart;
  private HttpServer server;

  @Before
  public void setUp() {
    // The plugin as the app registers it.
    controller = Robolectric.buildActivity(MainActivity.class).create();
    engine = controller.get().getFlutterEngine();
    // The recorder wraps the engine's executor, so plugin messages sent toward Dart end up in
    // dart.received.
    dart = new Dart(engine.getDartExecutor(), null);
    controller.start().resume();
  }

  @After
  public void tearDown() {
    // The engine is destroyed after every test; the server is stopped only if the test started
    // one.
    engine.destroy();
    if (server != null) {
      server.stop(0);
    }
  }

  @Test
  public void playOfAFileSendsItsEventsImageRequestsAndTapsOnItsViewToDart() throws Exception {
    // Two frames and no padding, so playback yields exactly two frame events.
    File file = vap(folder.newFile("a.mp4"), 2, 0);
    // As Flutter does: the widget's platform view first, then the calls on its player.
    View view = engine.getPlatformViewRegistry().getFactory(VapPlayerAndroidPlugin.VIEW_TYPE)
        .create(controller.get(), 0, 1).getView();
    // Frame events are switched on before play; without this, the expected list below would have
    // no type 1 entries.
    assertEquals(Arrays.asList((Object) null), call("setFrameEventsEnabled", 1L, true));
    assertEquals(Arrays.asList((Object) null), call("play", request(1, file.getPath(), FILE)));
    awaitEvent(1, 2);
    // Expected order for two frames: type 0, type 1 for frame 0, type 1 for frame 1, then type 2.
    // Each entry is event()'s prefix plus the frame index (or null) and the closing text.
    assertEquals(Arrays.asList(event(1, 0) + ",null,null]}]", event(1, 1) + ",0,null]}]", event(1, 1) + ",1,null]}]",
        event(1, 2) + ",null,null]}]"), events());
    // The single img source from vapBytes (srcId "1", tag "avatar") is requested from Dart for
    // player 1.
    assertTrue(dart.received.contains("dev.flutter.pigeon.vap_player_platform_interface.VapResourceApi.resolveImage"
        + " [{\"$tag\":135,\"value\":[1,\"1\",\"avatar\"]}]"));
    // A down then up at (5,5) falls inside the source frame [0,0,10,10], so the click names that
    // source with its rectangle 0,0,10,10.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }
    assertTrue(dart.received.toString(), dart.received.contains(
        "dev.flutter.pigeon.vap_player_platform_interface.VapEventApi.onResourceClick"
        + " [{\"$tag\":134,\"value\":[1,\"1\",\"avatar\",0.0,0.0,10.0,10.0]}]"));
    // Stop and then dispose each answer a single null, the success shape for a void host method.
    for (String method : new String[] {"stop", "dispose"}) {
      assertEquals(Arrays.asList((Object) null), call(method, 1L));
    }
  }

  @Test
  public void networkCacheKeepsDownloadsAndPrunesOldestFinishedFirst() throws Exception {
    // Padding of 1000 and 600 bytes makes a longer than b by 400 bytes, since both carry the same
    // config box.
    byte[] a = vapBytes(1, 1000);
    byte[] b = vapBytes(1, 600);
    // Counts HTTP requests, so the test can tell a replay from the cache apart from a new
    // download.
    AtomicInteger requests = new AtomicInteger();
    // Holds the slow download after its first 100 bytes until the test has pruned the cache.
    CountDownLatch pruned = new CountDownLatch(1);
    // Port 0 lets the system pick a free port, read back when the base URL is built.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      requests.incrementAndGet();
      String path = exchange.getRequestURI().getPath();
      // /a.mp4 and /slow.mp4 serve the same bytes; any other path gets a 404 with length -1,
      // meaning no body.
      byte[] body = path.equals("/a.mp4") || path.equals("/slow.mp4") ? a : path.equals("/b.mp4") ? b : null;
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        if (body != null) {
          // The first 100 bytes are flushed before the wait, so the client's part file becomes
          // non-empty while the rest is held back.
          out.write(body, 0, 100);
          out.flush();
          try {
            // Only /slow.mp4 waits, up to 5 s; other paths wait 0 s and go on at once.
            pruned.await(path.equals("/slow.mp4") ? 5 : 0, TimeUnit.SECONDS);
          } catch (InterruptedException e) {
            throw new IOException(e);
          }
          out.write(body, 100, body.length - 100);
        }
      }
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

    call("play", request(1, base + "a.mp4", NETWORK));
    awaitEvent(1, 0);
    File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vap_network_cache");
    File[] cached = cache.listFiles();
    // The single cached file, a, is back-dated by a minute so that it is the oldest finished entry
    // when the cache is pruned later.
    cached[0].setLastModified(System.currentTimeMillis() - 60_000);
    call("play", request(2, base + "b.mp4", NETWORK));
    awaitEvent(2, 0);
    // Both downloads are kept whole, so the cache size is the sum of the two byte arrays.
    assertEquals(Arrays.asList((long) a.length + b.length), call("getNetworkCacheSizeBytes"));
    call("play", request(3, base + "a.mp4", NETWORK));
    awaitEvent(3, 0);
    // Player 3 reuses a from the cache, so the server still has seen only the requests for a and
    // b.
    assertEquals(2, requests.get());

    // Pruning to b's size must drop one file; a, being older, goes and b stays.
    call("pruneNetworkCacheToBytes", (long) b.length);
    assertEquals(Arrays.asList((long) b.length), call("getNetworkCacheSizeBytes"));

    // With the limit at a.length + 10, downloading a again next would bring the cache to a + b,
    // over the limit by b.length - 10, so b is evicted and only a is left.
    call("setNetworkAutoEvictionMaxBytes", (long) a.length + 10);
    assertEquals(Arrays.asList((long) a.length + 10), call("getNetworkAutoEvictionMaxBytes"));
    call("play", request(4, base + "a.mp4", NETWORK));
    awaitEvent(4, 0);
    assertEquals(Arrays.asList((long) a.length), call("getNetworkCacheSizeBytes"));

    // An unknown path answers 404, which ends in failure event type 3 rather than type 0.
    call("play", request(5, base + "missing.mp4", NETWORK));
    awaitEvent(5, 3);
    assertEquals(Arrays.asList((Object) null), call("clearNetworkCache"));
    assertEquals(Arrays.asList(0L), call("getNetworkCacheSizeBytes"));

    // A prune while a download is under way leaves its part file to finish and play.
    call("play", request(6, base + "slow.mp4", NETWORK));
    // Polls until the part file exists and holds the first 100 bytes, so the prune below runs
    // mid-download.
    while (cache.listFiles().length == 0 || cache.listFiles()[0].length() == 0) {
      Thread.sleep(5);
    }
    call("pruneNetworkCacheToBytes", 0L);
    // Releasing the latch lets the server send the rest; type 0 for player 6 shows the pruned
    // download still finished and played.
    pruned.countDown();
    awaitEvent(6, 0);
  }

  @Test
  public void callsForAnUnknownOrDisposedPlayerAnswerAnError() throws Exception {
    // An id no player was created with answers an error list of code, message and details.
    List<Object> reply = call("setMute", 99L, true);
    assertEquals(Arrays.asList("unknown-player", "No player with id 99", null), reply);
    call("play", request(7, vap(folder.newFile("b.mp4"), 1, 0).getPath(), FILE));
    // After dispose the id is unknown again, so later calls get the same error code.
    call("dispose", 7L);
    assertEquals("unknown-player", call("stop", 7L).get(0));
  }

  @Test
  public void playOfAMissingFileAnswersTheFailureEvent() {
    // The path is under the temporary folder but no file was created there.
    call("play", request(8, new File(folder.getRoot(), "none.mp4").getPath(), FILE));
    awaitEvent(8, 3);
    List<String> events = events();
    assertEquals(1, events.size());
    // The failure event carries the exception text in place of the frame index, starting with the
    // exception's class name.
    assertTrue(events.get(0), events.get(0).startsWith(event(8, 3) + ",null,\"java.io.FileNotFoundException"));
  }

  private static Object request(long playerId, String source, long sourceType) {
    // ofRaw maps 0 to the file type and 1 to the network type used by the tests.
    return new i6.VapPlayRequestMessage(playerId, source, i6.VapSourceTypeMessage.Companion.ofRaw((int) sourceType));
  }

  /** Calls a host method as Dart does, through the host codec, and checks that it answers once. */
  @SuppressWarnings("unchecked")
  private List<Object> call(String method, Object... args) {
    // Replies are decoded with the same codec, so a success is a one-element list and an error is
    // [code, message, details].
    MessageCodec<Object> codec = VapHostApi.Companion.getCodec();
    AtomicReference<Object> reply = new AtomicReference<>();
    AtomicInteger replies = new AtomicInteger();
    // The arguments travel as one list, the shape Pigeon host channels expect.
    engine.getDartExecutor().dispatchFromDart(HOST + method, codec.encodeMessage(Arrays.asList(args)), message -> {
      replies.incrementAndGet();
      reply.set(codec.decodeMessage(message));
    });
    Dart.await(reply, 5000);
    // A second reply to the same message would fail here.
    assertEquals(1, replies.get());
    return (List<Object>) reply.get();
  }

  private static String event(long playerId, int type) {
    // Builds only the start of an event as the recorder renders it, player id and type, so callers
    // can match by prefix or append the rest.
    return "[{\"$tag\":133,\"value\":[" + playerId + ",{\"$tag\":131,\"value\":" + type + "}";
  }

  private List<String> events() {
    List<String> events = new ArrayList<>();
    // The received list is locked while copying, so appends from other threads do not interleave
    // with the iteration.
    synchronized (dart.received) {
      for (String line : dart.received) {
        if (line.contains("VapEventApi.onPlaybackEvent ")) {
          // Keeps the payload after the first space, dropping the channel and method name in
          // front.
          events.add(line.substring(line.indexOf(' ') + 1));
        }
      }
    }
    return events;
  }

  private void awaitEvent(long playerId, int type) {
    long end = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < end) {
      // Idling the main looper runs callbacks the plugin posted there, which can be what sends the
      // event to Dart.
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      for (String event : events()) {
        if (event.startsWith(event(playerId, type))) {
          return;
        }
      }
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // Fails after 10 s, listing every event seen so the missing one can be compared.
    throw new AssertionError("No event " + type + " of player " + playerId + " in " + events());
  }

  private static File vap(File file, int frames, int padding) throws IOException {
    java.nio.file.Files.write(file.toPath(), vapBytes(frames, padding));
    return file;
  }

  /** A file of boxes: "free" padding, then the "vapc" config with one image resource. */
  private static byte[] vapBytes(int frames, int padding) throws IOException {
    // Config with f frames at 100 fps and one img source with tag "avatar", placed at [0,0,10,10]
    // in frames 0 and 1.
    byte[] config = ("{\"info\":{\"f\":" + frames + ",\"fps\":100},\"src\":[{\"srcId\":\"1\",\"srcType\":\"img\","
        + "\"srcTag\":\"avatar\"}],\"frame\":[{\"i\":0,\"obj\":[{\"srcId\":\"1\",\"frame\":[0,0,10,10]}]},"
        + "{\"i\":1,\"obj\":[{\"srcId\":\"1\",\"frame\":[0,0,10,10]}]}]}")
        .getBytes(StandardCharsets.UTF_8);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The free box goes first, so its padding sets the file size and the vapc box does not start
    // at offset zero.
    box(out, "free", new byte[padding]);
    box(out, "vapc", config);
    // Total length is (8 + padding) + (8 + config length).
    return out.toByteArray();
  }

  private static void box(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
    // The size counts the 8-byte header too; an empty body gives size 8, written as 0,0,0,8.
    int size = body.length + 8;
    // Four bytes, big-endian, highest byte first.
    out.write(new byte[] {(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size});
    out.write(type.getBytes(StandardCharsets.US_ASCII));
    out.write(body);
  }
}
