/*
 * Logs the outcome of the upload call under HttpUploadInterceptor's tag: the exception on failure,
 * or the response's message on success.
 */
package upload;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import aegis.core.LogRouter;

public final class UploadCallback implements okhttp3.Callback {

    @Override
    public void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {
        LogRouter.getDefaultLogger().error(HttpUploadInterceptor.TAG, e.toString());
    }

    @Override
    public void onResponse(@NotNull okhttp3.Call call, @NotNull okhttp3.Response response) {
        LogRouter.getDefaultLogger().debug(HttpUploadInterceptor.TAG, "success:" + response.message());
    }
}
