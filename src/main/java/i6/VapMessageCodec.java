/*
 * Extends the base codec StandardMessageCodec with type bytes 129 to 136 for the Vap enums and
 * messages. writeValue writes one tag byte, then writes either the value's raw number or its
 * toList form by calling writeValue again, which reaches the base class for the Long or List.
 * readValueOfType reverses this: it reads the payload with readValue and rebuilds the object.
 * Each class must use the same tag in both methods.
 */
package i6;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import io.flutter.plugin.common.StandardMessageCodec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VapMessageCodec extends StandardMessageCodec {
  @Override
  @Nullable
  protected Object readValueOfType(byte type, @NotNull ByteBuffer buffer) {
    // The type byte arrives signed, so tag 129 written by writeValue reads back as -127, 130 as
    // -126, and so on up to 136 as -120.
    if (type == -127) {
      Long raw = (Long) readValue(buffer);
      if (raw != null) {
        // intValue keeps only the low 32 bits of the raw long, and a null payload gives null
        // instead of an enum value.
        return VapSourceTypeMessage.Companion.ofRaw(raw.intValue());
      }
      return null;
    }
    if (type == -126) {
      Long raw = (Long) readValue(buffer);
      if (raw != null) {
        return VapContentModeMessage.Companion.ofRaw(raw.intValue());
      }
      return null;
    }
    if (type == -125) {
      Long raw = (Long) readValue(buffer);
      if (raw != null) {
        return VapPlaybackEventTypeMessage.Companion.ofRaw(raw.intValue());
      }
      return null;
    }
    if (type == -124) {
      Object value = readValue(buffer);
      // A payload that is not a List, including null, decodes to null instead of throwing.
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapPlayRequestMessage.Companion.fromList(list);
      }
      return null;
    }
    if (type == -123) {
      Object value = readValue(buffer);
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapPlaybackEventMessage.Companion.fromList(list);
      }
      return null;
    }
    if (type == -122) {
      Object value = readValue(buffer);
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapResourceClickEventMessage.Companion.fromList(list);
      }
      return null;
    }
    if (type == -121) {
      Object value = readValue(buffer);
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapImageResolveRequestMessage.Companion.fromList(list);
      }
      return null;
    }
    // Any tag other than the eight handled here goes to the base decoder.
    if (type != -120) {
      return super.readValueOfType(type, buffer);
    }
    Object value = readValue(buffer);
    List list = value instanceof List ? (List) value : null;
    if (list != null) {
      return VapImageResolveResultMessage.Companion.fromList(list);
    }
    return null;
  }

  @Override
  protected void writeValue(@NotNull ByteArrayOutputStream stream, @Nullable Object value) {
    // The checks run in this order and the first matching class wins; anything else, including
    // null, is written by the base class.
    if (value instanceof VapSourceTypeMessage) {
      stream.write(129);
      writeValue(stream, Long.valueOf(((VapSourceTypeMessage) value).getRaw()));
    } else if (value instanceof VapContentModeMessage) {
      stream.write(130);
      writeValue(stream, Long.valueOf(((VapContentModeMessage) value).getRaw()));
    } else if (value instanceof VapPlaybackEventTypeMessage) {
      stream.write(131);
      writeValue(stream, Long.valueOf(((VapPlaybackEventTypeMessage) value).getRaw()));
    } else if (value instanceof VapPlayRequestMessage) {
      stream.write(132);
      writeValue(stream, ((VapPlayRequestMessage) value).toList());
    } else if (value instanceof VapPlaybackEventMessage) {
      stream.write(133);
      writeValue(stream, ((VapPlaybackEventMessage) value).toList());
    } else if (value instanceof VapResourceClickEventMessage) {
      stream.write(134);
      writeValue(stream, ((VapResourceClickEventMessage) value).toList());
    } else if (value instanceof VapImageResolveRequestMessage) {
      stream.write(135);
      writeValue(stream, ((VapImageResolveRequestMessage) value).toList());
    } else if (value instanceof VapImageResolveResultMessage) {
      stream.write(136);
      writeValue(stream, ((VapImageResolveResultMessage) value).toList());
    } else {
      super.writeValue(stream, value);
    }
  }
}
