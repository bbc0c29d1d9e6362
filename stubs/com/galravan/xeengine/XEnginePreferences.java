// Stand-in for the outside 3D effect engine (not in the project, not rebuilt): its settings. The
// engine does not run here, so the application context handed over at init is not kept.
package com.galravan.xeengine;

import android.content.Context;

public final class XEnginePreferences {
    private XEnginePreferences() {
    }

    public static void setApplicationContext(Context context) {
    }
}
