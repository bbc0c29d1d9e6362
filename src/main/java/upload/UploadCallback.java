/*
 * Logs the outcome of the upload call under HttpUploadInterceptor's tag: the exception on failure,
 * or the response's W() value on success.
 */
package upload;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import aegis.core.LogRouter;

public final class UploadCallback implements ul.f_2 {

    @Override
    public void b(@NotNull ul.e_2 call, @NotNull IOException e) {
        LogRouter.getDefaultLogger().error(HttpUploadInterceptor.TAG, e.toString());
    }

    @Override
    public void a(@NotNull ul.e_2 call, @NotNull ul.o0_2 response) {
        LogRouter.getDefaultLogger().debug(HttpUploadInterceptor.TAG, "success:" + response.W());
    }
}
