/*
 * Tests of the channels MainActivity registers under the "qianye_live/" prefix: screen wake lock,
 * capture protection and app links. start() launches the activity with a VIEW intent carrying the
 * link, if any, and attaches the Dart recorder before start and resume, so messages the activity
 * sends toward Dart are caught. call() invokes a method on the named channel with 2000 as its
 * limit and returns a Reply, read by its kind, value or code.
 */
package com.galdadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import host.Dart;
import host.FlutterHost;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private Dart dart;

    private void start(String link) {
        // A null link gives a VIEW intent with no data.
        Intent launch = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        controller = Robolectric.buildActivity(MainActivity.class, launch).create();
        dart = new Dart(controller.get().getFlutterEngine().getDartExecutor(), null);
        controller.start().resume();
    }

    private Dart.Reply call(String channel, String method, Object args) {
        return dart.invoke("qianye_live/" + channel, method, args, 2000);
    }

    @Test
    public void wakeLockSetsTheWindowFlag() {
        start(null);
        assertEquals("success", call("live_screen_wake_lock", "setKeepScreenOn", Collections.singletonMap("enabled", true)).kind);
        assertEquals(true, call("live_screen_wake_lock", "isKeepScreenOn", null).value);
        // Null arguments switch the wake lock off, the same as enabled false.
        call("live_screen_wake_lock", "setKeepScreenOn", null);
        assertEquals(false, call("live_screen_wake_lock", "isKeepScreenOn", null).value);
        assertEquals("notImplemented", call("live_screen_wake_lock", "other", null).kind);
    }

    @Test
    public void captureProtectionReportsCapturesOnlyWhileEnabled() throws Exception {
        start(null);
        // Enabling protection sets FLAG_SECURE on the window.
        assertEquals(false, call("live_screen_capture_protection", "setProtectionEnabled", Collections.singletonMap("enabled", true)).value);
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // While protection is on, a screenshot and a visible recording state each give 1 and reach
        // Dart as the two messages below.
        assertEquals(1, FlutterHost.Session.fireScreenshot(controller.get()));
        assertEquals(1, FlutterHost.Session.fireRecording(WindowManager.SCREEN_RECORDING_STATE_VISIBLE));
        assertEquals("[qianye_live/live_screen_capture_protection onScreenCapture null, "
                + "qianye_live/live_screen_capture_protection onScreenRecordingChanged {\"active\":true}]", dart.received.toString());

        call("live_screen_capture_protection", "setProtectionEnabled", Collections.singletonMap("enabled", false));
        // After disabling, a screenshot gives 0, the flag is cleared and no third message is
        // recorded.
        assertEquals(0, FlutterHost.Session.fireScreenshot(controller.get()));
        assertEquals(0, controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(2, dart.received.size());
    }

    @Test
    public void appLinksKeepTheFirstLinkAndSendEachNewOne() {
        start("https://www.applinks.example/app/open?x=1");
        assertEquals("https://www.applinks.example/app/open?x=1", call("app_links", "getInitialLink", null).value);
        // Of these three links, only the https share link on the app-links host is sent; the other
        // host and the /profile path are not.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.applinks.example/share/7")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/share/7")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.applinks.example/profile")));
        assertEquals("[qianye_live/app_links onLink \"https://www.applinks.example/share/7\"]", dart.received.toString());
        // Later links do not replace the initial link once it is set.
        assertEquals("https://www.applinks.example/app/open?x=1", call("app_links", "getInitialLink", null).value);
    }

    @Test
    public void aLinkOfAnotherHostIsNoInitialLinkButALaterOneIs() {
        start("http://www.applinks.example/app/open");
        // An http link is not taken as the initial link.
        assertNull(call("app_links", "getInitialLink", null).value);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.applinks.example/share/1")));
        // With no initial link yet, the first accepted later link becomes it.
        assertEquals("https://www.applinks.example/share/1", call("app_links", "getInitialLink", null).value);
    }
}
