/*
 * Loads a sticker mask folder into a MaskModel, pushes it into the engine filter and starts
 * hand-gesture or object detection as the model asks. loadMask parses params.txt or params.json
 * and turns lookup filters, masks and distortions into stickers at the front of the sticker list.
 * It fills in folder-relative paths, then resets detection and the engine stickers before adding
 * the new model. Listeners and boxes live in lazies built in the constructor. Every load ends with
 * a main-thread callback carrying the model, which is null if parsing failed.
 */
package com.cm.beauty.mask;

import android.content.Context;
import android.text.TextUtils;

import com.cm.beauty.core.GestureSupport;
import com.cm.beauty.detect.FaceDetectable;
import com.cm.beauty.sticker.FaceExpressionCallback;
import com.cm.beauty.sticker.GestureStickerModule;
import com.galravan.baseutil.app.AppContext;
import com.galravan.baseutil.log.CMLog;
import com.galravan.baseutil.thread.CMMainThreadExecutor;
import com.galravan.beauty.module.sticker.MaskLoadCallback;
import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.cv.detect.DetectManager;
import com.galravan.camera.cv.detect.IDetectManager;
import com.galravan.camera.cv.gesture.CVDetector;
import com.galravan.camera.mask.AdditionalInfo;
import com.galravan.camera.mask.LightningEngineFilter;
import com.galravan.camera.mask.LookUpModel;
import com.galravan.camera.mask.Mask;
import com.galravan.camera.mask.MaskModel;
import com.galravan.camera.mask.Sticker;
import com.galravan.camera.mask.bean.EffectFilterItem;
import com.galravan.camera.util.FacerigHelper;
import com.galravan.camera.util.JsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StickerDetector extends AbstractStickerDetector {
    public final LightningEngineFilter engineFilter;
    /**
     * Replaced on every loadMask. The posted main-thread runnable does not read this field; it
     * delivers to the callback of its own load.
     */
    public MaskLoadCallback maskCallback;
    public boolean detectEnabled;

    /**
     * Null until a load whose model type is not 6 creates it, and null again after release.
     */
    public  DetectManager detectManager;//对象检测，手势检测

    public final Lazy mmBoxLazy;
    public final Lazy emptyBoxLazy;

    @Override
    public void release() {
        // Releases the manager if one exists and always drops the reference, so the next load
        // builds a new one; a second call does nothing.
        if (this.detectManager != null) {
            this.detectManager.release();
        }

        this.detectManager = null;
    }

    @Override
    public void clearStickers() {
        // Clears every engine sticker model; with no engine filter nothing happens.
        LightningEngineFilter filter = this.engineFilter;
        if (filter != null) {
            filter.clearAllEngineStickerModel();
        }

    }

    @Override
    public void setMMCVInfo(@Nullable CMCVInfo cmcvInfo) {
        // CV info is dropped while no DetectManager exists; it is not kept for a manager created
        // later.
        if (this.detectManager != null) {
            this.detectManager.setMMCVInfo(cmcvInfo);
        }
    }

    @Override
    public void loadMask(@NotNull File faceMaskFilePath, @NotNull MaskLoadCallback callback, @NotNull FaceExpressionCallback faceExpressionDetectStatusCallBack) {
        Intrinsics.checkParameterIsNotNull(faceMaskFilePath, "faceMaskFilePath");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(faceExpressionDetectStatusCallBack, "faceExpressionDetectStatusCallBack");
        // Stored before parsing; the final post reaches this callback even when loading fails.
        this.maskCallback = callback;
        Context ctx = AppContext.getContext();
        MaskModel maskModel = null;
        // a model that fails to parse stays null and skips the setup below
        parse:
        if (faceMaskFilePath.exists()) {
            // params.txt takes precedence, and params.json is used only when params.txt does not
            // exist; for folder /x/mask the first try is /x/mask/params.txt.
            String jsonPath = faceMaskFilePath.getPath() + "/params.txt";
            if (!new File(jsonPath).exists()) {
                jsonPath = faceMaskFilePath.getPath() + "/params.json";
            }

            String maskJson = JsonUtil.getInstance().jsonStringFromFile(ctx, jsonPath);
            // An empty or unreadable JSON string leaves maskModel null, which skips the engine
            // setup below but still posts the callback.
            if (!TextUtils.isEmpty(maskJson)) {
                try {
                    maskModel = JsonUtil.getInstance().fromJson(maskJson, MaskModel.class);
                } catch (Throwable error) {
                    CMLog.printErrStackTrace("VideoFaceUtils", error);
                    // The assignment never completed, so maskModel stays null when the labelled
                    // block is left.
                    break parse;
                }
                // A missing sticker list is replaced with an empty one so that the insertions
                // below always have a list to add to.
                if(maskModel.getStickers() == null) {
                    maskModel.setStickers(new ArrayList<Sticker>());
                }
                if (!TextUtils.isEmpty(maskModel.getSound())) {
                    // The sound name is made absolute by prefixing the mask folder: folder /x/mask
                    // and sound a.mp3 give /x/mask/a.mp3.
                    maskModel.setSoundPath(faceMaskFilePath.getPath() + "/" + maskModel.getSound());
                }
                maskModel.setFolderPath(faceMaskFilePath.getPath());
                if (maskModel.getLookUpFilters() != null) {
                    Iterator lookUpIterator = maskModel.getLookUpFilters().iterator();

                    while (lookUpIterator.hasNext()) {
                        LookUpModel lookUpModel = (LookUpModel) lookUpIterator.next();
                        // Each lookup filter becomes a FACE_LOOK_UP_TYPE sticker inserted at index
                        // 0, which reverses their order: filters A then B end up as B, A ahead of
                        // the stickers read from the JSON.
                        lookUpModel.setLookupPath(faceMaskFilePath.getPath() + "/" + lookUpModel.getFolder() + "/lookup.png");
                        Sticker sticker = new Sticker();
                        sticker.setStickerType("FACE_LOOK_UP_TYPE");
                        sticker.setTriggerType(lookUpModel.getTriggerType());
                        sticker.setLookUpModel(lookUpModel);
                        sticker.setHiddenTriggerType(lookUpModel.getHiddenTriggerType());
                        maskModel.getStickers().add(0, sticker);
                    }
                }

                if (maskModel.getMasks() != null) {
                    Iterator maskIterator = maskModel.getMasks().iterator();

                    while (maskIterator.hasNext()) {
                        Mask mask = (Mask) maskIterator.next();
                        // Each mask reads its own metadata.json. A mask whose metadata parses to
                        // null or has no landmarks gets no sticker and no texture path.
                        String largeIn = faceMaskFilePath.getPath() + "/" + mask.getFolder() + "/metadata.json";
                        String largJson = JsonUtil.getInstance().jsonStringFromFile(ctx, largeIn);
                        Mask maskLarge = JsonUtil.getInstance().fromJson(largJson, Mask.class);
                        if (maskLarge != null) {
                            if (maskLarge.landmarks == null) {
                                continue;
                            }
                            mask.landmarks = maskLarge.landmarks;
                            mask.setTexturePath(faceMaskFilePath.getPath() + "/" + mask.getFolder() + "/texture.png");
                            Sticker sticker = new Sticker();
                            sticker.setStickerType("FACE_MASK_TYPE");
                            sticker.setTriggerType(mask.getTriggerType());
                            sticker.setHiddenTriggerType(mask.getHiddenTriggerType());
                            sticker.setMask(mask);
                            // Masks are also inserted at index 0, so they come before the lookup
                            // stickers added above.
                            maskModel.getStickers().add(0, sticker);
                        }
                    }
                }

                if (maskModel.getDistortionList() != null) {
                    Iterator distortionIterator = maskModel.getDistortionList().iterator();



                    while (distortionIterator.hasNext()) {
                        // Each distortion becomes a sticker with no sticker type. Face scale,
                        // facial feature scale and wrap type are overwritten for each item, so the
                        // last distortion in the list sets them.
                        Mask mask = (Mask) distortionIterator.next();
                        Sticker sticker = new Sticker();
                        sticker.setTriggerType(mask.getTriggerType());
                        sticker.setHiddenTriggerType(mask.getHiddenTriggerType());
                        sticker.setMask(mask);
                        maskModel.getStickers().add(0, sticker);
                        maskModel.setFaceScale(mask.getStrength());
                        maskModel.setFaceFacialFeatureScale(mask.getStrengthB());
                        maskModel.setWrapType(mask.getType());
                    }
                }

                // This pass covers every sticker, including the ones just inserted, and gives each
                // one the model frame rate and the mask folder.
                Iterator stickerIterator = maskModel.getStickers().iterator();

                // The outer loop runs exactly once; the break at its end exits after the effect
                // list is handled.
                while (true) {
                    while (stickerIterator.hasNext()) {
                        Sticker sticker = (Sticker) stickerIterator.next();
                        sticker.setFrameRate(maskModel.getFrameRate());
                        sticker.setImageFolderPath(faceMaskFilePath.getPath());
                        if (!TextUtils.isEmpty(sticker.getLayerType()) && sticker.getLayerType().equals("3d")) {
                            // A 3d layer points the engine path at the parent of the mask folder;
                            // for /x/mask that is /x.
                            maskModel.setXengineEsPath(faceMaskFilePath.getParent());
                        }

                        if (sticker.getAdditionalInfo() != null) {
                            int pitch = sticker.getAdditionalInfo().getSoundPitchShift();
                            // Only a non-zero pitch shift changes the model, so the last sticker
                            // with a non-zero value wins.
                            if (pitch != 0) {
                                maskModel.setSoundPitchMode(pitch);
                            }
                        }
                    }

                    if (maskModel.getEffectList() != null) {
                        Iterator effectIterator = maskModel.getEffectList().iterator();

                        while (effectIterator.hasNext()) {
                            EffectFilterItem effectFilterItem = (EffectFilterItem) effectIterator.next();
                            effectFilterItem.setImageFolderPath(faceMaskFilePath.getPath());
                        }
                    }
                    break;
                }
            }
        }

        if (maskModel != null) {
            // The earlier detection manager and engine stickers are dropped only once a new model
            // is ready; a failed load leaves the current effect running.
            this.release();
            LightningEngineFilter currentFilter = this.engineFilter;
            if (currentFilter != null) {
                currentFilter.clearAllEngineStickerModel();
            }

            //判断贴纸中的录脸类型
            if (maskModel.getAdditionalInfo() != null) {
                AdditionalInfo info = maskModel.getAdditionalInfo();
                Intrinsics.checkExpressionValueIsNotNull(info, "maskModel.additionalInfo");
                // The face-rig flag is set on every successful load, and is false when there is no
                // additional info or it does not enable Animoji, so a previous mask's setting
                // never carries over.
                if (info.isAnimojiDetectEnable()) {
                    FacerigHelper.setUseAnimojiFaceRig(true);
                } else {
                    FacerigHelper.setUseAnimojiFaceRig(false);
                }
            } else {
                FacerigHelper.setUseAnimojiFaceRig(false);
            }

            LightningEngineFilter targetFilter = this.engineFilter;

            boolean gestureEnable = false;
            boolean objectDetectEnable = false;

            int firstHandType = -1;
            Iterator triggerIterator = maskModel.getStickers().iterator();

            // only the first sticker with an object trigger decides between gesture and object detection
            while (triggerIterator.hasNext()) {
                Sticker sticker = (Sticker) triggerIterator.next();
                // A sticker using the new hand-gesture detection turns on gesture mode and records
                // its hand type; any other sticker with an object trigger turns on object
                // detection. Once either flag is set, the condition fails for every later sticker.
                if (sticker.getObjectTriggerType() != null && !gestureEnable && !objectDetectEnable) {
                    gestureEnable = sticker.isUseHandGestureDetectNewVersion();
                    if (gestureEnable) {
                        firstHandType = sticker.getHandGestureType();
                        continue;
                    }
                    objectDetectEnable = true;
                }
            }

            // Distortions are consulted only when no sticker chose a mode; any distortion with an
            // object trigger turns on object detection.
            if (!objectDetectEnable && !gestureEnable && maskModel.getDistortionList() != null) {
                Iterator distortionTriggerIterator = maskModel.getDistortionList().iterator();

                while (distortionTriggerIterator.hasNext()) {
                    Mask mask = (Mask) distortionTriggerIterator.next();
                    if (mask.getObjectTriggerType() != null) {
                        objectDetectEnable = true;
                        break;
                    }
                }
            }

            // As a last fallback, the model's additional info may turn on object detection; it
            // never turns on gesture detection.
            if (!objectDetectEnable) {
                AdditionalInfo info = maskModel.getAdditionalInfo();
                if (info != null) {
                    objectDetectEnable = info.isObjectDetectEnable();
                }
            }



            // The model is added together with the isZanAuthorized result, whatever detection mode
            // was chosen; with no engine filter there is nothing to add it to.
            if (targetFilter != null) {
                targetFilter.add3DMaskModel(maskModel, GestureSupport.INSTANCE.isZanAuthorized());
            }

            // Slots hold: 0, the face-expression flag, always 1; 1, gesture; 2, object; 3, the
            // first hand type, or -1 when no gesture sticker was found. A gesture sticker with
            // hand type 2 gives {1, 1, 0, 2}.
            int[] lookInfo = new int[]{1, gestureEnable ? 1 : 0, objectDetectEnable ? 1 : 0, firstHandType};
            // Model type 6 skips all detection setup and leaves detectManager null, because
            // release ran above; any other type gets a new manager.
            if (maskModel.getModelType() != 6) {
                if (this.detectManager == null) {
                    this.detectManager = new DetectManager();
                }
                // Gesture detection wins when additional info has also turned on object detection,
                // and the hand type is set before detection starts.
                if (lookInfo[1] == 1) {
                    if (this.detectManager != null) {
                        this.detectManager.setHandGestureType(lookInfo[3]);
                        this.detectManager.startGestureDetect();
                    }
                } else if (lookInfo[2] == 1) {
                    if (this.detectManager != null) {
                        this.detectManager.startObjectDetect();
                    }
                }
                DetectManager manager = this.detectManager;
                if (manager == null) {
                    Intrinsics.throwNpe();
                }
                // Both listeners are registered whatever mode was started, and each is created
                // once per detector by its lazy; the delegateProperties entries serve only as
                // metadata for the reads.
                Lazy listenerLazy = this.objectListenerLazy;
                KProperty listenerProperty = delegateProperties[2];
                IDetectManager.IObjectDetectListener objectListener = (IDetectManager.IObjectDetectListener)listenerLazy.getValue();
                manager.registerObjectDetectListener(objectListener);
                manager = this.detectManager;
                if (manager == null) {
                    Intrinsics.throwNpe();
                }

                listenerLazy = this.gestureListenerLazy;
                listenerProperty = delegateProperties[3];
                IDetectManager.IGestureDetectListener gestureListener = (IDetectManager.IGestureDetectListener)listenerLazy.getValue();
                manager.registerGestureDetectListener(gestureListener);
            }

            // Because slot 0 is always 1, the reported status equals
            // GestureSupport.INSTANCE.isOneAuthorized().
            faceExpressionDetectStatusCallBack.onFaceExpressionStatus(lookInfo[0] == 1 && GestureSupport.INSTANCE.isOneAuthorized());
        }

        final MaskModel loadedModel = maskModel;
        // The result is delivered on the main thread even when maskModel is null, so callers must
        // handle a null model on failure.
        CMMainThreadExecutor.post(new Runnable() {
            @Override
            public final void run() {
                MaskLoadCallback currentCallback = callback;
                if (currentCallback != null) {
                    currentCallback.onMaskLoadSuccess(loadedModel);
                }

            }
        });
    }

    static {
        // Property metadata for the four lazies, in the order mmBox, emptyBox, object listener,
        // gesture listener; loadMask reads indices 2 and 3.
        delegateProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickerDetector.class), "mmBox", "getMmBox()Lcom/galravan/camera/cv/CMCVBoxes;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickerDetector.class), "emptyBox", "getEmptyBox()Lcom/galravan/camera/cv/CMCVBoxes;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickerDetector.class), "objectDetectedListener", "getObjectDetectedListener()Lcom/galravan/camera/cv/detect/IDetectManager$IObjectDetectListener;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickerDetector.class), "gestureDetectedDistatchListener", "getGestureDetectedDistatchListener()Lcom/galravan/camera/cv/detect/IDetectManager$IGestureDetectListener;"))};



    }


    /**
     * The engine filter may be null, and clearStickers tolerates that. The boxes and listeners are
     * lazies, so each is built on first use and then reused by this detector.
     */
    public StickerDetector(
            @Nullable LightningEngineFilter engineFilter,
            @NotNull GestureStickerModule.GestureCallback gestureDetectedListener,
            @Nullable FaceDetectable filterChainOperator){
        super(gestureDetectedListener);
        this.engineFilter = engineFilter;
        this.mmBoxLazy = LazyKt.lazy(MmBoxFactory.instance);
        this.emptyBoxLazy = LazyKt.lazy(EmptyBoxFactory.instance);
        this.objectListenerLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new ObjectDetectForwarder(new DetectionTask(StickerDetector.this, gestureDetectedListener));
            }
        });
        this.gestureListenerLazy = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new GestureForwarder(new DetectionTask(StickerDetector.this, gestureDetectedListener));
            }
        });
        // All detectors share the GestureDetecter singleton.
        this.gestureDetecter = GestureDetecter.instance;
    }


    public final Lazy objectListenerLazy;
    public final Lazy gestureListenerLazy;


    public final CVDetector.Detecter gestureDetecter;
    public static final KProperty[] delegateProperties;




}
