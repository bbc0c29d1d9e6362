// Stand-in for the Flutter host program (the start): boots Robolectric as the Android host, builds
// the app's launcher activity through create, start and resume (its engine is configured there),
// and plays the Dart side on the console. Lines:
//   <channel> <method> [JSON arguments]   a method call to the handler the app registered
//   <channel> <JSON list>                 a message on a typed (BasicMessageChannel) channel
//   intent <uri>                          a new VIEW intent (onNewIntent)
//   screenshot | recording on|off         the system's capture callbacks that the app registered
//   view <type> <id> [JSON argument]      a platform view of a registered type, added to the content
//   tap <id> <x>,<y>                      a touch down and up on that platform view at x,y
//   destroy                               finish and onDestroy; ends the session
// With --example CLASS it runs that class's main under the same host instead.
package host;

import static android.view.WindowManager.SCREEN_RECORDING_STATE_NOT_VISIBLE;
import static android.view.WindowManager.SCREEN_RECORDING_STATE_VISIBLE;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import io.flutter.embedding.android.FlutterFragmentActivity;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

public final class FlutterHost {
    private static final String END = "\u0000end";
    /** How long a line waits for its reply: a pre-login may take two of the sign-in SDK's 8 s time-outs. */
    private static final long WAIT_MS = 20_000;

