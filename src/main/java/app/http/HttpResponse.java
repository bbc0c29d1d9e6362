/*
 * Mutable request result: success, HTTP and business codes, message, typed data, JSON, decrypted
 * message, tag and timeout.
 */
package app.http;

import org.json.JSONObject;

/**
 * 请求结果
 */
public class HttpResponse<T> {
    public boolean success;
    public int httpCode;
    public String code;
    public String message;
    public T data;
    public JSONObject json;
    public String decryptedMessage;
    public Object tag;
    public boolean timeout;

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }
}
