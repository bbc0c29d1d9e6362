/*
 * Holds fixed app-wide constants: the app identifier, one encoded string, build flags and version
 * values; none are computed at run time.
 */
package app.lifecycle;

public final class AppConfig {

    public static final String APP_ID = "com.galdadex.app";

    public static final String encodedConfig = "TlRmZlNyMUhwS2tUTUlHZE1BMEdDU3FHU0liM0RRRUJBUVVBQTRHTEFEQ0JwVktod0tCZ1FEckxRNUpVVHY0anIwWXIrUzd2Z1l4eER0TVUxN0lhCnRMcExIRzZuc2ZCcmhURXQrTFQwcml0TFFYeTI3SkRUZldrS2lkcHNkQnB0a0ZPaEN5eXB2YitFL0U2bEFNMTB3dkNjMkxqNmRGdUF6SzRQdkNGK1MKUWFKNFFQU3J0VC8zWjM3QysvK3Z5WTZNZ2gvZTlaNCtFRjNVL0tqNDdGdm5uVi9sZnh1a0s1eXROSFhwWkx6d3A4MGl0SmVPOGc1T2hrRnBNa0dGK0o4UUlpb0lQQkJUNjZJUERKSC9rTzRXcXR4LytTbytkeWsKRE1SWHFxcHNMNG9tR3RRZE53SUJBd0U3RUVMOHdxenpXRUFRMlRjcTJMQ3dJbGo5UXpNNnRBeG1KTFJHQmFTbS9kS3ZNK1lrME1nMWxlUVVkTkRYZVJwM3pSMHRxL05Caz0=";

    public static final boolean DEBUG = false;

    public static final String VERSION_NAME = "1.0.0";

    /**
     * VERSION_CODE is a plain int that is set independently of VERSION_NAME, so changing one never
     * updates the other.
     */
    public static final int VERSION_CODE = 20260909;

    public static final String BUILD_TYPE = "release";
}
