/*
 * Holds one reported event: a required name and three optional, mutable extension strings, with
 * value equality. Equality, hash and the text form all cover the four fields. The two helpers take
 * a bit mask that chooses which arguments are replaced: copy$default replaces them with this
 * event's current values, and the masked constructor replaces them with empty strings.
 */
package app.aegis;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AegisEvent {

    @NotNull
    public final String name;

    @Nullable
    public String ext1;

    @Nullable
    public String ext2;

    @Nullable
    public String ext3;


    /**
     * Only name is null-checked, and a null name makes checkNotNullParameter throw; the extension
     * fields accept null.
     */
    public AegisEvent(@NotNull String name, @Nullable String ext1, @Nullable String ext2, @Nullable String ext3) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.ext1 = ext1;
        this.ext2 = ext2;
        this.ext3 = ext3;
    }

    /**
     * copy 参数可选
     */
    public static AegisEvent copy$default(AegisEvent aegisEvent, String str, String str2, String str3, String str4, int i10, Object obj) {
        // Bit 1 selects name, bit 2 ext1, bit 4 ext2 and bit 8 ext3; for example, mask 6 keeps
        // ext1 and ext2 from aegisEvent and takes the name and ext3 from str and str4.
        if ((i10 & 1) != 0) {
            str = aegisEvent.name;
        }
        if ((i10 & 2) != 0) {
            str2 = aegisEvent.ext1;
        }
        if ((i10 & 4) != 0) {
            str3 = aegisEvent.ext2;
        }
        if ((i10 & 8) != 0) {
            str4 = aegisEvent.ext3;
        }
        return aegisEvent.copy(str, str2, str3, str4);
    }


    @NotNull
    public final String component1() {
        return this.name;
    }

    @Nullable
    public final String component2() {
        return this.ext1;
    }

    @Nullable
    public final String component3() {
        return this.ext2;
    }

    @Nullable
    public final String component4() {
        return this.ext3;
    }

    @NotNull
    public final AegisEvent copy(@NotNull String name, @Nullable String ext1, @Nullable String ext2, @Nullable String ext3) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new AegisEvent(name, ext1, ext2, ext3);
    }


    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference returns true at once; otherwise the other object must be an
        // AegisEvent, and all four fields are compared with the null-tolerant areEqual.
        if (this != obj) {
            if (obj instanceof AegisEvent) {
                AegisEvent aegisEvent = (AegisEvent) obj;
                if (!Intrinsics.areEqual(this.name, aegisEvent.name) || !Intrinsics.areEqual(this.ext1, aegisEvent.ext1) || !Intrinsics.areEqual(this.ext2, aegisEvent.ext2) || !Intrinsics.areEqual(this.ext3, aegisEvent.ext3)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String str = this.name;
        // Computes ((h(name)*31 + h(ext1))*31 + h(ext2))*31 + h(ext3), with a null field counted
        // as 0, so equal events always get equal hashes.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.ext1;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.ext2;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.ext3;
        return result3 + (str4 != null ? str4.hashCode() : 0);
    }


    @Override
    @NotNull
    public String toString() {
        return "AegisEvent(name=" + this.name + ", ext1=" + this.ext1 + ", ext2=" + this.ext2 + ", ext3=" + this.ext3 + ")";
    }

    @Nullable
    public final String getExt1() {
        return this.ext1;
    }

    public final void setExt1(@Nullable String str) {
        this.ext1 = str;
    }

    @Nullable
    public final String getExt2() {
        return this.ext2;
    }

    public final void setExt2(@Nullable String str) {
        this.ext2 = str;
    }

    @Nullable
    public final String getExt3() {
        return this.ext3;
    }

    public final void setExt3(@Nullable String str) {
        this.ext3 = str;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    /**
     * 默认参数构造：掩码中未传入的扩展字段取空字符串
     */
    public AegisEvent(String name, String ext1, String ext2, String ext3, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is not consulted, so the name is always taken as passed and then null-checked by
        // the main constructor; mask 12 gives "" for ext2 and ext3 and keeps the given ext1.
        this(name, (mask & 2) != 0 ? "" : ext1, (mask & 4) != 0 ? "" : ext2, (mask & 8) != 0 ? "" : ext3);
    }

}
