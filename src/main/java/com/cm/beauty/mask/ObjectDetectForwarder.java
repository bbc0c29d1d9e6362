/*
 * Filters object-detection boxes down to recognised gestures, tells the host's gesture callback
 * about each hit, and forwards a result to the engine dispatcher. The shared detectEnabled flag on
 * the host's sticker detector records whether a gesture has been seen. onGestureMiss fires only
 * when a frame arrives with null or empty results while that flag is set. When any box matched,
 * one lazily held boxes object is filled with the matches and sent; otherwise a second lazily held
 * object is sent. Both are reused across frames.
 */
package com.cm.beauty.mask;

import android.text.TextUtils;

import com.galravan.beauty.module.sticker.DetectRect;
import com.galravan.camera.cv.CMCVBoxes;
import com.galravan.camera.cv.detect.IDetectManager;
import com.galravan.camera.mask.LightningEngineFilter;
import com.galravan.camera.mask.LightningEngineHelper;
import com.cosmoscv.MMBox;

import com.cm.beauty.sticker.GestureStickerModule;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

/**
 * 目标检测回调转发给引擎
 */
public final class ObjectDetectForwarder implements IDetectManager.IObjectDetectListener {
  public final DetectionTask host;

  public ObjectDetectForwarder(DetectionTask host) {
    this.host = host;
  }

  @Override // com.galravan.camera.cv.detect.IDetectManager.IObjectDetectListener
  public final void onObjectDetected(CMCVBoxes boxes) {
    // Collects the boxes that pass the gesture test; whether it ends up empty decides which holder
    // goes to the engine below.
    ArrayList arrayList = new ArrayList();
    if ((boxes != null ? boxes.getDetectResult() : null) != null) {
      MMBox[] detectResult = boxes.getDetectResult();
      Intrinsics.checkNotNullExpressionValue(detectResult, "boxes.detectResult");
      if (!(detectResult.length == 0)) {
        Ref.ObjectRef<MMBox[]> objectRef = new Ref.ObjectRef<>();
        MMBox[] detectResult2 = boxes.getDetectResult();
        Intrinsics.checkNotNullExpressionValue(detectResult2, "it");
        objectRef.element = detectResult2;
        int length = detectResult2.length;
        for (int i = 0; i < length; i++) {
          Ref.ObjectRef<MMBox> objectRef2 = new Ref.ObjectRef<>();
          MMBox box = objectRef.element[i];
          objectRef2.element = box;
          String str = box.class_name_;
          // A box passes only with a positive class index, a non-empty class name and acceptance
          // by the gesture detector. For example, a box with index 0 is skipped even if its name
          // would match.
          if (objectRef2.element.class_index_ > 0 && !TextUtils.isEmpty(str) && this.host.stickerDetector.gestureDetecter.gestureDetect(str)) {
            arrayList.add(objectRef2.element);
            // Records that a gesture was seen, so a later empty frame reports a miss. A non-empty
            // frame with no matching box leaves this flag as it is and sends no miss.
            this.host.stickerDetector.detectEnabled = true;
            GestureStickerModule.GestureCallback gestureCallback = this.host.gestureCallback;
            Intrinsics.checkNotNullExpressionValue(str, "boxName");
            MMBox t2 = objectRef2.element;
            // Each matching box is reported one by one, with its x, y, width and height copied
            // into a DetectRect.
            gestureCallback.onDetectGesture(str, new DetectRect(t2.x_, t2.y_, t2.width_, t2.height_));
          }
        }
      } else {
        DetectionTask detectionTask = this.host;
        // The miss is reported once per seen-to-unseen change, because the flag is cleared before
        // the callback runs.
        if (detectionTask.stickerDetector.detectEnabled) {
          detectionTask.stickerDetector.detectEnabled = false;
          detectionTask.gestureCallback.onGestureMiss();
        }
      }
    } else {
      DetectionTask detectionTask2 = this.host;
      if (detectionTask2.stickerDetector.detectEnabled) {
        detectionTask2.stickerDetector.detectEnabled = false;
        detectionTask2.gestureCallback.onGestureMiss();
      }
    }
    if (!arrayList.isEmpty()) {
      // The list is converted to an array sized to the match count, because the holder takes an
      // MMBox array.
      MMBox[] mMBoxArr = new MMBox[arrayList.size()];
      arrayList.toArray(mMBoxArr);
      // Overwrites the shared holder's result with this frame's matches, then passes that same
      // holder to the dispatcher when both the filter and the dispatcher exist.
      KProperty<?> kProperty = StickerDetector.delegateProperties[0];
      ((CMCVBoxes) this.host.stickerDetector.mmBoxLazy.getValue()).setDetectResult(mMBoxArr);
      LightningEngineFilter lightningEngineFilter = this.host.stickerDetector.engineFilter;
      if (lightningEngineFilter != null) {
        LightningEngineHelper dispatcher = lightningEngineFilter.getEngineDispather();
        if (dispatcher != null) {
          KProperty<?> kProperty2 = StickerDetector.delegateProperties[0];
          dispatcher.onObjectDetected((CMCVBoxes) this.host.stickerDetector.mmBoxLazy.getValue());
          return;
        }
        return;
      }
      return;
    }
    // Reached when no box matched, including non-empty frames where every box was rejected. The
    // dispatcher then receives the emptyBoxLazy holder instead.
    LightningEngineFilter lightningEngineFilter2 = this.host.stickerDetector.engineFilter;
    if (lightningEngineFilter2 != null) {
      LightningEngineHelper dispatcher2 = lightningEngineFilter2.getEngineDispather();
      if (dispatcher2 != null) {
        KProperty<?> kProperty3 = StickerDetector.delegateProperties[1];
        dispatcher2.onObjectDetected((CMCVBoxes) this.host.stickerDetector.emptyBoxLazy.getValue());
      }
    }
  }
}
