/*
 * Asks the collector whether this user is on the white list (GET {base}/whitelist) and keeps the
 * answer as a ConnectionState: NONE before asking, REQUESTING while waiting, IN or OUT from the
 * answer's inWhiteList flag, ERROR for a failed call or an error answer. The listener is called on
 * each change of state.
 */
package network;

import aegis.core.AegisConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import org.jetbrains.annotations.NotNull;

public final class ConnectionMonitor {
    public enum ConnectionState {
        NONE, REQUESTING, IN, OUT, ERROR
    }

    public final Function1<ConnectionState, Unit> listener;
    public volatile ConnectionState state = ConnectionState.NONE;

    public ConnectionMonitor(@NotNull Function1<ConnectionState, Unit> listener) {
        this.listener = listener;
    }

    @NotNull
    public final ConnectionState getState() {
        return state;
    }

    public final void start(@NotNull AegisConfig config) {
        request(config);
    }

    public final void request(@NotNull AegisConfig config) {
        changeState(ConnectionState.REQUESTING);
        Request request = new Request.Builder().url(UrlFactory.newBuilder(config).addPathSegment("whitelist").build()).build();
        NetworkClient.Companion.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                changeState(ConnectionState.ERROR);
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                ConnectionState answer = ConnectionState.ERROR;
                try (Response it = response) {
                    if (it.isSuccessful()) {
                        JsonObject json = JsonParser.parseString(it.body().string()).getAsJsonObject();
                        answer = json.get("inWhiteList").getAsBoolean() ? ConnectionState.IN : ConnectionState.OUT;
                    }
                } catch (IOException | RuntimeException e) {
                    answer = ConnectionState.ERROR;
                }
                changeState(answer);
            }
        });
    }

    private void changeState(ConnectionState next) {
        if (state != next) {
            state = next;
            listener.invoke(next);
        }
    }
}
