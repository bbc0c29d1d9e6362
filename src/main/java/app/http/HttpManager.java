/*
 * Wraps OkHttp for the app: it builds GET, form, JSON or multipart requests, sends them
 * synchronously or asynchronously, and reads the JSON reply codes. Four clients exist. Two are
 * default clients with long or short timeouts, system certificate checks and a host allow-list.
 * The other two use the same timeouts and are bound to a Wi-Fi network once the platform reports
 * one available. selectClient picks a Wi-Fi client only when switching is enabled, those clients
 * are built and Wi-Fi is reported connected. registerNetworkCallbacks must run first on a thread
 * with a Looper, because it creates the Handler that async results are posted through; it also
 * makes any Ethernet network that appears the process default.
 */
package app.http;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;

import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.DesUtils;
import com.fuiou.pay.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Http请求管理器封装请求等的调用
 */
public class HttpManager {
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Content type for POST_JSON bodies built in buildRequest.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.get("application/json; charset=utf-8");

    public static final boolean DEBUG = false;
    public static final int RETRY_COUNT = 1;
    public static final String TAG = "HttpManager";

    public OkHttpClient defaultClient;   // 默认长超时okHttpClient
    public OkHttpClient defaultShortClient;  // 默认短超时okHttpClient
    public OkHttpClient wifiClient;  // wifiOkHttpClient
    public OkHttpClient wifiShortClient;
    /**
     * Set in registerNetworkCallbacks and used by the Ethernet callbacks to bind and rebind the
     * process network.
     */
    public ConnectivityManager connectivityManager;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile HttpManager instance;  // 单例
    /**
     * Created by registerNetworkCallbacks with the calling thread's Looper; onStart and onFinish
     * of async requests run on that thread.
     */
    public Handler handler; // 用于在主线程执行的代码方法
    /**
     * Called directly from the network callbacks and from bindWifiClients, not posted through the
     * handler.
     */
    public NetworkListener networkListener;
    /**
     * Set true by bindWifiClients once both Wi-Fi clients exist; nothing in this class sets it
     * back to false.
     */
    public boolean wifiReady;
    public boolean wifiConnected;  // 当前是否为wifi联网
    public boolean ethernetConnected; // 当前是否为有线网络
    /**
     * When false, registerNetworkCallbacks registers no network callbacks and canUseWifi is always
     * false.
     */
    public boolean networkEnabled = true;  // 网络模式切换是否可用

    //  建立连接超时时间 单位：秒
    public long connectTimeout = 20;
    // 读超时时间
    public long readTimeout = 60;
    // 写超时时间
    public long writeTimeout = 60;
    // 超时时间 单位：毫秒
    public static final long TIMEOUT_MILLIS = 45 * 1000;

