/*
 * Posts a small JSON request for a revert configuration and returns the raw response body as a
 * UTF-8 string. The constructor fixes the URL (the beauty.revert.url system property can override
 * it), the JSON key names and an OkHttp client. requestRevertConfig builds the body from those
 * keys and adds the hashed package name as an appid query parameter. It attaches a User-Agent
 * built from device details by the two private helpers, then runs the call synchronously on the
 * calling thread.
 */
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

import kotlin.random.Random;

import org.jetbrains.annotations.NotNull;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class RevertConfigRequest {
	
	public static final Companion Companion = new Companion();
	
	public final String revertUrl;
	public final String appIdKey;
	public final String randomIdKey;
	public final String sdkVersionKey;
	public final int maxRetries;
	public final int timeoutSeconds;
	public final OkHttpClient client;

	@NotNull
	public final String requestRevertConfig(@NotNull String packageName)
			throws IOException, JSONException {
		// The map holds three entries: a random id, the MD5 of the package name and a fixed SDK
		// version. HashMap iteration gives no fixed key order in the JSON.
		HashMap params = new HashMap(4);
		// nextInt(1000000) yields 0 to 999999, sent as a decimal string.
		params.put(this.randomIdKey,
				String.valueOf(Random.Default.nextInt(1000000)));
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
		MediaType JSON_TYPE = MediaType.get("application/json");
		RequestBody body = RequestBody.create(JSON_TYPE, jsonObject.toString());
		// HttpUrl.parse returns null for a string it cannot parse; builder then stays null and
		// null is handed to url(...).
		HttpUrl url = HttpUrl.parse(this.revertUrl);
		HttpUrl.Builder builder = null;
		if (url != null) {
			HttpUrl.Builder builder1 = url.newBuilder();
			if (builder1 != null) {
				// The same MD5 value goes into both the JSON body and the query string.
				builder = builder1.addQueryParameter("appid",
						(String) params.get(this.appIdKey));
			}
		}

		Request.Builder bb = new Request.Builder();
		// With model X1, release 13, locale en_US and maker Maker, the header is
		// "CosmosBeauty/1.0.0/1.0.0 android/1.3.0/5000 (X1;Android 13;en_US;1;Maker)".
		Request request = bb.url(builder != null ? builder.build() : null)
				.post(body)
				.header("User-Agent",
						String.format(Locale.getDefault(),
								"CosmosBeauty/1.0.0/1.0.0 "
										+ "android/%s/%d (%s;Android %s;%s;1;%s)",
								"1.3.0", 5000, getPhoneModel(),
								Build.VERSION.RELEASE,
								Locale.getDefault().getLanguage() + "_"
										+ Locale.getDefault().getCountry(),
								getPhoneManufacturer()))
				.build();
		// execute() blocks until a response arrives or a timeout throws IOException. The status
		// code is not checked, so an error body is returned like any other.
		ResponseBody response = this.client.newCall(request).execute().body();
		byte[] result = response.bytes();
		Charset ch = Charset.forName("UTF-8");
		return new String(result, ch);
	}

	private String getPhoneModel() {
		String result;
		// An empty model gives "unknown". A model containing control characters is URL-encoded so
		// it can sit in the header, and an encoding failure also falls back to "unknown".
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
		// An empty manufacturer is replaced by a placeholder first, and the result still goes
		// through the control-character check.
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
		this.revertUrl = System.getProperty("beauty.revert.url", "https://revert.example/beauty/revertapp");
		this.appIdKey = "appid";
		this.randomIdKey = "randomId";
		this.sdkVersionKey = "sdkVersion";
		this.maxRetries = 5;
		this.timeoutSeconds = 15;
		// Writes time out after timeoutSeconds (15 s); reads time out after the value held in
		// maxRetries, taken as seconds (5 s).
		this.client = (new OkHttpClient.Builder())
				.writeTimeout(this.timeoutSeconds, TimeUnit.SECONDS)
				.readTimeout(this.maxRetries, TimeUnit.SECONDS).build();
	}

}
