package com.galravan.beauty.utils;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceInfoUtils {
    /**
     * A low device is one that the system marks as low on memory.
     */
    public static boolean isLowDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
