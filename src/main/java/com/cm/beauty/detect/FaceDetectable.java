/*
 * A filter chain that carries face detection (the group filter of BeautyPipeline); modules keep it
 * as their filter chain operator.
 */
package com.cm.beauty.detect;

public interface FaceDetectable {
}
