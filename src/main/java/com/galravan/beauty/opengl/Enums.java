package com.galravan.beauty.opengl;

public final class Enums {
    /**
     * The input a program draws from: a texture (2D or camera OES) or frame bytes (YUV or RGBA).
     */
    public enum TextureFormat {
        Texture2D, Texture_OES, TextureYUVData2D, TextureRGBAData2D
    }
}
