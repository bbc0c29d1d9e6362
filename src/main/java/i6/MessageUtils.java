/*
 * Provides the deep equality and hashing that the message classes use, along with helpers that
 * turn results and exceptions into lists. deepEquals and deepHashCode recurse through arrays,
 * lists and maps. They treat doubles and floats, boxed or in arrays, with the same normalization:
 * -0.0 maps onto 0.0 and NaN matches NaN, so these values hash alike whenever they compare equal.
 * wrapError builds a three-element list of code, message and details, for a FlutterError and for
 * any other Throwable.
 */
package i6;

import android.util.Log;

import app.misi.vap_player_android.FlutterError;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageUtils {

  @NotNull
  public static final MessageUtils INSTANCE = new MessageUtils();

  public final boolean deepEquals(@Nullable Object first, @Nullable Object second) {
    // The identity check also covers the case where both are null; after it, a single null side
    // means unequal.
    if (first == second) {
      return true;
    }
    if (first == null || second == null) {
      return false;
    }
    // Arrays compare only with arrays of the same element type; a double[] against a float[] falls
    // through to the last line.
    if ((first instanceof byte[]) && (second instanceof byte[])) {
      return Arrays.equals((byte[]) first, (byte[]) second);
    }
    if ((first instanceof int[]) && (second instanceof int[])) {
      return Arrays.equals((int[]) first, (int[]) second);
    }
    if ((first instanceof long[]) && (second instanceof long[])) {
      return Arrays.equals((long[]) first, (long[]) second);
    }
    if ((first instanceof double[]) && (second instanceof double[])) {
      double[] doubles = (double[]) first;
      if (doubles.length != ((double[]) second).length) {
        return false;
      }
      int length = doubles.length;
      for (int i = 0; i < length; i++) {
        if (!doublesEqual(doubles[i], ((double[]) second)[i])) {
          return false;
        }
      }
      return true;
    }
    if ((first instanceof float[]) && (second instanceof float[])) {
      float[] floats = (float[]) first;
      if (floats.length != ((float[]) second).length) {
        return false;
      }
      int length = floats.length;
      for (int i = 0; i < length; i++) {
        if (!floatsEqual(floats[i], ((float[]) second)[i])) {
          return false;
        }
      }
      return true;
    }
    if ((first instanceof Object[]) && (second instanceof Object[])) {
      Object[] objects = (Object[]) first;
      if (objects.length != ((Object[]) second).length) {
        return false;
      }
      int length = objects.length;
      for (int i = 0; i < length; i++) {
        if (!deepEquals(objects[i], ((Object[]) second)[i])) {
          return false;
        }
      }
      return true;
    }
    // Sizes are checked first, so the two iterators run out together and the pairwise deep
    // comparison decides the result.
    if ((first instanceof List) && (second instanceof List)) {
      List list = (List) first;
      if (list.size() != ((List) second).size()) {
        return false;
      }
      Iterator iterator = list.iterator();
      Iterator otherIterator = ((List) second).iterator();
      while (iterator.hasNext() && otherIterator.hasNext()) {
        if (!deepEquals(iterator.next(), otherIterator.next())) {
          return false;
        }
      }
      return true;
    }
    if ((first instanceof Map) && (second instanceof Map)) {
      Map map = (Map) first;
      if (map.size() != ((Map) second).size()) {
        return false;
      }
      // Each entry of the first map is looked up by a linear scan of the second map's entries, so
      // the cost grows with the product of the two sizes. The first entry whose key is deep-equal
      // decides the outcome. Equal sizes plus every key found with an equal value means the maps
      // match.
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key = entry.getKey();
        Iterator otherIterator = ((Map) second).entrySet().iterator();
        // A missing key or a differing value for a matching key makes the maps unequal.
        while (true) {
          if (!otherIterator.hasNext()) {
            return false;
          }
          Map.Entry otherEntry = (Map.Entry) otherIterator.next();
          if (!deepEquals(key, otherEntry.getKey())) {
            continue;
          }
          if (deepEquals(entry.getValue(), otherEntry.getValue())) {
            break;
          }
          return false;
        }
      }
      return true;
    }
    // Only two Doubles or two Floats get the tolerant comparison; a Double against a Float reaches
    // the last line.
    if ((first instanceof Double) && (second instanceof Double)) {
      return doublesEqual(((Number) first).doubleValue(), ((Number) second).doubleValue());
    }
    if ((first instanceof Float) && (second instanceof Float)) {
      return floatsEqual(((Number) first).floatValue(), ((Number) second).floatValue());
    }
    return Intrinsics.areEqual(first, second);
  }

  public final int deepHashCode(@Nullable Object obj) {
    if (obj == null) {
      return 0;
    }
    if (obj instanceof byte[]) {
      return Arrays.hashCode((byte[]) obj);
    }
    if (obj instanceof int[]) {
      return Arrays.hashCode((int[]) obj);
    }
    if (obj instanceof long[]) {
      return Arrays.hashCode((long[]) obj);
    }
    // Double and float arrays hash element by element with the normalized helpers. Like the
    // Object[] and List branches, they start at 1 and multiply by 31, so an empty array or list
    // hashes to 1.
    if (obj instanceof double[]) {
      double[] doubles = (double[]) obj;
      int length = doubles.length;
      int hash = 1;
      for (int i = 0; i < length; i++) {
        hash = (hash * 31) + doubleHashCode(doubles[i]);
      }
      return hash;
    }
    if (obj instanceof float[]) {
      float[] floats = (float[]) obj;
      int length = floats.length;
      int hash = 1;
      for (int i = 0; i < length; i++) {
        hash = (hash * 31) + floatHashCode(floats[i]);
      }
      return hash;
    }
    if (obj instanceof Object[]) {
      Object[] objects = (Object[]) obj;
      int length = objects.length;
      int hash = 1;
      for (int i = 0; i < length; i++) {
        hash = (hash * 31) + deepHashCode(objects[i]);
      }
      return hash;
    }
    if (obj instanceof List) {
      Iterator iterator = ((List) obj).iterator();
      int hash = 1;
      while (iterator.hasNext()) {
        hash = (hash * 31) + deepHashCode(iterator.next());
      }
      return hash;
    }
    if (!(obj instanceof Map)) {
      if (obj instanceof Double) {
        return doubleHashCode(((Number) obj).doubleValue());
      }
      if (obj instanceof Float) {
        return floatHashCode(((Number) obj).floatValue());
      }
      return obj.hashCode();
    }
    // The map hash sums one term per entry, (keyHash * 31) XOR valueHash, so the result does not
    // depend on iteration order; an empty map hashes to 0.
    int hash = 0;
    for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
      hash += (deepHashCode(entry.getKey()) * 31) ^ deepHashCode(entry.getValue());
    }
    return hash;
  }

  // Treats 0.0 and -0.0 as equal, and NaN as equal to NaN.
  public final boolean doublesEqual(double first, double second) {
    if (first == 0.0d) {
      first = 0.0d;
    }
    if (second == 0.0d) {
      second = 0.0d;
    }
    return first == second || (Double.isNaN(first) && Double.isNaN(second));
  }

  public final int doubleHashCode(double value) {
    // Turning -0.0 into 0.0 first keeps the sign bit out of the hash, and doubleToLongBits gives
    // every NaN the same bits, which matches doublesEqual. For 1.0 the bits are
    // 0x3FF0000000000000, and the high and low halves XOR to 0x3FF00000, which is 1072693248.
    if (value == 0.0d) {
      value = 0.0d;
    }
    long bits = Double.doubleToLongBits(value);
    return (int) (bits ^ (bits >>> 32));
  }

  // Treats 0.0f and -0.0f as equal, and NaN as equal to NaN.
  public final boolean floatsEqual(float first, float second) {
    if (first == 0.0f) {
      first = 0.0f;
    }
    if (second == 0.0f) {
      second = 0.0f;
    }
    return first == second || (Float.isNaN(first) && Float.isNaN(second));
  }

  public final int floatHashCode(float value) {
    // Uses the same normalization as doubleHashCode, with the 32-bit pattern serving directly as
    // the hash.
    if (value == 0.0f) {
      value = 0.0f;
    }
    return Float.floatToIntBits(value);
  }

  @NotNull
  public final FlutterError createConnectionError(@NotNull String channelName) {
    // The code is channel-error and the details are an empty string; the channel name appears
    // quoted inside the message.
    return new FlutterError("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", "");
  }

  @NotNull
  public final List<Object> wrapError(@NotNull Throwable exception) {
    if (exception instanceof FlutterError) {
      FlutterError flutterError = (FlutterError) exception;
      return kotlin.collections.CollectionsKt.listOf(new Object[]{flutterError.getCode(), flutterError.getMessage(), flutterError.getDetails()});
    }
    // Any other Throwable uses its simple class name as the code and its toString as the message.
    // The details string holds the cause and Android's formatted stack trace.
    String simpleName = exception.getClass().getSimpleName();
    String string = exception.toString();
    Throwable cause = exception.getCause();
    String stackTraceString = Log.getStackTraceString(exception);
    String details = "Cause: " + cause + ", Stacktrace: " + stackTraceString;
    return kotlin.collections.CollectionsKt.listOf(new Object[]{simpleName, string, details});
  }

  @NotNull
  public final List<Object> wrapResult(@Nullable Object result) {
    return kotlin.collections.CollectionsKt.listOf(result);
  }
}
