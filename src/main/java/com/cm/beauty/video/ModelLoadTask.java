/*
 * Loads the face models named in a VideoBeautyProcessor on whatever thread runs it. It stores the
 * outcome in owner.modelLoaded and logs both paths when loading fails.
 */
package com.cm.beauty.video;

import android.util.Log;

public final class ModelLoadTask implements Runnable {

	public final VideoBeautyProcessor owner;

	@Override
	public final void run() {
		owner.modelLoaded = owner.getVideoProcessor().LoadModel(owner.fdModelPath,
				owner.faModelPath);
		if (!owner.modelLoaded) {
			Log.v("beauty-model", "fd or fa model is invalid,fd:"
					+ owner.fdModelPath + ",fa:" + owner.faModelPath);
		}

	}

	public ModelLoadTask(VideoBeautyProcessor owner) {
		this.owner = owner;
	}
}
