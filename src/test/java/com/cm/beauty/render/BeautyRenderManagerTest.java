/*
 * Robolectric tests for the beauty render manager and its modules against the beauty SDK,
 * initialised before each test with key "abc" and a fresh temporary model directory. Modules are
 * registered with the manager and checked through their LightningEngineFilter, whose value maps,
 * makeup list and containMakeup show what reached the engine. Work that completes off the test
 * thread is observed by polling ShadowLog or the filter.
 */
package com.cm.beauty.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.cm.beauty.body.CmBeautyModule;
import com.cm.beauty.makeup.MakeupBeautyModule;
import com.cm.beauty.mask.StickerDetector;
import com.cm.beauty.sticker.GestureStickerModule;
import com.galravan.beauty.CosmosBeautySDK;
import com.galravan.beauty.module.IMMRenderModuleManager;
import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.galravan.beauty.module.sticker.DetectRect;
import com.galravan.camera.mask.LightningEngineFilter;
import com.galravan.camera.mask.MaskModel;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BeautyRenderManagerTest {
    private File models;
    private BeautyRenderManager manager;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own model directory; prepare and the makeup packages write into it.
        models = Files.createTempDirectory("models").toFile();
        CosmosBeautySDK.INSTANCE.init(RuntimeEnvironment.getApplication(), "abc", models.getPath());
        manager = new BeautyRenderManager();
    }

    /**
     * Polls up to 1000 times every 10 ms until the tag has count entries, then returns whatever is
     * there without failing.
     */
    private static List<String> logs(String tag, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && ShadowLog.getLogsForTag(tag).size() < count; i++) {
            Thread.sleep(10);
        }
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void moduleValuesReachTheEngineOnlyWhereTheFeatureCheckAllows() {
        CmBeautyModule beauty = new CmBeautyModule();
        manager.registerModule(beauty);
        LightningEngineFilter engine = beauty.getLightningEngineFilter();
        // The checked path sends nothing to the engine here, so the value map stays empty.
        beauty.setValue(SimpleBeautyType.BIG_EYE, 0.5f);
        assertTrue(engine.faceBeautyValues.isEmpty());
        // An unchecked value skips the feature check.
        beauty.applyBeautyValue(SimpleBeautyType.BIG_EYE, 0.5f, false);
        // The value is stored under "big_eye", the lowercase name of the type.
        assertEquals(0.5f, engine.faceBeautyValues.get("big_eye"), 0f);
    }

    @Test
    public void makeupMetadataDecidesWhichFeatureIsChecked() throws Exception {
        MakeupBeautyModule makeup = new MakeupBeautyModule();
        manager.registerModule(makeup);
        // Three packages: blush with lut, lips with blush, and one whose makeup is an object
        // instead of an array, which fails to parse.
        String[] metadata = {"{\"makeup\":[{\"type\":\"makeup_blush\"},{\"type\":\"makeup_lut\"}]}",
                "{\"makeup\":[{\"type\":\"makeup_lips\"},{\"type\":\"makeup_blush\"}]}", "{\"makeup\":{}}"};
        for (String json : metadata) {
            File folder = Files.createTempDirectory(models.toPath(), "makeup").toFile();
            Files.write(new File(folder, "metadata.json").toPath(), json.getBytes());
            makeup.addMakeup(folder.getPath());
            // Waits for one more log line before the next package, so log order follows package
            // order.
            logs("mediaRender", ShadowLog.getLogsForTag("mediaRender").size() + 1);
        }
        // A folder that does not exist logs "file not found" as the fifth and last line.
        makeup.addMakeup(new File(models, "none").getPath());
        List<String> logged = logs("mediaRender", 5);
        // Every type is refused here, so each package ends in the log and none reaches the engine.
        assertEquals(List.of("makeup_all", "makeup_lips"), logged.subList(0, 2));
        // The first package is checked as makeup_all and the second as makeup_lips; the third logs
        // its parse failure.
        assertTrue(logged.contains("metadata.json parse failed"));
        assertEquals("file not found", logged.get(logged.size() - 1));
        assertTrue(makeup.getLightningEngineFilter().makeups.isEmpty());
    }

    @Test
    public void removingTheMakeupModuleRemovesItsMakeup() throws Exception {
        MakeupBeautyModule makeup = new MakeupBeautyModule();
        manager.registerModule(makeup);
        LightningEngineFilter engine = makeup.getLightningEngineFilter();
        File folder = Files.createTempDirectory(models.toPath(), "makeup").toFile();
        Files.write(new File(folder, "metadata.json").toPath(), "{\"makeup\":[{\"type\":\"makeup_lips\"}]}".getBytes());
        // Added on the filter directly, skipping the module's feature check, so that there is
        // makeup to remove.
        engine.addMakeup(folder.getPath());
        manager.unRegisterModule(makeup);
        // Removal finishes asynchronously, so the loop polls up to 200 times every 10 ms.
        for (int i = 0; i < 200 && engine.containMakeup(); i++) {
            Thread.sleep(10);
        }
        assertTrue(engine.makeups.isEmpty());
    }

    @Test
    public void stickerDetectorWithoutAnEngineFilterStillLoadsAMask() throws Exception {
        // No engine filter and empty gesture callbacks; only mask loading is exercised.
        StickerDetector detector = new StickerDetector(null, new GestureStickerModule.GestureCallback() {
            @Override
            public void onDetectGesture(String type, DetectRect rect) {
            }

            @Override
            public void onGestureMiss() {
            }
        }, null);
        File mask = Files.createTempDirectory(models.toPath(), "mask").toFile();
        Files.write(new File(mask, "params.json").toPath(), "{\"frameRate\":25}".getBytes());
        List<MaskModel> loaded = new ArrayList<>();
        // Loaded models are collected in the list; the looper is idled so the posted callback runs
        // first.
        detector.loadMask(mask, loaded::add, detected -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(loaded.get(0));
    }

    @Test
    public void byteFramesOfAnUnknownFormatAreRefused() {
        // Format 7 is not one the manager handles, so it answers -1 without rendering.
        assertEquals(-1, manager.renderFrame(new byte[4], 1, 1, 7, 0, false, false));
    }

    @Test
    public void prepareKeepsOnlyModelFilesThatExist() throws Exception {
        // Only the face attribute model is written; the fd model is absent, so it is logged as
        // null.
        File fa = new File(models, "face_attribute_v1.9_model");
        Files.write(fa.toPath(), new byte[] {1});
        manager.prepare(false, (IMMRenderModuleManager.IDetectGestureCallback) null, null, null);
        assertEquals("fa or fd model path is empty.fd:null,fa:" + fa.getAbsolutePath(), logs("beauty-model", 1).get(0));
    }
}
