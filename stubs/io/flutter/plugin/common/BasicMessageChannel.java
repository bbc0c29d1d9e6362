// Stand-in for the Flutter embedding (not served): typed messages between the app and Dart.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(T message) {
        send(message, null);
    }

    public void send(T message, Reply<T> callback) {
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingHandler<>(codec, handler));
    }

    /** The messenger's handler of a typed channel; the host reads its codec to write typed messages. */
    public static final class IncomingHandler<T> implements BinaryMessenger.BinaryMessageHandler {
        public final MessageCodec<T> codec;
        private final MessageHandler<T> handler;

        IncomingHandler(MessageCodec<T> codec, MessageHandler<T> handler) {
            this.codec = codec;
            this.handler = handler;
        }

        @Override
        public void onMessage(java.nio.ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            // A handler that throws here passes the exception on, unlike Flutter, which logs it
            // and replies null.
            handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value)));
        }
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
