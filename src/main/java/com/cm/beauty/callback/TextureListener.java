/*
 * Callback through which a texture id, its blend info and a new-frame flag are passed.
 */
package com.cm.beauty.callback;

import com.cm.beauty.texture.TextureInfo;

public interface TextureListener {

	public void newTextureReady(int texture_id_, TextureInfo blend,
			boolean newFrame_);
}