    public static void main(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if ("--example".equals(args[i]) && i + 1 < args.length) {
                System.setProperty("host.example", args[++i]);
            } else {
                System.setProperty("host.link", args[i]);
            }
        }
        org.junit.runner.Result result = new JUnitCore().run(Session.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    public static class Session {
        private ActivityController<? extends Activity> controller;
        private Dart dart;
        private final Map<Integer, android.view.View> platformViews = new java.util.HashMap<>();

        @Test
        public void run() throws Exception {
            String example = System.getProperty("host.example");
            if (example != null) {
                Class.forName(example).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            start(System.getProperty("host.link", ""));
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                    for (String line = in.readLine(); line != null; line = in.readLine()) {
                        lines.put(line);
                    }
                } catch (Exception ignored) {
                    // End of input.
                }
                lines.add(END);
            });
            reader.setDaemon(true);
            reader.start();
            while (true) {
                String line = lines.poll(20, TimeUnit.MILLISECONDS);
                // The main looper's clock follows the wall clock, so delayed tasks run when due.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (END.equals(line) || (line != null && !handle(line.trim()))) {
                    break;
                }
            }
        }

        private void start(String link) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            if (!link.isEmpty()) {
                launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
                controller = Robolectric.buildActivity(type, launch).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            dart = new Dart(((FlutterFragmentActivity) controller.get()).getFlutterEngine().getDartExecutor(), System.out);
            controller.start().resume().visible();
            System.out.println("started " + controller.get().getClass().getName() + (link.isEmpty() ? "" : " with " + link));
        }

        /** Handles one console line; false ends the session. */
        private boolean handle(String line) throws Exception {
            if (line.isEmpty() || line.startsWith("#")) {
                return true;
            }
            String[] parts = line.split("\\s+", 3);
            switch (parts[0]) {
                case "intent":
                    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                    System.out.println("new intent " + parts[1]);
                    return true;
                case "screenshot":
                    System.out.println("screenshot: " + fireScreenshot(controller.get()) + " callback(s)");
                    return true;
                case "recording":
                    int state = "on".equals(parts.length > 1 ? parts[1] : "")
                            ? SCREEN_RECORDING_STATE_VISIBLE : SCREEN_RECORDING_STATE_NOT_VISIBLE;
                    System.out.println("recording " + (state == SCREEN_RECORDING_STATE_VISIBLE ? "on" : "off")
                            + ": " + fireRecording(state) + " callback(s)");
                    return true;
                case "fly":
                    System.out.println(Class.forName("cn.fly.verify.AuthPageActivity").getMethod("tap", String.class)
                            .invoke(null, line.substring(3).trim()));
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    return true;
                case "view": {
                    String[] words = line.split("\\s+", 4);
                    int id = Integer.parseInt(words[2]);
                    io.flutter.plugin.platform.PlatformViewFactory factory = ((FlutterFragmentActivity) controller.get())
                            .getFlutterEngine().getPlatformViewRegistry().getFactory(words[1]);
                    // As the engine does: the argument goes to the factory through its codec.
                    io.flutter.plugin.common.MessageCodec<Object> codec = factory.getCreateArgsCodec();
                    Object args = codec.decodeMessage(codec.encodeMessage(Dart.parse(words.length > 3 ? words[3] : null)));
                    android.view.View shown = factory.create(controller.get(), id, args).getView();
                    controller.get().addContentView(shown, new android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                    platformViews.put(id, shown);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("view " + id + ": " + shown.getClass().getSimpleName() + " added to the content, "
                            + shown.getWidth() + "x" + shown.getHeight());
                    return true;
                }
                case "tap": {
                    String[] at = parts[2].split(",");
                    long now = android.os.SystemClock.uptimeMillis();
                    for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                        platformViews.get(Integer.parseInt(parts[1])).dispatchTouchEvent(android.view.MotionEvent.obtain(
                                now, now, action, Float.parseFloat(at[0]), Float.parseFloat(at[1]), 0));
                    }
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("tapped view " + parts[1] + " at " + parts[2]);
                    return true;
                }
                case "destroy":
                    controller.get().finish();
                    controller.pause().stop().destroy();
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    System.out.println("destroyed");
                    return false;
                default:
                    break;
            }
            if (dart.isTyped(parts[0])) {
                String text = line.substring(parts[0].length()).trim();
                Object[] reply = dart.send(parts[0], Dart.parse(text), WAIT_MS);
                // A typed channel always replies with a list; an empty reply means the handler failed.
                System.out.println(reply == null ? "no reply yet" : reply[0] == null ? "reply error: empty reply on " + parts[0]
                        : "reply " + Dart.json(reply[0]));
            } else if (parts.length < 2) {
                System.out.println("usage: <channel> <method> [JSON arguments]");
            } else {
                Dart.Reply reply = dart.invoke(parts[0], parts[1], Dart.parse(parts.length > 2 ? parts[2] : null), WAIT_MS);
                System.out.println(reply == null ? "no reply yet" : "reply " + reply);
            }
            return true;
        }

        /** Calls the screen capture callbacks registered on the activity, as the system does on a screenshot. */
        public static int fireScreenshot(Activity owner) throws Exception {
            Object handler = field(owner, "mScreenCaptureCallbackHandler");
            int count = 0;
            for (Object value : mapsIn(handler)) {
                for (Object key : ((Map<?, ?>) value).keySet()) {
                    if (key instanceof Activity.ScreenCaptureCallback) {
                        ((Activity.ScreenCaptureCallback) key).onScreenCaptured();
                        count++;
                    }
                }
            }
            return count;
        }

        /** Calls the screen recording callbacks registered with the window manager with the new state. */
        public static int fireRecording(int state) throws Exception {
            Class<?> type = Class.forName("android.view.ScreenRecordingCallbacks");
            Method getInstance = type.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            int count = 0;
            for (Object value : mapsIn(getInstance.invoke(null))) {
                for (Object key : ((Map<?, ?>) value).keySet()) {
                    if (key instanceof java.util.function.Consumer) {
                        @SuppressWarnings("unchecked")
                        java.util.function.Consumer<Integer> callback = (java.util.function.Consumer<Integer>) key;
                        callback.accept(state);
                        count++;
                    }
                }
            }
            return count;
        }

        private static java.util.List<Object> mapsIn(Object owner) throws IllegalAccessException {
            java.util.List<Object> maps = new java.util.ArrayList<>();
            if (owner == null) {
                return maps;
            }
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    f.setAccessible(true);
                    if (Map.class.isAssignableFrom(f.getType()) && f.get(owner) != null) {
                        maps.add(f.get(owner));
                    }
                }
            }
            return maps;
        }

        private static Object field(Object owner, String name) throws Exception {
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(owner);
                } catch (NoSuchFieldException ignored) {
                    // Look in the superclass.
                }
            }
            return null;
        }
    }
}
