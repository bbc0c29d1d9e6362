/*
 * Checks that SizedDrawable reports the width and height it was given instead of those of the
 * drawable it wraps, and that setting its bounds passes the same rectangle to the wrapped
 * drawable.
 */
package app.drawable;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.galdadex.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SizedDrawableTest {

    @Test
    public void reportsTheGivenSizeAndBoundsTheWrappedDrawable() {
        Drawable logo = RuntimeEnvironment.getApplication().getDrawable(R.drawable.bank_logo_cmb);
        SizedDrawable sized = new SizedDrawable(logo, 30, 12);
        // Shows that the wrapped drawable's own width of 48 differs from the 30 that SizedDrawable
        // reports.
        assertEquals(48, logo.getIntrinsicWidth());
        assertEquals(30, sized.getIntrinsicWidth());
        assertEquals(12, sized.getIntrinsicHeight());
        sized.setBounds(0, 0, sized.getIntrinsicWidth(), sized.getIntrinsicHeight());
        assertEquals(new Rect(0, 0, 30, 12), logo.getBounds());
    }
}
