/*
 * Sink for tagged log lines at three levels: debug, error and info.
 */
package aegis.core;

import org.jetbrains.annotations.NotNull;

public interface LogPrinter {
    void debug(@NotNull String str, @NotNull String str2);

    void error(@NotNull String str, @NotNull String str2);

    void info(@NotNull String str, @NotNull String str2);
}
