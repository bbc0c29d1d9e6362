/*
 * Carries one resource click event as seven nullable values: a view id, a resource id, a tag, and
 * a box given by x, y, width and height. toList flattens these values into a seven-element list in
 * a fixed order. Companion.fromList rebuilds an instance from such a list, and VapMessageCodec
 * uses both to write and read the event under type byte 134. equals and hashCode both go through
 * MessageUtils, so they agree on boxed doubles. The masked constructor and copy$default let a
 * caller give only some values and take null or the current values for the rest.
 */
package i6;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VapResourceClickEventMessage {

  @NotNull
  public static final Companion Companion = new Companion(null);

  @Nullable
  public final String resourceId;

  @Nullable
  public final String tag;

  @Nullable
  public final Double x;

  @Nullable
  public final Double y;

  @Nullable
  public final Double width;

  @Nullable
  public final Double height;

  @Nullable
  public final Long viewId;

  /**
   * Each getter returns the same field as the matching componentN method.
   */
  @Nullable
  public final Double getHeight() {
    return this.height;
  }

  @Nullable
  public final String getResourceId() {
    return this.resourceId;
  }

  @Nullable
  public final String getTag() {
    return this.tag;
  }

  @Nullable
  public final Long getViewId() {
    return this.viewId;
  }

  @Nullable
  public final Double getWidth() {
    return this.width;
  }

  @Nullable
  public final Double getX() {
    return this.x;
  }

  @Nullable
  public final Double getY() {
    return this.y;
  }

  public static final class Companion {
    /**
     * The marker argument is never read; this constructor only delegates to the no-argument
     * constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }

    @NotNull
    public final VapResourceClickEventMessage fromList(@NotNull List<? extends Object> pigeonVar_list) {
      // Reads index 0 as viewId, 1 as resourceId and 2 as tag, then 3 to 6 as x, y, width and
      // height, which matches the order toList uses. A list shorter than seven elements throws
      // IndexOutOfBoundsException, and an element of another type throws ClassCastException. Null
      // elements pass through as null fields.
      return new VapResourceClickEventMessage((Long) pigeonVar_list.get(0), (String) pigeonVar_list.get(1), (String) pigeonVar_list.get(2), (Double) pigeonVar_list.get(3), (Double) pigeonVar_list.get(4), (Double) pigeonVar_list.get(5), (Double) pigeonVar_list.get(6));
    }
  }

  public VapResourceClickEventMessage() {
    // Mask 127 is binary 1111111, so all seven bits are set and every field ends up null.
    this(null, null, null, null, null, null, null, 127, null);
  }

  public VapResourceClickEventMessage(@Nullable Long viewId, @Nullable String resourceId, @Nullable String tag, @Nullable Double x, @Nullable Double y, @Nullable Double width, @Nullable Double height) {
    this.viewId = viewId;
    this.resourceId = resourceId;
    this.tag = tag;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  // Each set bit of the mask replaces the matching argument with null.
  public VapResourceClickEventMessage(Long viewId, String resourceId, String tag, Double x, Double y, Double width, Double height, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : viewId, (mask & 2) != 0 ? null : resourceId, (mask & 4) != 0 ? null : tag, (mask & 8) != 0 ? null : x, (mask & 16) != 0 ? null : y, (mask & 32) != 0 ? null : width, (mask & 64) != 0 ? null : height);
  }

  /**
   * component1 to component7 follow the constructor's parameter order, which starts with viewId
   * rather than resourceId.
   */
  @Nullable
  public final Long component1() {
    return this.viewId;
  }

  @Nullable
  public final String component2() {
    return this.resourceId;
  }

  @Nullable
  public final String component3() {
    return this.tag;
  }

  @Nullable
  public final Double component4() {
    return this.x;
  }

  @Nullable
  public final Double component5() {
    return this.y;
  }

  @Nullable
  public final Double component6() {
    return this.width;
  }

  @Nullable
  public final Double component7() {
    return this.height;
  }

  @NotNull
  public final VapResourceClickEventMessage copy(@Nullable Long viewId, @Nullable String resourceId, @Nullable String tag, @Nullable Double x, @Nullable Double y, @Nullable Double width, @Nullable Double height) {
    return new VapResourceClickEventMessage(viewId, resourceId, tag, x, y, width, height);
  }

  // Each set bit of the mask keeps the matching value of the given message.
  public static VapResourceClickEventMessage copy$default(VapResourceClickEventMessage message, Long viewId, String resourceId, String tag, Double x, Double y, Double width, Double height, int mask, Object ignored) {
    // For example, mask 10 (2 plus 8) keeps this message's resourceId and x and takes the other
    // five values from the arguments; the last parameter is never read.
    if ((mask & 1) != 0) {
      viewId = message.viewId;
    }
    if ((mask & 2) != 0) {
      resourceId = message.resourceId;
    }
    if ((mask & 4) != 0) {
      tag = message.tag;
    }
    if ((mask & 8) != 0) {
      x = message.x;
    }
    if ((mask & 16) != 0) {
      y = message.y;
    }
    if ((mask & 32) != 0) {
      width = message.width;
    }
    if ((mask & 64) != 0) {
      height = message.height;
    }
    return message.copy(viewId, resourceId, tag, x, y, width, height);
  }

  @NotNull
  public String toString() {
    return "VapResourceClickEventMessage(viewId=" + this.viewId + ", resourceId=" + this.resourceId + ", tag=" + this.tag + ", x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
  }

  public int hashCode() {
    // Starts from the class hash, then folds in each field in constructor order as hash * 31 +
    // deepHashCode(field). Using MessageUtils here, as equals does, gives equal messages the same
    // hash, for example two messages whose x values are 0.0 and -0.0.
    return (((((((((((((VapResourceClickEventMessage.class.hashCode() * 31) + MessageUtils.INSTANCE.deepHashCode(this.viewId)) * 31) + MessageUtils.INSTANCE.deepHashCode(this.resourceId)) * 31) + MessageUtils.INSTANCE.deepHashCode(this.tag)) * 31) + MessageUtils.INSTANCE.deepHashCode(this.x)) * 31) + MessageUtils.INSTANCE.deepHashCode(this.y)) * 31) + MessageUtils.INSTANCE.deepHashCode(this.width)) * 31) + MessageUtils.INSTANCE.deepHashCode(this.height);
  }

  @NotNull
  public final List<Object> toList() {
    // This order must stay in step with fromList, because the list is the form VapMessageCodec
    // writes.
    return kotlin.collections.CollectionsKt.listOf(new Object[]{this.viewId, this.resourceId, this.tag, this.x, this.y, this.width, this.height});
  }

  public boolean equals(@Nullable Object obj) {
    if (obj == null || !Intrinsics.areEqual(obj.getClass(), VapResourceClickEventMessage.class)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    VapResourceClickEventMessage other = (VapResourceClickEventMessage) obj;
    // Compares field by field with MessageUtils.deepEquals and stops at the first mismatch, so NaN
    // coordinates match NaN and 0.0 matches -0.0.
    return MessageUtils.INSTANCE.deepEquals(this.viewId, other.viewId) && MessageUtils.INSTANCE.deepEquals(this.resourceId, other.resourceId) && MessageUtils.INSTANCE.deepEquals(this.tag, other.tag) && MessageUtils.INSTANCE.deepEquals(this.x, other.x) && MessageUtils.INSTANCE.deepEquals(this.y, other.y) && MessageUtils.INSTANCE.deepEquals(this.width, other.width) && MessageUtils.INSTANCE.deepEquals(this.height, other.height);
  }
}
