/*
 * Receives whether face-expression detection is active after a mask loads.
 */
package com.cm.beauty.sticker;

/**
 * 表情相关监听器
 */
public interface FaceExpressionCallback {
    void onFaceExpressionStatus(boolean detected);
}
