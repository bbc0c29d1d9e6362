// Stand-in for the vendor's base utilities (not in the project): the toast helper. Nothing is shown
// here, so doEnable keeps no context.
package com.galravan.baseutil.toast;

import android.content.Context;

public final class Toaster {
    private Toaster() {
    }

    public static void doEnable(Context appContext) {
    }
}
