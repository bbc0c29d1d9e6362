// Stand-in for androidx.fragment (not served): the activity base that Flutter's fragment activity
// and the login plugin use; it adds nothing to android.app.Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
