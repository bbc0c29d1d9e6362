/*
 * Identity and environment of the app user that Aegis attaches to a session: app id, the device id
 * stored as aid, uin, app version, a debug flag and the network type. appId and aid are fixed at
 * construction, and the other four have setters. Aegis.setUin writes uin through the instance held
 * by the current AegisConfig. Equality and hashing read all six fields, including the mutable
 * ones, so the hash changes whenever a setter runs.
 */
package aegis.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserConfig {
    @NotNull
    public final String appId;
    @NotNull
    public final String aid;
    @NotNull
    public String uin;
    @NotNull
    public String version;
    public boolean isDebug;
    @NotNull
    public NetType netType;

    @NotNull
    public final String getAppId() {
        return this.appId;
    }

    @NotNull
    public final String getAid() {
        return this.aid;
    }

    @NotNull
    public final String getUin() {
        return this.uin;
    }

    @NotNull
    public final String getVersion() {
        return this.version;
    }

    public final boolean isDebugMode() {
        return this.isDebug;
    }

    @NotNull
    public final NetType getNetType() {
        return this.netType;
    }

    /**
     * All four strings and netType must be non-null, though empty strings are accepted; the
     * default-argument constructor relies on that for uin and version.
     */
    public UserConfig(@NotNull String appid, @NotNull String aid, @NotNull String uin, @NotNull String version, boolean isDebug, @NotNull NetType netType) {
        Intrinsics.checkNotNullParameter(appid, "appid");
        Intrinsics.checkNotNullParameter(aid, "aid");
        Intrinsics.checkNotNullParameter(uin, "uin");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(netType, "netType");
        this.appId = appid;
        this.aid = aid;
        this.uin = uin;
        this.version = version;
        this.isDebug = isDebug;
        this.netType = netType;
    }

    /**
     * Only this setter is reached from Aegis, through setUin.
     */
    public final void setUin(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.uin = str;
    }

    public final void setVersion(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.version = str;
    }

    public final void setDebug(boolean z) {
        this.isDebug = z;
    }

    public final void setNetType(@NotNull NetType netType) {
        Intrinsics.checkNotNullParameter(netType, "<set-?>");
        this.netType = netType;
    }

    @NotNull
    public final String component1() {
        return this.appId;
    }

    @NotNull
    public final String component2() {
        return this.aid;
    }

    @NotNull
    public final String component3() {
        return this.uin;
    }

    @NotNull
    public final String component4() {
        return this.version;
    }

    public final boolean component5() {
        return this.isDebug;
    }

    @NotNull
    public final NetType component6() {
        return this.netType;
    }

    /**
     * Every field must be passed; unlike the default-argument constructor, this applies no
     * defaults.
     */
    @NotNull
    public final UserConfig copy(@NotNull String appid, @NotNull String aid, @NotNull String uin, @NotNull String version, boolean isDebug, @NotNull NetType netType) {
        Intrinsics.checkNotNullParameter(appid, "appid");
        Intrinsics.checkNotNullParameter(aid, "aid");
        Intrinsics.checkNotNullParameter(uin, "uin");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(netType, "netType");
        return new UserConfig(appid, aid, uin, version, isDebug, netType);
    }

    @Override
    @NotNull
    public String toString() {
        // Printed as AegisUserConfig, and appId appears under the key appid.
        return "AegisUserConfig(appid=" + this.appId + ", aid=" + this.aid + ", uin=" + this.uin + ", version=" + this.version + ", isDebug=" + this.isDebug + ", netType=" + this.netType + ")";
    }

    @Override
    public int hashCode() {
        String str = this.appId;
        int result = 31 * (str != null ? str.hashCode() : 0);
        String str2 = this.aid;
        int result2 = 31 * (result + (str2 != null ? str2.hashCode() : 0));
        String str3 = this.uin;
        int result3 = 31 * (result2 + (str3 != null ? str3.hashCode() : 0));
        String str4 = this.version;
        int result4 = 31 * (result3 + (str4 != null ? str4.hashCode() : 0));
        // isDebug contributes 1 when true and 0 when false, like the other boolean-folding
        // hashCodes in this package.
        int i = this.isDebug ? 1 : 0;
        int result5 = 31 * (result4 + i);
        NetType netType = this.netType;
        return result5 + (netType != null ? netType.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof UserConfig) {
                UserConfig that = (UserConfig) other;
                return Intrinsics.areEqual(this.appId, that.appId) && Intrinsics.areEqual(this.aid, that.aid) && Intrinsics.areEqual(this.uin, that.uin) && Intrinsics.areEqual(this.version, that.version) && this.isDebug == that.isDebug && Intrinsics.areEqual(this.netType, that.netType);
            }
            return false;
        }
        return true;
    }

    /**
     * Default-argument form. Bit 4 of i picks "" for uin, 8 picks "" for version, 16 picks false
     * for isDebug and 32 picks NetType.other. Bits 1 and 2 do nothing, so appId and aid are always
     * taken as given. Example: i = 60, as in Aegis.init, applies all four defaults, while i = 4
     * replaces only uin.
     */
    public UserConfig(String appid, String aid, String uin, String version, boolean isDebug, NetType netType, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(appid, aid, (i & 4) != 0 ? "" : uin, (i & 8) != 0 ? "" : version, (i & 16) != 0 ? false : isDebug, (i & 32) != 0 ? NetType.other : netType);
    }
}
