/*
 * Head of the filter chain: it pushes its input texture and face detection info to every target
 * while holding the shared target lock, and draws nothing itself.
 */
package com.cm.beauty.input;

import com.cm.beauty.callback.TextureListener;
import com.galravan.camera.cv.CMCVInfo;
import com.galravan.camera.cv.FaceDetectInterface;

import org.jetbrains.annotations.Nullable;

import java.util.Iterator;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * 人脸检测Filter
 */
public final class FaceDetectFilter extends BasicFilter implements FaceDetectInterface {

    @Override
    public void destroy() {
        super.destroy();
    }


    @Override
    public void drawFrame() {
        // Targets are walked under listLock, the same lock that setMMCVInfo takes.
        synchronized (listLock) {
            Iterator<TextureListener> iterator = targets.iterator();
            while (iterator.hasNext()) {
                TextureListener target = iterator.next();
                // A texture id of 0 is skipped, so targets get nothing until a nonzero id is set,
                // as BeautyPipeline.renderFrame does before each draw.
                if (target != null && texture_in != 0) {
                    target.newTextureReady(texture_in, this, true);
                }
            }
        }
    }

    @Override
    public void setMMCVInfo(@Nullable CMCVInfo cmcvInfo) {
        synchronized (this.listLock) {
            Iterator iterator = this.targets.iterator();
            while (iterator.hasNext()) {
                TextureListener next = (TextureListener) iterator.next();
                // Targets that do not implement FaceDetectInterface are passed over silently.
                if (next instanceof FaceDetectInterface) {
                    ((FaceDetectInterface) next).setMMCVInfo(cmcvInfo);
                }
            }
        }
    }
}
