/*
 * Request callback whose three hooks are empty unless overridden.
 */
package app.http;

/**
 * 请求回调：开始、成功（已解析）和结束
 */
public class HttpCallback {

    public void onStart() {
    }

    public void onSuccess(HttpResponse res) {
    }

    public void onFinish(HttpResponse res) {
    }
}
