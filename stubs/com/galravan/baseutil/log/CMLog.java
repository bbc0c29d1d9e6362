// Stand-in for the vendor's base utilities (not in the project): logs through android.util.Log
// when the message level is at least the level set (0 opens all levels, 7 and above close them).
package com.galravan.baseutil.log;

import android.util.Log;

public final class CMLog {
    private static volatile int level = Log.INFO;
    private static volatile boolean openStackInfo;

    private CMLog() {
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void setOpenStackInfo(boolean open) {
        openStackInfo = open;
    }

    public static void printErrStackTrace(String tag, Throwable error) {
        if (Log.ERROR < level) {
            return;
        }
        String message = String.valueOf(error);
        if (openStackInfo) {
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            if (stack.length > 3) {
                message = stack[3] + " " + message;
            }
        }
        Log.e(tag, message, error);
    }
}
