/*
 * Robolectric tests of the generated view bindings. The first test inflates each layout and checks
 * that its views are present, have the expected exact classes and default text, and that a binding
 * inflated with attach true hangs under the given parent. The second builds a view tree by hand
 * without the panel view. Binding that tree fails with a message naming the missing id, and the
 * bind succeeds once the panel view is added.
 */
package com.galravan.beauty.ui.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.galravan.ui.view.ProgressBar;
import com.galravan.ui.view.TextViewCanSelect;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PanelBindingsTest {
    /**
     * Built from the Robolectric application context, so no activity is needed; JUnit makes a new
     * instance, and so a new inflater, for each test method.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void eachBindingInflatesItsLayoutWithItsViews() {
        FragmentPanelBinding panel = FragmentPanelBinding.inflate(inflater);
        assertNotNull(panel.beauty);
        // The panel container must be a direct child of the layout's root, not nested deeper.
        assertSame(panel.getRoot(), panel.panel.getParent());

        // Attaching to panel.panel adds the beauty layout's root to it, which the next line
        // checks.
        FragmentBeautyPanelBinding beauty = FragmentBeautyPanelBinding.inflate(inflater, panel.panel, true);
        assertSame(panel.panel, beauty.getRoot().getParent());
        // Comparing getClass rather than using instanceof proves the layout names this custom
        // ProgressBar itself, not a subclass of it.
        assertEquals(ProgressBar.class, beauty.beautySeekbar.getClass());
        assertEquals(ProgressBar.class, beauty.filterSeekbar.getClass());
        assertNotNull(beauty.tvTextureCurrent);
        assertNotNull(beauty.tabRecyclerView);

        FragmentStickerPanelBinding sticker = FragmentStickerPanelBinding.inflate(inflater);
        assertNotNull(sticker.reset);
        assertNotNull(sticker.dataRecyclerView);

        // With attach false, the parent only supplies layout params and the item is not added to
        // the list.
        ItemBeautyBinding item = ItemBeautyBinding.inflate(inflater, sticker.dataRecyclerView, false);
        assertNotNull(item.type2IconBorder);
        assertEquals("Smooth", item.type2Name.getText().toString());

        ItemTextBinding text = ItemTextBinding.inflate(inflater);
        assertEquals(TextViewCanSelect.class, text.type1Name.getClass());
    }

    @Test
    public void bindNamesTheFirstMissingView() {
        // The root holds only a view with the beauty id, so the required panel id cannot be found.
        ConstraintLayout root = new ConstraintLayout(RuntimeEnvironment.getApplication(), null);
        ImageView beauty = new ImageView(RuntimeEnvironment.getApplication());
        beauty.setId(com.galravan.beauty.ui.R.id.beauty);
        root.addView(beauty);
        try {
            FragmentPanelBinding.bind(root);
            // The AssertionError from fail is not a NullPointerException, so a bind that wrongly
            // succeeds still fails the test.
            fail("bound without a panel");
        } catch (NullPointerException expected) {
            assertEquals("Missing required view with ID: com.galdadex.app:id/panel", expected.getMessage());
        }
        FrameLayout panel = new FrameLayout(RuntimeEnvironment.getApplication());
        panel.setId(com.galravan.beauty.ui.R.id.panel);
        root.addView(panel);
        // Once a view with the panel id is present, bind returns that same view instance in its
        // field.
        assertSame(panel, FragmentPanelBinding.bind(root).panel);
    }
}
