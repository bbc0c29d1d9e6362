// Stand-in for androidx.viewbinding (not served): a generated binding of a layout, which hands
// out the root view of the tree it binds.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
