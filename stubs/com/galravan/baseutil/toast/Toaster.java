// Stand-in for the vendor's base utilities (not in the project): the toast helper. doEnable only
// keeps the context that toasts would be shown with; nothing is shown here.
package com.galravan.baseutil.toast;

import android.content.Context;

public final class Toaster {
    private static volatile Context context;

    private Toaster() {
    }

    public static void doEnable(Context appContext) {
        context = appContext;
    }
}
