// Stand-in for the vendor's base utilities (not in the project): posts tasks to the main thread.
package com.galravan.baseutil.thread;

import android.os.Handler;
import android.os.Looper;

public final class CMMainThreadExecutor {
    private CMMainThreadExecutor() {
    }

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
