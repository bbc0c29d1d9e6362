/*
 * Sink for tagged log lines at three levels: debug, error and info.
 */
package aegis.core;

import org.jetbrains.annotations.NotNull;

public interface LogPrinter {
    void debug(@NotNull String tag, @NotNull String msg);

    void error(@NotNull String tag, @NotNull String msg);

    void info(@NotNull String tag, @NotNull String msg);
}
