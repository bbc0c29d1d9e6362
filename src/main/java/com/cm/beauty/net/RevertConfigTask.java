package com.cm.beauty.net;

import android.content.Context;

import com.cm.beauty.storage.AppPreferences;
import com.galravan.baseutil.app.AppContext;
import com.galravan.beauty.CosmosBeautySDK;

import ik.m0_2;

import org.json.JSONObject;

public final class RevertConfigTask implements Runnable {
	public static final RevertConfigTask INSTANCE = new RevertConfigTask();

	@Override
	public final void run() {
		try {
			RevertConfigRequest request = new RevertConfigRequest();
			Context result = AppContext.getContext();
			String packageName = result.getPackageName();
			String data = request.requestRevertConfig(packageName);
			JSONObject json = new JSONObject(data);
			if ((m0_2
					.g(json.get("ec"), Integer.valueOf(0))
					|| (m0_2.g(json
							.get("ec"), Integer.valueOf(200))))) {
				AppPreferences.getInstance(AppContext.getContext())
						.put(CosmosBeautySDK.INSTANCE.getSHARED_REVERT(),
								json.get("data"));
				AppPreferences.getInstance(AppContext.getContext())
						.put(CosmosBeautySDK.INSTANCE
								.getSHARED_REVERT_DURATION(),
								System.currentTimeMillis());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
