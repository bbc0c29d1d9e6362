/*
 * GLES20 program that draws a 2D texture as a full-viewport quad, either into a framebuffer of its
 * own (drawFrameOffScreen answers that framebuffer's texture) or, in subclasses, from frame bytes.
 * The program is built in the constructor, so it needs a current GL context.
 */
package com.cm.beauty.gl;

import android.opengl.GLES20;

import com.galravan.beauty.opengl.GlUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Holds one program and one lazily built offscreen framebuffer with its texture. Every call needs
 * the same GL context current that built them.
 */
public class GlDrawer {
    /**
     * Positions are transformed by uMVPMatrix, and the xy of the texture coordinate is passed
     * through unchanged.
     */
    public static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "void main() {\n"
                    + "    gl_Position = uMVPMatrix * aPosition;\n"
                    + "    vTextureCoord = aTextureCoord.xy;\n"
                    + "}\n";
    /**
     * sTexture is never set, so it keeps its default of unit 0, which matches
     * glActiveTexture(GL_TEXTURE0) in the draw. As a sampler2D it reads only a GL_TEXTURE_2D
     * binding; an external texture needs a samplerExternalOES shader passed to the two-string
     * constructor.
     */
    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                    + "}\n";

    /**
     * A quad covering the viewport as a triangle strip, with texture coordinates.
     */
    public static final class Drawable2d {
        /**
         * The strip corners run bottom-left, bottom-right, top-left, top-right, which gives two
         * triangles covering clip space. The texture coordinates match corner for corner, so any
         * flip comes only from the MVP matrix.
         */
        public final FloatBuffer vertexArray = floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        public final FloatBuffer texCoordArray = floatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
        /**
         * 8 floats at 2 per vertex make 4 vertices.
         */
        public final int vertexCount = 4;

        private static FloatBuffer floatBuffer(float[] values) {
            // The buffer is direct and in native order because glVertexAttribPointer reads client
            // memory, at 4 bytes per float. Resetting the position to 0 makes GL read from the
            // first value.
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }
    }

    public final Drawable2d mDrawable2d = new Drawable2d();
    public int mProgramHandle;
    public int mvpMatrixLocation;
    public int positionLocation;
    public int texCoordLocation;
    /**
     * A framebuffer id of 0 means none is built yet. drawFrameOffScreen builds one on its first
     * call.
     */
    public int offscreenFramebuffer;
    public int offscreenTexture;
    public int offscreenWidth;
    public int offscreenHeight;
    /**
     * The target that drawFrameOffScreen binds its input texture to (external for camera OES).
     */
    public int textureTarget = GLES20.GL_TEXTURE_2D;

    public GlDrawer() {
        this(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    public GlDrawer(String vert, String frag) {
        // Attribute and uniform locations can only be looked up after the program is linked.
        mProgramHandle = createProgram(vert, frag);
        mvpMatrixLocation = GLES20.glGetUniformLocation(mProgramHandle, "uMVPMatrix");
        positionLocation = GLES20.glGetAttribLocation(mProgramHandle, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(mProgramHandle, "aTextureCoord");
    }

    public static int createProgram(String vert, String frag) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vert);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, frag);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        // Once attached and linked, the shaders are only flagged for deletion. They are freed with
        // the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        GlUtil.checkGlError("createProgram");
        return program;
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Gives textureId storage of width by height RGBA and attaches it to framebufferId.
     */
    public void bindFrameBuffer(int textureId, int framebufferId, int width, int height) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // Passing null data allocates storage only. At 4 bytes per RGBA pixel, 720 by 1280 takes
        // 3686400 bytes.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Both texture and framebuffer bindings are left at 0 afterwards, not restored to whatever
        // was bound before.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkGlError("bindFrameBuffer");
    }

    /**
     * Draws textureId through mvpMatrix into this drawer's framebuffer (rebuilt when the size
     * changes) and answers the framebuffer's texture.
     */
    public int drawFrameOffScreen(int textureId, int width, int height, float[] mvpMatrix) {
        // The framebuffer is rebuilt on the first call and on any size change. A 720x1280 frame
        // followed by a 1080x1920 frame frees the old pair and allocates a new one.
        if (offscreenFramebuffer == 0 || offscreenWidth != width || offscreenHeight != height) {
            releaseOffscreen();
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            offscreenFramebuffer = ids[0];
            GLES20.glGenTextures(1, ids, 0);
            offscreenTexture = ids[0];
            bindFrameBuffer(offscreenTexture, offscreenFramebuffer, width, height);
            offscreenWidth = width;
            offscreenHeight = height;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, offscreenFramebuffer);
        // The viewport must match the target texture's size, or the quad covers only part of it.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mProgramHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        // GLES 2.0 requires transpose to be false. The 16 floats are read in column-major order.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Each vertex has 2 components, and the stride of 8 bytes is 2 floats at 4 bytes each.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, mDrawable2d.vertexArray);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, mDrawable2d.texCoordArray);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mDrawable2d.vertexCount);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
        // The framebuffer is unbound so that later on-screen drawing goes to the default
        // framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkGlError("drawFrameOffScreen");
        // The returned texture belongs to this drawer. It is overwritten by the next draw and
        // freed on a size change or release, so callers must not delete it.
        return offscreenTexture;
    }

    /**
     * This drawer samples textures; the byte-frame drawers override the two data draws.
     */
    public int drawFrameDataOffScreen(byte[] frameData, int frameWidth, int frameHeight, int viewWidth, int viewHeight, float[] mvpMatrix) {
        // The base program only samples textures, so both byte-frame draws throw here.
        throw new UnsupportedOperationException("texture program");
    }

    public void drawFrameDataOnScreen(byte[] frameData, int frameWidth, int frameHeight, int viewWidth, int viewHeight, float[] mvpMatrix) {
        throw new UnsupportedOperationException("texture program");
    }

    private void releaseOffscreen() {
        if (offscreenFramebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{offscreenFramebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{offscreenTexture}, 0);
            // Zeroing the ids makes the next drawFrameOffScreen build a new pair, and makes a
            // second release do nothing.
            offscreenFramebuffer = 0;
            offscreenTexture = 0;
        }
    }

    public void release() {
        releaseOffscreen();
        // The check on 0 stops a repeated release from deleting the program twice.
        if (mProgramHandle != 0) {
            GLES20.glDeleteProgram(mProgramHandle);
            mProgramHandle = 0;
        }
    }
}
