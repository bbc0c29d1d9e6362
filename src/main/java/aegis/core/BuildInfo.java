/*
 * Build-time constants for this library: a release build with debugging off.
 */
package aegis.core;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.aegis.core";

    public static final String BUILD_TYPE = "release";
}
