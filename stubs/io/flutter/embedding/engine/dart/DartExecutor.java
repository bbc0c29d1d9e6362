// Stand-in for the Flutter embedding (not served): the messenger between the app's handlers and
// Dart. Messages the app sends go to the Dart side that is set (none: the reply is null, as when
// Dart has no handler); messages from the Dart side go to the handler the app set on that channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    private volatile DartSide dartSide;

    /** Dart as seen from the app: it receives what the app sends and may reply. */
    public interface DartSide {
        void onMessage(String channel, ByteBuffer message, BinaryReply reply);
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    public void setDartSide(DartSide dartSide) {
        this.dartSide = dartSide;
    }

    public BinaryMessageHandler getMessageHandler(String channel) {
        return handlers.get(channel);
    }

    /** Delivers a message from Dart; with no handler on the channel, or a handler that throws, the reply is null. */
    public void dispatchFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        try {
            handler.onMessage(message, reply);
        } catch (RuntimeException e) {
            System.err.println("Uncaught exception in binary message listener on " + channel);
            e.printStackTrace();
            reply.reply(null);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        DartSide side = dartSide;
        BinaryReply reply = callback == null ? r -> { } : callback;
        if (side == null) {
            reply.reply(null);
        } else {
            side.onMessage(channel, message, reply);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
