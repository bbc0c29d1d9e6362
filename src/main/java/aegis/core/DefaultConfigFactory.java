/*
 * Supplies the defaults Aegis loads in its static initializer; each call builds fresh objects, and
 * the upload config is built with a null argument.
 */
package aegis.core;

import org.jetbrains.annotations.NotNull;

public final class DefaultConfigFactory {
    public static final DefaultConfigFactory instance = new DefaultConfigFactory();

    @NotNull
    public final UploadConfig buildUploadConfig() {
        return new UploadConfig(null);
    }

    @NotNull
    public final LogConfig buildLogConfig() {
        // Debug logs get MODE_NONE (0); info, error and fatal get MODE_BATCH (2). All four are
        // white-only and do not use storage.
        UploadStrategy loggerTypeDebug = new UploadStrategy(UploadStrategy.MODE_NONE, true, false);
        UploadStrategy loggerTypeInfo = new UploadStrategy(UploadStrategy.MODE_BATCH, true, false);
        UploadStrategy loggerTypeError = new UploadStrategy(UploadStrategy.MODE_BATCH, true, false);
        UploadStrategy loggerTypeFatal = new UploadStrategy(UploadStrategy.MODE_BATCH, true, false);
        return new LogConfig(loggerTypeDebug, loggerTypeInfo, loggerTypeError, loggerTypeFatal);
    }

    @NotNull
    public final CustomEventConfig buildCustomEventConfig() {
        // Events use MODE_BATCH, are not white-only, use no storage and have a cache count of 5.
        UploadStrategy reportStrategy = new UploadStrategy(UploadStrategy.MODE_BATCH, false, false);
        return new CustomEventConfig(reportStrategy, 5);
    }
}
