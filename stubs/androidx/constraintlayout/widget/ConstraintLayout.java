// Stand-in for androidx.constraintlayout (not served): a plain container that lays out and draws
// its children as a FrameLayout does (no constraints); the beauty panel layouts use it as root.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
