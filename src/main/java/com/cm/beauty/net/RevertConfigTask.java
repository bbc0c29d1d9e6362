/*
 * Fetches the revert configuration once per run and caches it. When ec is 0 or 200, the response's
 * data value and the current time in milliseconds are stored in app preferences under keys from
 * CosmosBeautySDK. Any failure, from network to JSON parsing or a missing key, is printed and
 * swallowed, leaving stored values untouched.
 */
package com.cm.beauty.net;

import android.content.Context;

import com.cm.beauty.prefs.AppPreferences;
import com.galravan.baseutil.app.AppContext;
import com.galravan.beauty.CosmosBeautySDK;

import kotlin.jvm.internal.Intrinsics;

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
			// areEqual uses equals, so ec must parse as an Integer; "0" sent as a string would not
			// match.
			if ((Intrinsics
					.areEqual(json.get("ec"), Integer.valueOf(0))
					|| (Intrinsics.areEqual(json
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
