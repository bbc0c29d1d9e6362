/*
 * Holds the one OkHttpClient that the log and event uploads and the white-list request share.
 */
package network;

import okhttp3.OkHttpClient;
import org.jetbrains.annotations.NotNull;

public final class NetworkClient {
    public static final Companion Companion = new Companion();
    private static final OkHttpClient client = new OkHttpClient();

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final OkHttpClient getClient() {
            return client;
        }
    }
}
