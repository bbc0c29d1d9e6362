// Example: HttpManager against the local HTTP API replacement (stubs/api/LocalApiServer): a form
// post, a JSON post, an upload, a sync request, a download and a request to a path the replacement
// refuses.
// Run: mvn -q compile exec:exec -Dhost.args="--example examples.HttpExample"
package examples;

import android.app.Activity;

import api.LocalApiServer;
import app.http.DownloadCallback;
import app.http.HttpCallback;
import app.http.HttpManager;
import app.http.HttpMethod;
import app.http.HttpResponse;
import app.http.RequestParams;
import app.http.UploadFile;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPaySDK;
import com.fuiou.pay.sdk.FUPayType;
import config.AppConfig;
import host.Dart;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;

public class HttpExample {
    public static void main(String[] args) throws Exception {
        // The temp folder is the server's file root. The 10000 zero bytes in sample.bin are what
        // the download near the end fetches, so a full download leaves a 10000-byte file.
        File files = Files.createTempDirectory("api-files").toFile();
        Files.write(new File(files, "sample.bin").toPath(), new byte[10000]);
        // Robolectric builds the activity and takes it through setup. It serves both as the
        // payment start's activity and as the owner of the network callbacks.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The order (and its token, the DES key of the message field) is the one a payment started with.
        FUPayParamModel order = new FUPayParamModel();
        order.orderId = "EX0001";
        order.order_token = "tok-5821";
        FUPaySDK.startPayType(activity, FUPayType.ALIPAYJL, order, null);

        // Try-with-resources closes the server after the last request, the refused one included.
        // The server is given the file root and the order token.
        try (LocalApiServer server = new LocalApiServer(files, order.order_token)) {
            // The property is set before getAllBaseUrl is read. Every URL below appends a path
            // with no leading slash to that base, so the base must end in a slash.
            System.setProperty(AppConfig.BASE_URL_PROPERTY, server.baseUrl());
            String base = AppConfig.getAllBaseUrl();
            HttpManager http = HttpManager.getInstance();
            http.registerNetworkCallbacks(activity);

            RequestParams form = new RequestParams();
            form.put("orderId", order.orderId);
            // The amount goes in as an Integer, since RequestParams holds Object values.
            form.put("amount", 100);
            print("form post", post(http, base + "api/order/query", form, false));
            RequestParams json = new RequestParams();
            json.put("orderId", order.orderId);
            json.put("cardType", "01");
            print("json post", post(http, base + "api/card/bind", json, true));
            File receipt = new File(files, "receipt.txt");
            Files.write(receipt.toPath(), "paid EX0001".getBytes());
            RequestParams upload = new RequestParams();
            upload.put("orderId", order.orderId);
            // A single upload under the form name receipt, pointing at the file written just
            // above.
            upload.uploads = Collections.singletonList(new UploadFile("receipt", receipt.getPath()));
            print("upload", post(http, base + "api/order/receipt", upload, false));
            RequestParams query = new RequestParams();
            query.put("version", "1.0.0");
            // requestSync hands back the response directly, so no callback or wait is needed here.
            print("sync get", http.requestSync(base + "sync/config", HttpMethod.GET, query));

            File saved = Files.createTempDirectory("downloads").toFile();
            AtomicReference<String> done = new AtomicReference<>();
            // Progress and completion live in a one-element array and an AtomicReference because
            // the anonymous callback can only capture effectively final locals. The printed
            // progress is the last value that was reported.
            int[] progress = {0};
            http.downloadFile(base + "files/sample.bin", saved.getPath(), "sample.bin", new DownloadCallback() {
                @Override
                public void onProgress(int value) {
                    progress[0] = value;
                }

                @Override
                public void onComplete(boolean success, String message) {
                    done.set(success + " " + message);
                }
            });
            System.out.println("download: " + Dart.await(done, 10000) + ", progress " + progress[0]
                    + "%, " + new File(saved, "sample.bin").length() + " bytes");

            // The form parameters are reused against a path the server refuses, and that response
            // is printed the same way as the others.
            print("refused path", post(http, base + "admin/settings", form, false));
        }
    }

    /**
     * Sends the request with postJsonAsync when json is true and with postAsync otherwise. It then
     * blocks in Dart.await until onFinish stores the response; onStart and onSuccess keep
     * HttpCallback's empty defaults.
     */
    private static HttpResponse post(HttpManager http, String url, RequestParams params, boolean json) {
        AtomicReference<HttpResponse> finished = new AtomicReference<>();
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onFinish(HttpResponse res) {
                finished.set(res);
            }
        };
        if (json) {
            http.postJsonAsync(url, params, callback);
        } else {
            http.postAsync(url, params, callback);
        }
        return Dart.await(finished, 10000);
    }

    /**
     * The decrypted message is shown only when it is non-null. The parsed JSON is shown when
     * present, and the raw data otherwise.
     */
    private static void print(String what, HttpResponse res) {
        System.out.println(what + ": success=" + res.success + " code=" + res.code + " message=" + res.message
                + (res.decryptedMessage != null ? " decrypted=" + res.decryptedMessage : "")
                + (res.json != null ? " json=" + res.json : " data=" + res.data));
    }
}
