/*
 * Forwards gesture-detection boxes from the detector callback to the engine dispatcher reached
 * through the host's sticker detector. When the host has no engine filter, or the filter has no
 * dispatcher, the boxes are dropped without notice.
 */
package com.cm.beauty.mask;

import com.galravan.camera.cv.CMCVBoxes;
import com.galravan.camera.cv.detect.IDetectManager;
import com.galravan.camera.mask.LightningEngineFilter;
import com.galravan.camera.mask.LightningEngineHelper;

/**
 * 手势检测回调转发给引擎
 */
public final class GestureForwarder implements IDetectManager.IGestureDetectListener {
  public final DetectionTask host;

  public GestureForwarder(DetectionTask host) {
    this.host = host;
  }

  @Override // com.galravan.camera.cv.detect.IDetectManager.IGestureDetectListener
  public final void onGestureDetected(CMCVBoxes boxes) {
    LightningEngineHelper dispatcher;
    LightningEngineFilter lightningEngineFilter = this.host.stickerDetector.engineFilter;
    // The dispatcher is read fresh on every callback, so a filter set or replaced on the host
    // takes effect from the next detection.
    if (lightningEngineFilter == null || (dispatcher = lightningEngineFilter.getEngineDispather()) == null) {
      return;
    }
    dispatcher.onGestureDetected(boxes);
  }
}
