/*
 * Uploads RGBA byte frames into a texture attached to a framebuffer, then draws that texture
 * either off screen through the base drawer or straight to the default framebuffer. uploadFrame
 * rebuilds the framebuffers and textures when the frame size changes, copies the bytes into a
 * reusable pixel buffer and calls glTexImage2D. Both draw methods upload first and then sample
 * textures[0]. Every method issues GLES20 calls, so it needs a current GL context on the calling
 * thread. After release nulls the GL object arrays, the next upload recreates them.
 */
package com.cm.beauty.gl;

import android.graphics.Point;
import android.opengl.GLES20;

import com.galravan.beauty.opengl.GlUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Uploads RGBA frame data into a framebuffer-backed texture and draws it.
 */
public class FramebufferRenderer extends GlDrawer {

    /**
     * Frame size the current framebuffers were built for. It is null until the first upload.
     */
    public Point size;
    /**
     * Sets the length of pixelBuffers and bufferSizes, but the upload path uses only index 0.
     */
    public int bufferCount = 1;
    public int[] framebuffers;
    public ByteBuffer[] pixelBuffers;
    /**
     * textureCount framebuffer and texture pairs are generated, but uploads and draws use only the
     * first pair.
     */
    public int textureCount = 1;
    public int[] textures;
    public int[] bufferSizes;

    public FramebufferRenderer() {
    }

    public FramebufferRenderer(String vert, String frag) {
        super(vert, frag);
    }

    /**
     * A rebuild happens when no size is recorded, when the size differs from width by height, or
     * when either array is null, for example after release.
     */
    public void ensureFramebuffers(int width, int height) {
        boolean destroy = false;
        if (size == null) {
            destroy = true;
        } else {
            if (size.x != width || size.y != height) {
                destroy = true;
            }
        }
        if (framebuffers == null || textures == null) {
            destroy = true;
        }
        // The old pairs are deleted and each new texture is attached to its framebuffer at the new
        // size. A change from 720×1280 to 1080×1920, for instance, regenerates both arrays and
        // records the new Point.
        if (destroy) {
            if (textures != null) {
                GLES20.glDeleteTextures(textureCount, textures, 0);
            }
            if (framebuffers != null) {
                GLES20.glDeleteFramebuffers(textureCount, framebuffers, 0);
            }
            framebuffers = new int[textureCount];
            textures = new int[textureCount];
            GLES20.glGenFramebuffers(textureCount, framebuffers, 0);
            GLES20.glGenTextures(textureCount, textures, 0);

            for (int i=0; i<textureCount; i++) {
                bindFrameBuffer(textures[i], framebuffers[i], width, height);
            }

            size = new Point(width, height);
        }
    }

    @Override
    public int drawFrameDataOffScreen(byte[] frameData, int frameWidth, int frameHeight, int viewWidth, int viewHeight, float[] mvpMatrix) {
        uploadFrame(frameData, frameWidth, frameHeight);
        // The upload runs first so that textures[0] holds this frame when the base class renders
        // it off screen.
        return drawFrameOffScreen(textures[0], viewWidth, viewHeight, mvpMatrix);
    }

    @Override
    public void drawFrameDataOnScreen(byte[] frameData, int frameWidth, int frameHeight, int viewWidth, int viewHeight, float[] mvpMatrix) {
        uploadFrame(frameData, frameWidth, frameHeight);
        final int frameTarget = textures[0];
        GlUtil.checkGlError("draw start");

        // Binding framebuffer 0 sends the draw to the window surface instead of the upload
        // framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Select the program.
        GLES20.glUseProgram(mProgramHandle);
        GlUtil.checkGlError("glUseProgram");

        // Set the texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTarget);

        // Copy the model / view / projection matrix over.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");

        GLES20.glEnableVertexAttribArray(positionLocation);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        final int coordsPerVertex = 2;
        // The stride is 8 bytes per vertex, two 4-byte floats, and the texture coordinates below
        // share it.
        final int vertexStride = 8;
        GLES20.glVertexAttribPointer(positionLocation, coordsPerVertex,
                GLES20.GL_FLOAT, false, vertexStride, mDrawable2d.vertexArray);
        GlUtil.checkGlError("glVertexAttribPointer");

        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GlUtil.checkGlError("glEnableVertexAttribArray");

        final int coordsPerTex = 2;
        GLES20.glVertexAttribPointer(texCoordLocation, coordsPerTex,
                GLES20.GL_FLOAT, false, vertexStride, mDrawable2d.texCoordArray);
        GlUtil.checkGlError("glVertexAttribPointer");

        //set view port
        GLES20.glViewport(0, 0, viewWidth, viewHeight);

        // Draw the triangle strip.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mDrawable2d.vertexCount);
        GlUtil.checkGlError("glDrawArrays");

        // Done -- disable vertex array, texture, and program.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // Attributes, the texture and the program are unbound after drawing, so later GL code
        // starts without this drawer's bindings.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    @Override
    public void release() {
        // Nulling both arrays makes ensureFramebuffers regenerate them on the next upload; the
        // pixel buffers are kept.
        super.release();
        if (textures != null) {
            GLES20.glDeleteTextures(textureCount, textures, 0);
            textures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(textureCount, framebuffers, 0);
            framebuffers = null;
        }
    }

    public void uploadFrame(byte[] frameData, int frameWidth, int frameHeight) {
        final int frameTarget = GLES20.GL_TEXTURE_2D;
        GlUtil.checkGlError("upload data start");
        ensureFramebuffers(frameWidth, frameHeight);

        GlUtil.checkGlError("initDataFrameBufferIfNeed");
        //upload data
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[0]);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(frameTarget, textures[0]);

        // The pixel and size arrays are created on the first upload and never freed by release.
        if (bufferSizes == null && pixelBuffers == null) {
            pixelBuffers = new ByteBuffer[bufferCount];
            bufferSizes = new int[bufferCount];
        }
        //ensure buffer size
        if (bufferSizes[0] != frameWidth * frameHeight * 4) {
            bufferSizes[0] = frameWidth * frameHeight * 4;
            pixelBuffers[0] = ByteBuffer.allocate(bufferSizes[0]);
        }
        ((Buffer) pixelBuffers[0]).position(0);
        // Position is rewound before and after the copy, so the bytes land at index 0 and
        // glTexImage2D reads from the start.
        pixelBuffers[0].put(frameData, 0, bufferSizes[0]);
        ((Buffer) pixelBuffers[0]).position(0);

        // Defines the texture image at the frame's size on every upload.
        GLES20.glTexImage2D(frameTarget, 0, GLES20.GL_RGBA, frameWidth, frameHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffers[0]);
        GlUtil.checkGlError("upload rgba data to texture!");

        // Texture and framebuffer are unbound afterwards, so each draw method binds what it needs
        // on its own.
        GLES20.glBindTexture(frameTarget, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
