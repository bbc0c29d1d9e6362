package com.galravan.beauty.filter;

/**
 * Sub-version choices of the beauty engine; modules pass the ordinal on as the version.
 */
public final class BeautyType {
    public enum RUDDYTYPE {
        RUDDY_V1, RUDDY_V2
    }

    public enum WHITETYPE {
        WHITE_V1, WHITE_V2, WHITE_V3
    }

    public enum FACELIFTTYPE {
        FACELIFT_V1, FACELIFT_V2
    }
}
