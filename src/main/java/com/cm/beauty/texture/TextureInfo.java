/*
 * What hands a texture on to a TextureListener: the source passed with each newTextureReady.
 */
package com.cm.beauty.texture;

public interface TextureInfo {
}
