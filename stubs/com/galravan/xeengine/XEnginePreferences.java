// Stand-in for the outside 3D effect engine (not in the project, not rebuilt): its settings,
// which keep the application context handed over at init.
package com.galravan.xeengine;

import android.content.Context;

public final class XEnginePreferences {
    private static volatile Context applicationContext;

    private XEnginePreferences() {
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
