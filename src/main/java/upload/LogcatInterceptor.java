/*
 * Prints each request to the given LogPrinter under its tag, picking the method by level: 2 prints
 * as info, 4 as error, and any other level, 8 and the flush marker included, as debug. The list is
 * returned unchanged, so printing never filters anything.
 */
package upload;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import aegis.core.ListTransformer;
import aegis.core.LogPrinter;

public final class LogcatInterceptor implements ListTransformer<UploadLogRequest> {
    public final LogPrinter logcat;

    @Override
    @NotNull
    public List<UploadLogRequest> transform(@NotNull List<UploadLogRequest> requestList) {

        for (UploadLogRequest request : requestList){
            switch(request.getLevel()) {
                case 2:
                    logcat.info(request.getTagName(), request.getMessage());
                    break;
                case 4:
                    logcat.error(request.getTagName(), request.getMessage());
                    break;
                default:
                    logcat.debug(request.getTagName(), request.getMessage());
            }

        }


        return requestList;
    }

    public LogcatInterceptor(@NotNull LogPrinter logcat) {
        this.logcat = logcat;
    }
}
