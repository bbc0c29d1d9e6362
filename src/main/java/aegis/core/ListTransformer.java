/*
 * Maps a list to a new list of the same element type.
 */
package aegis.core;

import java.util.List;
import org.jetbrains.annotations.NotNull;

public interface ListTransformer<T> {
    @NotNull
    List<T> transform(@NotNull List<T> list);
}
