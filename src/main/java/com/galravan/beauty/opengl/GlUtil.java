package com.galravan.beauty.opengl;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Matrix and read-back helpers for the render programs; all GL calls need a current context.
 */
public final class GlUtil {
    private static final String TAG = "GlUtil";

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Rotates the matrix by degrees around the z axis.
     */
    public static void rotate(float[] matrix, float degrees) {
        Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f);
    }

    /**
     * Mirrors the matrix horizontally and/or vertically.
     */
    public static void flip(float[] matrix, boolean horizontal, boolean vertical) {
        Matrix.scaleM(matrix, 0, horizontal ? -1f : 1f, vertical ? -1f : 1f, 1f);
    }

    /**
     * Reads width by height RGBA pixels of the texture into buffer, from its start.
     */
    public static void readPixelsBuffer(int textureId, int width, int height, ByteBuffer buffer) {
        int[] framebuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        buffer.position(0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.position(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        checkGlError("readPixelsBuffer");
    }
}
