/*
 * Tests the live beauty channel that MainActivity registers, through the Dart recorder. call()
 * builds an argument map from alternating keys and values and invokes "qianye_live/live_beauty"
 * with 2000 as its limit. Init answers a map with isSucceed and code, and later calls still answer
 * after a refused init.
 */
package com.galdadex.app.beauty;

import static org.junit.Assert.assertEquals;

import com.galdadex.app.MainActivity;
import com.galravan.beauty.CosmosBeautySDK;
import com.galravan.beauty.model.MMRenderFrameParams;
import com.galravan.beauty.model.datamode.CameraDataMode;
import host.Dart;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveBeautyPluginTest {
    private Dart dart;

    @Before
    public void setUp() {
        // The channel as MainActivity registers it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        dart = new Dart(controller.get().getFlutterEngine().getDartExecutor(), null);
        controller.start().resume();
    }

    private Dart.Reply call(String method, Object... pairs) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        return dart.invoke("qianye_live/live_beauty", method, args, 2000);
    }

    @Test
    public void initAnswersTheLicenceCheck() {
        // An empty licence is refused with -1011 before any check.
        Map<?, ?> empty = (Map<?, ?>) call("init", "license", "", "modelPath", "/tmp/m").value;
        assertEquals(false, empty.get("isSucceed"));
        assertEquals(-1011, empty.get("code"));
        // The native library is not here, so any licence gets the check's own refusal.
        Map<?, ?> refused = (Map<?, ?>) call("init", "license", "abc", "modelPath", "/tmp/m").value;
        assertEquals(false, refused.get("isSucceed"));
        assertEquals(-1012, refused.get("code"));
        // setBeautyValue answers success even though init was refused.
        assertEquals("success", call("setBeautyValue", "type", "BIG_EYE", "value", 0.5).kind);
        // The sticker module gets the file and the call answers, with no load result from a refused SDK.
        assertEquals("success", call("addSticker", "path", "/tmp/m/sticker.zip").kind);
    }

    @Test
    public void callsBeforeInitAndUnknownMethodsAreRefused() {
        // A render call before any init answers the error code not_initialized.
        assertEquals("not_initialized", call("renderFrame", "bytes", new byte[4], "width", 1, "height", 1, "format", 4).code);
        assertEquals("notImplemented", call("other").kind);
    }

    @Test
    public void frameWithoutValidLicenceComesBackAsTheInputTexture() {
        MMRenderFrameParams params = new MMRenderFrameParams(new CameraDataMode(false, 0), new byte[4], 1, 1, 4);
        // The input texture, 7, is returned unchanged.
        assertEquals(7, CosmosBeautySDK.INSTANCE.createRenderModuleManager().renderFrame(7, params));
    }
}
