/*
 * Callback for a file download: progress values and a final result.
 */
package app.http;

/**
 * 下载回调
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onComplete(boolean success, String message);
}
