// Stand-in for the vendor's base utilities (not in the project): keeps the application context
// that the beauty SDK hands over in init, for the SDK's classes to read back.
package com.galravan.baseutil.app;

import android.content.Context;

public final class AppContext {
    private static volatile Context context;

    private AppContext() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
