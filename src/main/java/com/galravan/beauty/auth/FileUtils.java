/*
 * Bridge to the native licence library. auth checks a licence for this app and answers 0 or one of
 * the codes below; createHandle then opens the session whose handle g the feature queries take.
 * Without the library soLoaded is false and nothing is authorized.
 */
package com.galravan.beauty.auth;

import android.content.Context;

public final class FileUtils {
    public static boolean soLoaded;

    static {
        try {
            System.loadLibrary("cmauth");
            soLoaded = true;
        } catch (Throwable e) {
            soLoaded = false;
        }
    }

    public final int licenceInvalid = 1;
    public final int licenceUnreadable = 2;
    public final int packageMismatch = 3;
    public final int signatureMismatch = 4;
    public final int licenceExpired = 5;
    public final int licenceFormatError = 6;

    /**
     * The native session handle, 0 until a licence check succeeds.
     */
    public long g;
    /**
     * The result of the last auth call; -1 until one has run.
     */
    public int authCode = -1;

    public long getHandle() {
        return g;
    }

    public void setHandle(long handle) {
        g = handle;
    }

    /**
     * True only after the native check passed and opened a session.
     */
    public boolean a() {
        return soLoaded && authCode == 0 && g != 0;
    }

    public native int auth(Context context, String licence);

    public native long createHandle();

    public native void release(long handle);

    public native boolean b(long handle, int type);

    public native boolean d(long handle, int type);

    public native boolean e(long handle, int type);

    public native boolean h(long handle, int type);

    public native boolean c(long handle);

    public native boolean f(long handle);

    public native boolean g(long handle);

    public native boolean i(long handle);

    public native boolean j(long handle);

    public native boolean k(long handle);

    public native boolean m(long handle);

    public native boolean n(long handle);

    public native boolean o(long handle);

    public native boolean p(long handle);
}
