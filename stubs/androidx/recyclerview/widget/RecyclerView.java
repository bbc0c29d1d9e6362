// Stand-in for androidx.recyclerview (not served): a plain container that lays out and draws its
// children as a FrameLayout does (no adapter or recycling); the beauty panel layouts hold it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RecyclerView extends FrameLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