    /**
     * The unsynchronized check avoids locking once the instance exists; the second check inside
     * the lock stops two racing threads from both constructing one.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds only the two default clients; the Wi-Fi clients wait for bindWifiClients. If any step
     * throws, the exception is only printed and both default clients stay null.
     */
    public HttpManager() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());

            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // OkHttp's sslSocketFactory overload also needs the X509TrustManager behind the
            // factory, so the first manager from the default factory is passed with it.
            final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostName, SSLSession arg1) {
                    LogUtils.d("long hostName:" + hostName);
                    LogUtils.d("LMAppConfig.getAllBaseUrl():" + AppConfig.getAllBaseUrl());
                    return OkHostnameVerifier.INSTANCE.verify(hostName, arg1) && (AppConfig.getAllBaseUrl().replaceAll("https://", "").replaceAll("/", "").equals(hostName)||"netpay.cmbchina.com".equals(hostName));
                }
            };
            // retryOnConnectionFailure(false) stops OkHttp from silently resending a request after
            // a connection failure; only HTTP/1.1 is offered.
            defaultClient = new OkHttpClient.Builder()  // 长超时的httpClient
                    .retryOnConnectionFailure(false)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .hostnameVerifier(hostnameVerifier)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            // Same TLS setup and host check as defaultClient, but with 3-second connect, write and
            // read timeouts.
            defaultShortClient = new OkHttpClient.Builder()  // 短超时的httpClient
                    .retryOnConnectionFailure(false)
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostName, SSLSession arg1) {
                            LogUtils.d("short hostName:" + hostName);
                            LogUtils.d("LMAppConfig.getAllBaseUrl():" + AppConfig.getAllBaseUrl());
                            return OkHostnameVerifier.INSTANCE.verify(hostName, arg1) && (AppConfig.getAllBaseUrl().replaceAll("https://", "").replaceAll("/", "").equals(hostName)||"netpay.cmbchina.com".equals(hostName));
                        }
                    })
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when switching is enabled, bindWifiClients has run and setWifiConnected last
     * reported true.
     */
    public boolean canUseWifi() {
        return networkEnabled && (wifiReady && wifiConnected);
    }

    /**
     * Called from the Wi-Fi onAvailable callback, possibly more than once. Existing Wi-Fi clients
     * are rebuilt through newBuilder so their settings carry over, while the socket factory and
     * Dns are replaced for the new network.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void bindWifiClients(Network network) {
        // Sockets from this factory are bound to the given network, so Wi-Fi requests go there
        // even after Ethernet has been bound as the process default.
        SocketFactory socketFactory = network.getSocketFactory();
        // 创建长超时的wifiClient
        OkHttpClient.Builder builder;
        if (wifiClient == null) {
            builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        } else {
            builder = wifiClient.newBuilder();
        }
        // 创建短超时的wifiClient
        OkHttpClient.Builder shortBuilder;
        if (wifiShortClient == null) {
            shortBuilder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .readTimeout(3, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        } else {
            shortBuilder = wifiShortClient.newBuilder();
        }

        // One NetworkSocketConfig, given the same network, serves as the Dns for both Wi-Fi
        // clients.
        NetworkSocketConfig networkSocketConfig = NetworkSocketConfig.create();
        networkSocketConfig.setNetwork(network);
        builder.socketFactory(socketFactory).dns(networkSocketConfig);
        shortBuilder.socketFactory(socketFactory).dns(networkSocketConfig);

        wifiClient = builder.build();
        wifiShortClient = shortBuilder.build();

        LogUtils.i("初始化wifiOkHttpCLient " + true);
        // Set only after both clients are assigned, so readiness is reported once they exist.
        wifiReady = true;
        if (networkListener != null) {
            // The listener receives the current Ethernet flag, not the Wi-Fi state.
            networkListener.onWifiReady(ethernetConnected);
        }
    }

    /**
     * POST请求使用FORM表单提交
     */
    public void postAsync(String url, RequestParams params, HttpCallback callback) {
        // Form-encoded POST; the reply is parsed and delivered by requestWithCallback.
        requestWithCallback(url, HttpMethod.POST, params, callback);
    }

    /**
     * post请求以json格式提交
     */
    public void postJsonAsync(String url, RequestParams params, HttpCallback callback) {
        // JSON-body POST; parsing and delivery are the same as for postAsync.
        requestWithCallback(url, HttpMethod.POST_JSON, params, callback);
    }

    /**
     * 同步请求数据实体
     */
    public HttpResponse requestSync(String url, HttpMethod method, RequestParams params) {
        // Always uses the long-timeout client and blocks the calling thread, so it must not run on
        // Android's main thread.
        HttpResponse res = executeSyncDefault(url, method, null, params);

        // Here res.success only means a body arrived. It is then replaced by the business result,
        // which needs resultCode equal to "000000". A body with resultCode "000001" and resultMsg
        // "x" gives success false and message "x".
        if (res.success) {
            try {
                JSONObject json = new JSONObject(res.data.toString());
                res.code = json.optString("resultCode");
                res.success = "000000".equals(res.code);
                res.message = json.optString("resultMsg");
                // data is narrowed to the reply's data member, or null if that member is absent.
                res.data = json.opt("data");
                res.json = json;
            } catch (JSONException e) {
                e.printStackTrace();
                res.success = false;
                res.message = "[-2]请求数据错误，请稍后再试";
            }
        } else {
            // On a transport failure the message gets the bracketed code put in front.
            res.message = "[" + res.code + "]" + res.message;
        }
        return res;
    }

    /**
     * HTTP请求
     */
    public void requestWithCallback(String url, HttpMethod method, final RequestParams params, final HttpCallback callback) {
        // Wraps the caller's callback. executeAsync calls onSuccess on OkHttp's background thread
        // before it posts onFinish. Parsing and any changes to res are therefore done before the
        // caller's onFinish sees the same object.
        executeAsyncRequest(url, method, null, params, new HttpCallback() {
            @Override
            public void onStart() {
                super.onStart();
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(HttpResponse res) {
                super.onSuccess(res);
                if (res.success) {
                    try {
                        // params must be non-null here. Only the ALL platform is parsed; for other
                        // platforms the caller gets onFinish but never onSuccess.
                        switch (params.platform) {
                            case ALL:
                                parseResponse(params, res, callback);
                                break;
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON lands here, and res is marked failed before the
                        // posted onFinish runs.
                        e.printStackTrace();
                        res.success = false;
                        res.message = "请求数据错误，请稍后再试";
                    }
                } else {
                    res.message = "[" + res.code + "]" + res.message;
                }
            }

            @Override
            public void onFinish(HttpResponse res) {
                if (callback != null) {
                    // Runs on the handler thread, after onSuccess has returned.
                    callback.onFinish(res);
                }
            }
        });
    }

    /**
     * 解析返回的json
     */
    public final void parseResponse(RequestParams params, HttpResponse res, HttpCallback callback) throws JSONException {
        // Unlike requestSync, this reply format uses resp_code with the success value "0000" and
        // resp_desc for the message. A body that is not JSON throws to the caller.
        JSONObject json = new JSONObject(res.data.toString());
        res.code = json.optString("resp_code");
        res.success = "0000".equals(res.code);
        res.message = json.optString("resp_desc");
        res.json = json;
        if (res.success) {
            // Decryption is attempted only for successful replies; decryptedMessage is left
            // untouched otherwise.
            res.decryptedMessage = decryptMessage(res);
        }
        // The caller's onSuccess runs only for a "0000" code, and on the background thread.
        if (res.success && callback != null) {
            callback.onSuccess(res);
        }
    }

    /**
     * 解密返回的message字段
     */
    public final String decryptMessage(HttpResponse res) {
        // Reads the reply's message member and passes it to DesUtils.decryptDES, keyed by the
        // current pay model's order_token; without a pay model the key keeps its initial value.
        // Any failure is printed and desResult is returned as it stood. This includes a missing
        // message member, where opt gives null and toString throws.
        String message = "";
        String desResult = "";
        try {
            message = new JSONObject(res.data.toString()).opt("message").toString();
            String key = "";
            if (FUPayManager.getInstance().getPayModel() != null) {
                key = FUPayManager.getInstance().getPayModel().order_token;
            }
            LogUtils.i("message=" + message);
            desResult = DesUtils.decryptDES(message, key);
            LogUtils.i("message=" + desResult);
            return desResult;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return desResult;
    }

    /**
     * 注册网络状态回调
     */
    public void registerNetworkCallbacks(Context context) {
        // Created before the networkEnabled check so async delivery still works with switching
        // off. new Handler() binds to this thread's Looper, so call this on the main thread to get
        // callbacks there.
        handler = new Handler();
        if (!networkEnabled) {
            return;
        }
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // requestNetwork keeps the request active, so onAvailable fires whenever a Wi-Fi
            // network with internet capability becomes available.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .build();
            ConnectivityManager.NetworkCallback wifiCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    LogUtils.i("ConnectivityManager NetworkCallback onAvailable wifi");
                    // Only wifiReady is set through this path; wifiConnected still comes from
                    // setWifiConnected.
                    bindWifiClients(network);
                }
            };
            connectivityManager.requestNetwork(request, wifiCallback);
            NetworkRequest ethernetRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .build();
            ConnectivityManager.NetworkCallback ethernetCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    LogUtils.i("ConnectivityManager NetworkCallback onAvailable eth");
                    // bindProcessToNetwork sends the process's sockets that are not otherwise
                    // bound, including those of the default clients, over Ethernet.
                    LogUtils.i("设置默认网络为有线网络 "
                            + connectivityManager.bindProcessToNetwork(network));
                    ethernetConnected = true;
                    if (networkListener != null) {
                        networkListener.onEthernetChanged(ethernetConnected);
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    ethernetConnected = false;
                    LogUtils.i("ConnectivityManager NetworkCallback onLost eth");
                    // On loss the process is rebound to whatever network is now active; a null
                    // active network clears the binding.
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    connectivityManager.bindProcessToNetwork(activeNetwork);
                    LogUtils.i("网线断开，设置最佳网络模式");
                    if (networkListener != null) {
                        networkListener.onEthernetChanged(ethernetConnected);
                    }
                }
            };
            connectivityManager.requestNetwork(ethernetRequest, ethernetCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void executeAsyncRequest(String url, HttpMethod method, Map<String, String> headers,
                                    RequestParams params,
                                    final HttpCallback callback) {
        // Passes isUpload true, so async requests always use a long-timeout client.
        executeAsync(url, true, method, headers, params, callback);
    }

    /**
     * 执行异步请求
     */
    public void executeAsync(final String url, boolean isUpload, HttpMethod method, Map<String, String> headers, RequestParams params,
                             final HttpCallback callback) {

        // onStart is posted only when a handler exists; before registerNetworkCallbacks it is
        // skipped.
        if (callback != null && handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }

        // One HttpResponse is shared by the OkHttp callback and the posted onFinish.
        final HttpResponse res = new HttpResponse<>();
        if (params != null) {
            // res.tag carries params.tag back to the callbacks.
            res.tag = params.tag;

        }

        // isUpload true picks a long-timeout client, false a 3-second one.
        OkHttpClient client = selectClient(isUpload);
        Call call = client.newCall(
                buildRequest(url, method, headers, params)
                        .build()
        );
        // Start time, used only for the elapsed time in the logs.
        final long requestTime = System.currentTimeMillis();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("url=" + url);
                LogUtils.d("rsp:请求失败"
                        + " 耗时：" + (System.currentTimeMillis() - requestTime) + e);
                // Timeouts are flagged on res; other IO failures leave the flag unchanged.
                if (e instanceof SocketTimeoutException) {
                    res.setTimeout(true);
                }
                // On failure only onFinish is delivered; onSuccess is not called and success is
                // not set here.
                if (callback != null) {
                    res.message = "网络请求失败,请检查网络";
                    deliverResult(callback, res);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status counts as success at this layer; httpCode keeps the status for
                // callers.
                res.success = true;
                res.httpCode = response.code();
                res.message = "成功";
                // string() reads the whole body on this background thread and closes it.
                res.data = response.body().string();
                long used = System.currentTimeMillis() - requestTime;
                LogUtils.d("url=" + url);
                LogUtils.d("httpCode=" + response.code() + " 耗时：" + used);
                LogUtils.d("rsp:\n" + res.data);
                if (callback != null) {
                    // onSuccess runs synchronously here, before onFinish is posted, so the parsing
                    // in requestWithCallback is finished first.
                    callback.onSuccess(res);
                    deliverResult(callback, res);
                }
            }
        });
    }

    /**
     * 执行同步请求
     */
    public HttpResponse executeSyncDefault(String url, HttpMethod method, Map<String, String> headers, RequestParams params) {
        // Passes isUpload true, so synchronous requests always use a long-timeout client.
        return executeSync(url, true, method, headers, params);
    }

    /**
     * 执行同步请求
     */
    public HttpResponse executeSync(String url, boolean isUpload, HttpMethod method, Map<String, String> headers, RequestParams params) {
        HttpResponse res = new HttpResponse<>();

        OkHttpClient client = selectClient(isUpload);
        Call call = client.newCall(
                buildRequest(url, method, headers, params)
                        .build()
        );
        try {
            // Blocking call. success and message are set only after the body has been read, so an
            // IO error while reading leaves success as constructed.
            Response response = call.execute();
            res.httpCode = response.code();
            res.data = response.body().string();
            res.success = true;
            res.message = "成功";
        } catch (IOException e) {
            res.message = "网络请求失败,请检查网络";
            LogUtils.e("网络请求失败：" + e);
        }
        LogUtils.d("rsp url=" + url);
        LogUtils.d("rsp:\n" + res.data);
        return res;
    }

    /**
     * Posts onFinish to the handler thread. It needs the handler created by
     * registerNetworkCallbacks, and callers pass a non-null callback.
     */
    public final void deliverResult(final HttpCallback callback, final HttpResponse res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(res);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url      下载链接
     * @param filePath 保存文件的路径
     * @param fileName 保存文件的文件名
     */
    public void downloadFile(String url, final String filePath, final String fileName, final DownloadCallback callback) {

        // Downloads use a plain GET on the long-timeout client.
        final Request request = new Request.Builder()
                .url(url)
                .build();
        final Call call = selectClient(true).newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //下载失败
                LogUtils.e("下载失败：" + e);
                if (callback != null) {
                    callback.onComplete(false, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    File file = new File(filePath);
                    // Missing parent directories are created, and an existing file of that name is
                    // deleted so the download replaces it.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file1 = new File(file, fileName);
                    if (file1.exists()) {
                        file1.delete();
                    }
                    fos = new FileOutputStream(file1);
                    long sum = 0;
                    // Copies in 2 KB chunks. Progress is a percentage of the reported length: with
                    // total 1000 and sum 250, 250 / 1000 * 100 gives 25.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中，长度未知时不报进度
                        if (total > 0) {
                            // contentLength is -1 when the length is unknown, so progress is
                            // reported only for a positive length.
                            callback.onProgress(progress);
                        }
                    }
                    fos.flush();
                    //下载完成
                    callback.onComplete(true, "下载文件成功");
                } catch (Exception e) {
                    // Any error while opening, reading or writing reports failure with the
                    // exception's message.
                    callback.onComplete(false, e.getLocalizedMessage());
                } finally {
                    // Both streams are closed here whether or not the copy succeeded; errors while
                    // closing are ignored.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });

    }

    /**
     * Gives the Wi-Fi clients when canUseWifi holds, else the defaults; isUpload then chooses
     * between long and 3-second timeouts.
     */
    public final OkHttpClient selectClient(boolean isUpload) {
        if (canUseWifi()) {
            LogUtils.i("使用WifiHttpClient wifi：" + wifiConnected);
            return isUpload ? wifiClient : wifiShortClient;
        } else {
            LogUtils.i("使用默认HttpClient wifi:  " + wifiConnected);
            return isUpload ? defaultClient : defaultShortClient;
        }
    }


    public void setWifiConnected(boolean connected) {
        // The network callbacks in this class never change wifiConnected; it is reported from
        // outside through this setter.
        this.wifiConnected = connected;
    }

    public boolean isEthernetConnected() {
        return ethernetConnected;
    }

    public void setNetworkListener(NetworkListener networkListener) {
        // The listener field is read at each callback, so it may be set before or after
        // registration.
        this.networkListener = networkListener;
    }


    /**
     * A null params is treated as empty. Without uploads the method decides the encoding. With
     * uploads the body is always a multipart POST, whatever the method.
     */
    public final Request.Builder buildRequest(String url, HttpMethod method, Map<String, String> headers, RequestParams params) {
        if (params == null) {
            params = new RequestParams();
        }
        Request.Builder requestBuilder = new Request.Builder();
        if (headers != null) {
            // Headers are set before the URL; Headers.of needs non-null names and values.
            requestBuilder.headers(Headers.of(headers));
        }
        requestBuilder.url(url);
        List<UploadFile> uploadParams = params.uploads;
        if (uploadParams == null) {
            switch (method) {
                case GET:
                    // HttpUrl.parse returns null for a URL it cannot parse. Each parameter is
                    // appended as a query parameter through toString, so {a: 1} on a URL without a
                    // query gives "?a=1"; values must be non-null.
                    HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
                    for (String key : params.keySet()) {
                        httpBuilder.addQueryParameter(key, params.get(key).toString());
                    }
                    requestBuilder.url(httpBuilder.build());
                    break;
                case POST:
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (String key : params.keySet()) {
                        formBuilder.add(key, params.get(key).toString());
                    }
                    requestBuilder.post(formBuilder.build());
                    break;
                case POST_JSON:
                    String json = params.toJsonString();
                    requestBuilder.post(RequestBody.create(MEDIA_TYPE_JSON, json));
                    break;
                default:
                    break;
            }
        } else {
            // Each file becomes a part under its form name with the file's own name; plain
            // parameters follow as text parts.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (UploadFile uploadParam : uploadParams) {
                File f = new File(uploadParam.getPath());
                builder.addFormDataPart(uploadParam.getFormName(), f.getName(), RequestBody.create(MediaType.get("multipart/form-data"), f));
            }
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key).toString());
            }
            requestBuilder.post(builder.build());
        }
        LogUtils.d("request url=" + url);
        LogUtils.d("request platform=" + params.platform);
        LogUtils.d("request params\n" + params.toJsonString());
        return requestBuilder;
    }
}
