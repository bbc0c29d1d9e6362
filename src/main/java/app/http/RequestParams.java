/*
 * Request parameters as a map kept in insertion order, plus a target platform (default ALL), a tag
 * and upload files. toJsonString turns the entries into a JSON object string.
 */
package app.http;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 请求参数：键值对，外加目标平台、标记和上传文件
 */
public class RequestParams extends LinkedHashMap<String, Object> {

    public enum Platform {
        ALL
    }

    public Platform platform = Platform.ALL;
    public Object tag;
    public List<UploadFile> uploads;

    public String toJsonString() {
        return new JSONObject(this).toString();
    }
}
