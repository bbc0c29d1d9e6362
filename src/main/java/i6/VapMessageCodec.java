/*
 * Extends the base codec in qi.o_2 with type bytes 129 to 136 for the Vap enums and messages. p
 * writes one tag byte, then writes either the value's raw number or its toList form by calling p
 * again, which reaches the base class for the Long or List. g reverses this: it reads the payload
 * with f and rebuilds the object. Each class must use the same tag in both methods.
 */
package i6;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import qi.o_2;

import qm.l_2;
import qm.m_2;

public class VapMessageCodec extends o_2 {
  @Override
  @m_2
  public Object g(byte type, @l_2 ByteBuffer buffer) {
    // The type byte arrives signed, so tag 129 written by p reads back as -127, 130 as -126, and
    // so on up to 136 as -120.
    if (type == -127) {
      Long raw = (Long) f(buffer);
      if (raw != null) {
        // intValue keeps only the low 32 bits of the raw long, and a null payload gives null
        // instead of an enum value.
        return VapEnum129Message.Companion.ofRaw(raw.intValue());
      }
      return null;
    }
    if (type == -126) {
      Long raw = (Long) f(buffer);
      if (raw != null) {
        return VapContentModeMessage.Companion.ofRaw(raw.intValue());
      }
      return null;
    }
    if (type == -125) {
      Long raw = (Long) f(buffer);
      if (raw != null) {
        return VapEnum131Message.Companion.ofRaw(raw.intValue());
      }
      return null;
    }
    if (type == -124) {
      Object value = f(buffer);
      // A payload that is not a List, including null, decodes to null instead of throwing.
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapPlayRequestMessage.Companion.fromList(list);
      }
      return null;
    }
    if (type == -123) {
      Object value = f(buffer);
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapPlaybackEventMessage.Companion.fromList(list);
      }
      return null;
    }
    if (type == -122) {
      Object value = f(buffer);
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapResourceClickEventMessage.Companion.fromList(list);
      }
      return null;
    }
    if (type == -121) {
      Object value = f(buffer);
      List list = value instanceof List ? (List) value : null;
      if (list != null) {
        return VapImageResolveRequestMessage.Companion.fromList(list);
      }
      return null;
    }
    // Any tag other than the eight handled here goes to the base decoder.
    if (type != -120) {
      return super.g(type, buffer);
    }
    Object value = f(buffer);
    List list = value instanceof List ? (List) value : null;
    if (list != null) {
      return VapImageResolveResultMessage.Companion.fromList(list);
    }
    return null;
  }

  @Override
  public void p(@l_2 ByteArrayOutputStream stream, @m_2 Object value) {
    // The checks run in this order and the first matching class wins; anything else, including
    // null, is written by the base class.
    if (value instanceof VapEnum129Message) {
      stream.write(129);
      p(stream, Long.valueOf(((VapEnum129Message) value).getRaw()));
    } else if (value instanceof VapContentModeMessage) {
      stream.write(130);
      p(stream, Long.valueOf(((VapContentModeMessage) value).getRaw()));
    } else if (value instanceof VapEnum131Message) {
      stream.write(131);
      p(stream, Long.valueOf(((VapEnum131Message) value).getRaw()));
    } else if (value instanceof VapPlayRequestMessage) {
      stream.write(132);
      p(stream, ((VapPlayRequestMessage) value).toList());
    } else if (value instanceof VapPlaybackEventMessage) {
      stream.write(133);
      p(stream, ((VapPlaybackEventMessage) value).toList());
    } else if (value instanceof VapResourceClickEventMessage) {
      stream.write(134);
      p(stream, ((VapResourceClickEventMessage) value).toList());
    } else if (value instanceof VapImageResolveRequestMessage) {
      stream.write(135);
      p(stream, ((VapImageResolveRequestMessage) value).toList());
    } else if (value instanceof VapImageResolveResultMessage) {
      stream.write(136);
      p(stream, ((VapImageResolveResultMessage) value).toList());
    } else {
      super.p(stream, value);
    }
  }
}
