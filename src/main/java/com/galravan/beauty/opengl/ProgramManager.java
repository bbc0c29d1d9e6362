/*
 * Hands out one GL drawer per input format and builds each one on its first request. Camera OES
 * textures get the base shader rewritten for an external sampler, NV21 bytes get YuvDataDrawer,
 * RGBA bytes get FramebufferRenderer, and plain 2D textures the default GlDrawer. Each later
 * request for the same format returns the cached drawer until release deletes them all. After
 * that, the next request builds a new one in whatever context is current then.
 */
package com.galravan.beauty.opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.cm.beauty.gl.FramebufferRenderer;
import com.cm.beauty.gl.GlDrawer;

import java.nio.ByteBuffer;
import java.util.EnumMap;

/**
 * Creates on first use and keeps one program per input format; needs a current GL context.
 */
public final class ProgramManager {
    /**
     * The EnumMap holds at most one drawer per TextureFormat, four in all.
     */
    private final EnumMap<Enums.TextureFormat, GlDrawer> programs = new EnumMap<>(Enums.TextureFormat.class);

    public GlDrawer getProgram(Enums.TextureFormat format) {
        GlDrawer program = programs.get(format);
        if (program == null) {
            switch (format) {
                case Texture_OES:
                    // The extension line has to come before the shader code. Swapping every
                    // sampler2D for samplerExternalOES lets texture2D sample the camera texture
                    // under that extension.
                    program = new GlDrawer(GlDrawer.VERTEX_SHADER, "#extension GL_OES_EGL_image_external : require\n"
                            + GlDrawer.FRAGMENT_SHADER.replace("sampler2D", "samplerExternalOES"));
                    // The drawer uses the external-texture target for its input instead of
                    // GL_TEXTURE_2D.
                    program.textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
                    break;
                case TextureYUVData2D:
                    program = new YuvDataDrawer();
                    break;
                case TextureRGBAData2D:
                    program = new FramebufferRenderer();
                    break;
                default:
                    program = new GlDrawer();
                    break;
            }
            // Caching makes every later call for this format reuse the program compiled here.
            programs.put(format, program);
        }
        return program;
    }

    /**
     * Releases every program made so far and forgets them; needs the context they were made in.
     */
    public void release() {
        for (GlDrawer program : programs.values()) {
            program.release();
        }
        programs.clear();
    }

    /**
     * Draws NV21 bytes: the Y plane as a luminance texture and the interleaved VU plane as a
     * luminance-alpha texture, converted to RGB in the shader.
     */
    static final class YuvDataDrawer extends GlDrawer {
        /**
         * The shader applies the full-range BT.601 conversion to Y and to the V and U bytes
         * centred on 0.5. For example, y = 0.5 with both chroma bytes at 0.5 gives grey (0.5, 0.5,
         * 0.5). V is read from .r because a luminance-alpha texel puts its first byte in rgb and
         * its second in a, and NV21 stores V first.
         */
        private static final String YUV_FRAGMENT_SHADER =
                "precision mediump float;\n"
                        + "varying vec2 vTextureCoord;\n"
                        + "uniform sampler2D sTexture;\n"
                        + "uniform sampler2D uvTexture;\n"
                        + "void main() {\n"
                        + "    float y = texture2D(sTexture, vTextureCoord).r;\n"
                        + "    vec4 vu = texture2D(uvTexture, vTextureCoord);\n"
                        + "    float v = vu.r - 0.5;\n"
                        + "    float u = vu.a - 0.5;\n"
                        + "    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                        + "}\n";
        private final int[] planes = new int[2];

        YuvDataDrawer() {
            super(VERTEX_SHADER, YUV_FRAGMENT_SHADER);
            GLES20.glUseProgram(mProgramHandle);
            // uvTexture samples unit 1, while sTexture keeps the default unit 0 that the base draw
            // binds.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgramHandle, "uvTexture"), 1);
            GLES20.glUseProgram(0);
            // Two textures, one for Y and one for VU, are created once and refilled on every
            // frame.
            GLES20.glGenTextures(2, planes, 0);
        }

        @Override
        public int drawFrameDataOffScreen(byte[] frameData, int frameWidth, int frameHeight, int viewWidth, int viewHeight, float[] mvpMatrix) {
            // For a 640×480 frame, ySize is 307200, and the VU plane that follows is 153600 bytes,
            // uploaded as 320×240 two-byte texels. frameData must hold at least 1.5 × ySize bytes.
            int ySize = frameWidth * frameHeight;
            // slice makes the VU bytes start at index 0 for GL. VU is uploaded first so that unit
            // 0, with Y bound, is the active unit when the base draw runs.
            upload(planes[1], GLES20.GL_TEXTURE1, GLES20.GL_LUMINANCE_ALPHA, frameWidth / 2, frameHeight / 2,
                    ByteBuffer.wrap(frameData, ySize, ySize / 2).slice());
            upload(planes[0], GLES20.GL_TEXTURE0, GLES20.GL_LUMINANCE, frameWidth, frameHeight, ByteBuffer.wrap(frameData, 0, ySize));
            // The VU plane stays bound on unit 1 while the base draw samples the Y plane on unit 0.
            int texture = drawFrameOffScreen(planes[0], viewWidth, viewHeight, mvpMatrix);
            // The VU texture is unbound from unit 1 and unit 0 is made active again, so later
            // drawers see the usual single-unit state.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            return texture;
        }

        @Override
        public void release() {
            super.release();
            // The base program is released first, then the two plane textures made in the
            // constructor are deleted.
            GLES20.glDeleteTextures(2, planes, 0);
        }

        private static void upload(int texture, int unit, int format, int width, int height, ByteBuffer data) {
            GLES20.glActiveTexture(unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Rows are width bytes (or width/2 byte pairs), which need not be multiples of 4. With
            // the default alignment of 4, GL would skip padding; a 6-pixel luminance row, for
            // example, would be read as 8 bytes.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, data);
        }
    }
}
