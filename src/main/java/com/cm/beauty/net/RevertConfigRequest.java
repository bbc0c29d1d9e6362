package com.cm.beauty.net;

import android.os.Build;
import android.text.TextUtils;

import com.cm.beauty.gl.ResourceUtil;
import com.galravan.baseutil.StringUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import pk.f_2;

import qm.l_2;

import ul.e0_2;
import ul.g0_2;
import ul.k0_2;
import ul.n0_2;
import ul.p0_2;

public final class RevertConfigRequest {
	
	public static final Companion Companion = new Companion();
	
	public final String revertUrl;
	public final String appIdKey;
	public final String randomIdKey;
	public final String sdkVersionKey;
	public final int maxRetries;
	public final int timeoutSeconds;
	public final k0_2 client;

	@l_2
	public final String requestRevertConfig(@l_2 String packageName)
			throws IOException, JSONException {
		HashMap params = new HashMap(4);
		params.put(this.randomIdKey,
				String.valueOf(f_2.a.m(1000000)));
		params.put(this.appIdKey, StringUtils.md5(packageName));
		params.put(this.sdkVersionKey, "5000");
		JSONObject jsonObject = new JSONObject();
		Set keys = params.keySet();
		Iterator iterator = keys.iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			String realKey = (String) key;
			jsonObject.put(realKey, params.get(realKey));
		}
		g0_2 JSON_TYPE = g0_2.k("application/json");
		n0_2 body = n0_2.i(JSON_TYPE, jsonObject.toString());
		e0_2 url = e0_2.I(this.revertUrl);
		e0_2.a_2 builder = null;
		if (url != null) {
			e0_2.a_2 builder1 = url.G();
			if (builder1 != null) {
				builder = builder1.g("appid",
						(String) params.get(this.appIdKey));
			}
		}

		ul.m0_2.a_2 bb = new ul.m0_2.a_2();
		ul.m0_2 request = bb.L(builder != null ? builder.h() : null)
				.v(body)
				.r("User-Agent",
						String.format(Locale.getDefault(),
								"CosmosBeauty/1.0.0/1.0.0 "
										+ "android/%s/%d (%s;Android %s;%s;1;%s)",
								"1.3.0", 5000, getPhoneModel(),
								Build.VERSION.RELEASE,
								Locale.getDefault().getLanguage() + "_"
										+ Locale.getDefault().getCountry(),
								getPhoneManufacturer()))
				.b();
		p0_2 response = this.client.a(request).W().t();
		byte[] result = response.c();
		Charset ch = Charset.forName("UTF-8");
		return new String(result, ch);
	}

	private String getPhoneModel() {
		String result;
		if (!TextUtils.isEmpty(Build.MODEL)) {
			if (ResourceUtil.hasControlChars(Build.MODEL)) {
				try {
					result = URLEncoder.encode(Build.MODEL, "UTF-8");
				} catch (Exception e) {
					result = "unknown";
				}
			} else {
				result = Build.MODEL;
			}
		} else {
			result = "unknown";
		}
		return result;
	}

	private String getPhoneManufacturer() {
		String result = Build.MANUFACTURER;
		if (TextUtils.isEmpty(result)) {
			result = "unknow manufacturer";
		}
		if (ResourceUtil.hasControlChars(result)) {
			try {
				result = URLEncoder.encode(result, "UTF-8");
			} catch (Exception e) {
				result = "unknown";
			}
		}
		return result;
	}

	public static final class Companion {

	}

	public RevertConfigRequest() {
		this.revertUrl = "https://revert.example/beauty/revertapp";
		this.appIdKey = "appid";
		this.randomIdKey = "randomId";
		this.sdkVersionKey = "sdkVersion";
		this.maxRetries = 5;
		this.timeoutSeconds = 15;
		this.client = (new k0_2.a_2())
				.g1(this.timeoutSeconds, TimeUnit.SECONDS)
				.q0(this.maxRetries, TimeUnit.SECONDS).f();
	}

}
