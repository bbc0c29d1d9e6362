/*
 * Runs upload requests through a fixed, synchronous pipeline. The order is white-list filtering,
 * printing, caching and then HTTP upload. Because the filter and the cache can return fewer
 * requests than they receive, each later stage only sees what survived the stages before it.
 * submit feeds a single request into the pipeline.
 */
package upload;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import aegis.core.AegisConfig;
import aegis.core.ListTransformer;
import aegis.core.LogPrinter;

public final class InterceptorChain {
    public final List<ListTransformer<UploadLogRequest>> interceptors;

    public final void submit(@NotNull UploadLogRequest request) {
        runAll(CollectionsKt.listOf(request));
    }

    // Each interceptor receives the list returned by the previous one
    public final void runAll(List<UploadLogRequest> list) {
        List data = list;
        Iterator<ListTransformer<UploadLogRequest>> iterator = interceptors.iterator();
        while (iterator.hasNext()) {
            ListTransformer<UploadLogRequest> interceptor = iterator.next();
            // The list returned by the last interceptor is not used afterwards.
            data = interceptor.transform(data);
        }
    }



    public InterceptorChain(@NotNull AegisConfig aegisConfig, @NotNull LogPrinter logcat) {
        // The order matters: printing after filtering means held or rejected requests are never
        // printed, and caching before upload means HttpUploadInterceptor receives only forwarded
        // or flushed batches.
        this.interceptors = CollectionsKt.listOf(new WhiteListFilter(aegisConfig), new LogcatInterceptor(logcat), new CacheInterceptor(aegisConfig), new HttpUploadInterceptor(aegisConfig));
    }
}
