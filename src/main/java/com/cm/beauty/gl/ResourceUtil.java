/*
 * Static string helpers: one reads a raw Android resource into a String, the other tests whether a
 * string contains any character outside printable ASCII.
 */
package com.cm.beauty.gl;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceUtil {

    public static String readRawResource(Context context, int resId) {
        InputStream in = context.getResources().openRawResource(resId);
        byte[] readBytes;
        try {
            // The buffer is sized from available() and filled with a single read. On IOException
            // the method returns an empty string.
            readBytes = new byte[in.available()];
            in.read(readBytes);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            readBytes = new byte[]{};
        }
        // Decodes with the platform default charset.
        return new String(readBytes);
    }

    public static boolean hasControlChars(String s) {
        boolean has = false;
        if (!TextUtils.isEmpty(s)) {
            char[] arry = s.toCharArray();
            for (char c : arry) {
                // Anything below space (32) or from 127 upward counts, so tabs, newlines and
                // accented letters all return true. Null or empty input returns false.
                if (c < 32 || c >= 127) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }
}
