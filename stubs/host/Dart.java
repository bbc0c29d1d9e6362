// Stand-in for the Dart side of a Flutter app (Dart is not part of this project): it hands typed
// calls and messages to the channels that the app registered, and records (and may print) the
// replies and every message the app sends to Dart. Used by the start (FlutterHost) and the tests.
package host;

import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Shadows;

public final class Dart {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .registerTypeAdapter(Tagged.class, (JsonSerializer<Tagged>) (tagged, type, context) -> {
                JsonObject object = new JsonObject();
                object.addProperty("$tag", tagged.tag);
                object.add("value", context.serialize(tagged.value));
                return object;
            }).create();
    /** Every message the app sent to Dart, in order: "channel method args-json" or "channel message-json". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final DartExecutor executor;
    private final PrintStream out;

    public Dart(DartExecutor executor, PrintStream out) {
        this.executor = executor;
        this.out = out;
        executor.setDartSide(this::onAppMessage);
    }

    /** A custom type of a typed channel: written as the tag byte followed by the value. */
    public static final class Tagged {
        public final int tag;
        public final Object value;

        Tagged(int tag, Object value) {
            this.tag = tag;
            this.value = value;
        }
    }

    /** The reply of a call: "success", "error" or "notImplemented", with its value or error fields. */
    public static final class Reply {
        public String kind;
        public Object value;
        public String code;
        public String message;
        public Object details;

        @Override
        public String toString() {
            if ("success".equals(kind)) {
                return "success " + json(value);
            }
            return "error".equals(kind) ? "error " + code + " " + message + " " + json(details) : kind;
        }
    }

    /** Calls a method on a method channel and waits (running the main looper) up to timeoutMs for the reply. */
    public Reply invoke(String channel, String method, Object arguments, long timeoutMs) {
        AtomicReference<Reply> result = new AtomicReference<>();
        java.util.concurrent.atomic.AtomicBoolean waiting = new java.util.concurrent.atomic.AtomicBoolean(true);
        call(channel, method, arguments, reply -> {
            result.set(reply);
            if (!waiting.get() && out != null) {
                out.println("late reply " + channel + " " + method + ": " + reply);
            }
        });
        Reply reply = await(result, timeoutMs);
        waiting.set(false);
        return reply;
    }

    /** Calls a method on a method channel; onReply gets the reply whenever the app sends it. */
    public void call(String channel, String method, Object arguments, java.util.function.Consumer<Reply> onReply) {
        ByteBuffer call = StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
        executor.dispatchFromDart(channel, call, envelope -> {
            Reply reply = new Reply();
            if (envelope == null) {
                reply.kind = "notImplemented";
            } else {
                try {
                    reply.value = StandardMethodCodec.INSTANCE.decodeEnvelope(envelope);
                    reply.kind = "success";
                } catch (FlutterException e) {
                    reply.kind = "error";
                    reply.code = e.code;
                    reply.message = e.getMessage();
                    reply.details = e.details;
                }
            }
            onReply.accept(reply);
        });
    }

    /** Sends a message on a typed channel through the channel's own codec and waits for its reply: {reply}, or null if none came. */
    public Object[] send(String channel, Object message, long timeoutMs) {
        Object handler = executor.getMessageHandler(channel);
        if (!(handler instanceof BasicMessageChannel.IncomingHandler)) {
            throw new IllegalArgumentException("No typed channel " + channel);
        }
        BasicMessageChannel.IncomingHandler<?> typed = (BasicMessageChannel.IncomingHandler<?>) handler;
        AtomicReference<Object[]> result = new AtomicReference<>();
        executor.dispatchFromDart(channel, HostCodec.INSTANCE.encodeMessage(message),
                reply -> result.set(new Object[] {typed.codec.decodeMessage(reply)}));
        return await(result, timeoutMs);
    }

    public boolean isTyped(String channel) {
        return executor.getMessageHandler(channel) instanceof BasicMessageChannel.IncomingHandler;
    }

    /** Runs the main looper, moving its clock, until the value is set or the time is up. */
    public static <T> T await(AtomicReference<T> value, long timeoutMs) {
        long last = System.currentTimeMillis();
        long end = last + timeoutMs;
        do {
            // The main looper's clock follows the wall clock during the wait, so delayed answers come when due.
            long now = System.currentTimeMillis();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            if (value.get() != null) {
                return value.get();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        } while (System.currentTimeMillis() < end);
        return value.get();
    }

    private void onAppMessage(String channel, ByteBuffer message, io.flutter.plugin.common.BinaryMessenger.BinaryReply reply) {
        String line;
        ByteBuffer answer;
        try {
            MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(copy(message));
            line = channel + " " + call.method + " " + json(call.arguments);
            answer = StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(null);
        } catch (RuntimeException notACall) {
            line = channel + " " + json(HostCodec.INSTANCE.decodeMessage(copy(message)));
            answer = HostCodec.INSTANCE.encodeMessage(Collections.singletonList(null));
        }
        received.add(line);
        if (out != null) {
            out.println("to dart: " + line);
        }
        reply.reply(answer);
    }

    private static ByteBuffer copy(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer copy = message.duplicate();
        copy.rewind();
        return copy;
    }

    /** JSON text as Dart would send it: whole numbers in 32 bits become ints, {"$tag":N,"value":V} a custom type, {"$bytes":[...]} a Uint8List. */
    public static Object parse(String text) {
        return text == null || text.isBlank() ? null : fromJson(JsonParser.parseString(text));
    }

    private static Object fromJson(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(e -> list.add(fromJson(e)));
            return list;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("$tag") && object.size() == 2 && object.has("value")) {
                return new Tagged(object.get("$tag").getAsInt(), fromJson(object.get("value")));
            }
            if (object.has("$bytes") && object.size() == 1) {
                List<?> values = (List<?>) fromJson(object.get("$bytes"));
                byte[] bytes = new byte[values.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = ((Number) values.get(i)).byteValue();
                }
                return bytes;
            }
            Map<String, Object> map = new HashMap<>();
            object.entrySet().forEach(e -> map.put(e.getKey(), fromJson(e.getValue())));
            return map;
        }
        if (element.getAsJsonPrimitive().isBoolean()) {
            return element.getAsBoolean();
        }
        if (element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
        }
        String number = element.getAsString();
        if (number.contains(".") || number.contains("e") || number.contains("E")) {
            return element.getAsDouble();
        }
        long value = element.getAsLong();
        return value == (int) value ? (Object) (int) value : (Object) value;
    }

    public static String json(Object value) {
        try {
            return GSON.toJson(value);
        } catch (RuntimeException e) {
            return String.valueOf(value);
        }
    }

    /** The standard codec plus custom types: Tagged values out, and any unknown type in as Tagged. */
    static final class HostCodec extends StandardMessageCodec {
        static final HostCodec INSTANCE = new HostCodec();

        @Override
        protected void writeValue(ByteArrayOutputStream stream, Object value) {
            if (value instanceof Tagged) {
                stream.write(((Tagged) value).tag);
                writeValue(stream, ((Tagged) value).value);
            } else if (value instanceof Integer) {
                super.writeValue(stream, ((Integer) value).longValue());
            } else {
                super.writeValue(stream, value);
            }
        }

        @Override
        protected Object readValueOfType(byte type, ByteBuffer buffer) {
            if ((type & 0xff) >= 128) {
                return new Tagged(type & 0xff, readValue(buffer));
            }
            return super.readValueOfType(type, buffer);
        }
    }
}
