/*
 * Runs HttpManager under Robolectric against a LocalApiServer that serves a temporary directory
 * holding f.bin and that knows a fixed token. setUp points AppConfig at the server through a
 * system property, starts a pay order with that token and registers HttpManager's network
 * callbacks on an activity. Responses come back decrypted with the token of the current order. The
 * tests cover form and JSON posts, error and failure messages, synchronous requests, a file
 * download, host verification and binding the wifi clients to a network.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import api.LocalApiServer;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import config.AppConfig;
import host.Dart;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import javax.net.SocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetwork;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private static final String TOKEN = "tok-7731";
    /**
     * Each byte holds its own index cut to a byte, so the content repeats every 256 bytes and a
     * download that is reordered or short fails the array comparison.
     */
    private final byte[] file = new byte[7000];
    private File files;
    private LocalApiServer server;
    private Activity activity;
    private HttpManager http;
    private String base;

    @Before
    public void setUp() throws Exception {
        files = Files.createTempDirectory("api").toFile();
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) i;
        }
        Files.write(new File(files, "f.bin").toPath(), file);
        server = new LocalApiServer(files, TOKEN);
        // Must be set before getAllBaseUrl reads it. tearDown clears it so that later tests do not
        // see this server.
        System.setProperty(AppConfig.BASE_URL_PROPERTY, server.baseUrl());
        base = AppConfig.getAllBaseUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The order's token is the one used to decrypt the messages.
        // messageUnderAnotherOrderTokenIsNotDecrypted starts a second order with a different
        // token.
        startOrder(TOKEN);
        http = new HttpManager();
        http.registerNetworkCallbacks(activity);
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty(AppConfig.BASE_URL_PROPERTY);
    }

    private void startOrder(String token) {
        FUPayParamModel order = new FUPayParamModel();
        order.orderId = "T1";
        order.order_token = token;
        FUPaySDK.startPayType(activity, FUPayType.ALIPAYJL, order, null);
    }

    /**
     * Reads the arguments as alternating key and value, so params("orderId", "T1", "amount", 250)
     * gives two entries. An odd number of arguments throws on pairs[i + 1].
     */
    private static RequestParams params(Object... pairs) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put((String) pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /** Posts and waits for onFinish; successes records what reached the caller's onSuccess. */
    private HttpResponse post(String path, RequestParams params, boolean json, List<HttpResponse> successes) {
        AtomicReference<HttpResponse> finished = new AtomicReference<>();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(HttpResponse res) {
                successes.add(res);
            }

            @Override
            public void onFinish(HttpResponse res) {
                finished.set(res);
            }
        };
        if (json) {
            http.postJsonAsync(base + path, params, callback);
        } else {
            http.postAsync(base + path, params, callback);
        }
        return Dart.await(finished, 10000);
    }

    @Test
    public void formPostIsParsedAndItsMessageDecryptedWithTheOrderToken() throws Exception {
        List<HttpResponse> successes = new ArrayList<>();
        HttpResponse res = post("api/order", params("orderId", "T1", "amount", 250), false, successes);
        assertTrue(res.success);
        assertEquals("0000", res.code);
        assertEquals("ok", res.message);
        assertEquals(1, successes.size());
        JSONObject received = new JSONObject(res.decryptedMessage);
        assertEquals("T1", received.getString("orderId"));
        // The int 250 comes back as the string "250" because a form body carries only text.
        assertEquals("250", received.getString("amount"));
    }

    @Test
    public void jsonPostSendsTheParamsAsJson() throws Exception {
        HttpResponse res = post("api/bind", params("cardType", "01", "amount", 250), true, new ArrayList<>());
        assertTrue(res.success);
        // A JSON body keeps the number's type, a form body cannot.
        assertEquals(250, new JSONObject(res.decryptedMessage).get("amount"));
    }

    @Test
    public void messageUnderAnotherOrderTokenIsNotDecrypted() {
        startOrder("other-token");
        HttpResponse res = post("api/order", params("orderId", "T1"), false, new ArrayList<>());
        assertTrue(res.success);
        // The post still succeeds, but a token mismatch gives an empty decryptedMessage rather
        // than null.
        assertEquals("", res.decryptedMessage);
    }

    @Test
    public void errorCodeIsAFailureWithTheServersMessage() {
        List<HttpResponse> successes = new ArrayList<>();
        // Empty params make the server answer code 1001. That counts as a failure, so onSuccess is
        // never called and decryptedMessage stays null.
        HttpResponse res = post("api/order", params(), false, successes);
        assertFalse(res.success);
        assertEquals("1001", res.code);
        assertEquals("no parameters received", res.message);
        assertNull(res.decryptedMessage);
        assertTrue(successes.isEmpty());
    }

    @Test
    public void unparsableAnswerAndUnreachableServerAreFailures() {
        // The two failures get two different fixed messages: one for an answer that cannot be
        // parsed and one for a request that never reaches the server after close.
        HttpResponse refused = post("admin/x", params("a", "b"), false, new ArrayList<>());
        assertFalse(refused.success);
        assertEquals("请求数据错误，请稍后再试", refused.message);

        server.close();
        HttpResponse down = post("api/order", params("a", "b"), false, new ArrayList<>());
        assertFalse(down.success);
        assertEquals("网络请求失败,请检查网络", down.message);
    }

    @Test
    public void syncRequestParsesResultCodeAndData() throws Exception {
        // The synchronous call parses the six-digit code form, with 000000 for success, and the
        // data field holds the echoed parameters as a JSONObject.
        HttpResponse res = http.requestSync(base + "sync/config", HttpMethod.GET, params("version", "1.0"));
        assertTrue(res.success);
        assertEquals("000000", res.code);
        assertEquals("1.0", ((JSONObject) res.data).getString("version"));

        HttpResponse error = http.requestSync(base + "sync/config", HttpMethod.POST, params());
        assertFalse(error.success);
        assertEquals("100001", error.code);
        assertEquals("no parameters received", error.message);
    }

    @Test
    public void syncRequestFailureCarriesCodeInTheMessage() {
        HttpResponse res = http.requestSync(base + "nowhere", HttpMethod.GET, params("a", "b"));
        assertFalse(res.success);
        // A synchronous failure puts its code in brackets in front of the same message that the
        // asynchronous unparsable case uses.
        assertEquals("[-2]请求数据错误，请稍后再试", res.message);
    }

    @Test
    public void downloadReportsProgressToCompletionAndSavesTheFile() throws Exception {
        File saved = Files.createTempDirectory("dl").toFile();
        List<Integer> progress = new ArrayList<>();
        AtomicReference<String> done = new AtomicReference<>();
        http.downloadFile(base + "files/f.bin", saved.getPath(), "f.bin", new DownloadCallback() {
            @Override
            public void onProgress(int value) {
                progress.add(value);
            }

            @Override
            public void onComplete(boolean success, String message) {
                done.set(success + " " + message);
            }
        });
        // Completion comes with success true. The last progress value must be 100, and the loop
        // below checks that progress never goes down.
        assertEquals("true 下载文件成功", Dart.await(done, 10000));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i) >= progress.get(i - 1));
        }
        assertTrue(java.util.Arrays.equals(file, Files.readAllBytes(new File(saved, "f.bin").toPath())));
    }

    @Test
    public void hostVerifiersCheckThatTheCertificateIsForTheAllowedHost() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        // A trusted CA's own certificate, which names the CA and not the payment host.
        Certificate[] chain = {((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers()[0]};
        // The proxy answers only getPeerCertificates and returns null for every other SSLSession
        // method. The verifiers therefore have only the chain to decide from, and both must reject
        // it.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> method.getName().equals("getPeerCertificates") ? chain : null);
        assertFalse(http.defaultClient.hostnameVerifier().verify("netpay.cmbchina.com", session));
        assertFalse(http.defaultShortClient.hostnameVerifier().verify("netpay.cmbchina.com", session));
    }

    @Test
    public void availableWifiNetworkBindsTheWifiClients() {
        List<String> events = new ArrayList<>();
        http.setNetworkListener(new NetworkListener() {
            @Override
            public void onWifiReady(boolean ethernetConnected) {
                events.add("wifi");
            }

            @Override
            public void onEthernetChanged(boolean ethernetConnected) {
                events.add("ethernet " + ethernetConnected);
            }
        });
        // The shadow network gets the default socket factory so that clients bound to it can
        // really connect. Every registered callback is then told that the network is available.
        android.net.Network network = ShadowNetwork.newInstance(7);
        Shadows.shadowOf(network).setSocketFactory(SocketFactory.getDefault());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        assertTrue(events.contains("wifi"));
        assertTrue(events.contains("ethernet true"));
        // The network callback alone does not allow wifi use. It becomes possible only after
        // setWifiConnected(true).
        assertFalse(http.canUseWifi());
        http.setWifiConnected(true);
        // selectClient(true) must return the wifi client and selectClient(false) the wifi short
        // client. The post that follows shows that a request still succeeds after the binding.
        assertSame(http.wifiClient, http.selectClient(true));
        assertSame(http.wifiShortClient, http.selectClient(false));
        assertTrue(post("api/order", params("a", "b"), false, new ArrayList<>()).success);
    }
}
