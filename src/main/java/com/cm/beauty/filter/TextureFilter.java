/*
 * End filter that only stores the id of each texture handed to it, so a caller can read the latest
 * one from textureId.
 */
package com.cm.beauty.filter;

import com.cm.beauty.texture.TextureInfo;

import org.jetbrains.annotations.Nullable;

import project.android.imageprocessing.filter.BasicFilter;

/**
 * <p>
 * 美颜Filter
 */

public final class TextureFilter extends BasicFilter {


    public int textureId = texture_in;

    public TextureFilter() {
        super();
    }

    @Override
    public void newTextureReady(
            final int texture_in,
            @Nullable final TextureInfo textureInfo,
            boolean requestRender) {
        // Only the id is kept: this override does not call the base method, so nothing is drawn
        // here.
        textureId = texture_in;
    }
}
