// Example: inflates the five beauty panel bindings as a fragment of another program would, nests
// the sticker panel and one item of each kind in the panel, lays the tree out and prints the views.
package examples;

import android.view.LayoutInflater;
import android.view.View;
import com.galravan.beauty.ui.databinding.FragmentBeautyPanelBinding;
import com.galravan.beauty.ui.databinding.FragmentPanelBinding;
import com.galravan.beauty.ui.databinding.FragmentStickerPanelBinding;
import com.galravan.beauty.ui.databinding.ItemBeautyBinding;
import com.galravan.beauty.ui.databinding.ItemTextBinding;
import org.robolectric.RuntimeEnvironment;

public final class BeautyPanelsExample {
    public static void main(String[] args) {
        // Views are inflated from Robolectric's application, so ids and layouts resolve against
        // the app's resources.
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The outer panel is inflated without a parent. Its panel view is the container that both
        // sub-panels attach to, and its root is what gets measured.
        FragmentPanelBinding panel = FragmentPanelBinding.inflate(inflater);
        FragmentBeautyPanelBinding beauty = FragmentBeautyPanelBinding.inflate(inflater, panel.panel, true);
        FragmentStickerPanelBinding sticker = FragmentStickerPanelBinding.inflate(inflater, panel.panel, true);
        // Each item is attached straight into a recycler view of the panel inflated just above it,
        // so it is laid out with the tree and not through an adapter.
        ItemBeautyBinding item = ItemBeautyBinding.inflate(inflater, beauty.dataRecyclerView, true);
        ItemTextBinding text = ItemTextBinding.inflate(inflater, sticker.tabRecyclerView, true);

        View root = panel.getRoot();
        // Measuring at exactly 1080 by 1920 and then laying out fills in every width, height and
        // position printed below. Before a layout pass these read as 0.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print("fragment_panel", panel.getRoot(), panel.beauty, panel.panel);
        print("fragment_beauty_panel", beauty.getRoot(), beauty.beautyDialog, beauty.beautySeekbar,
                beauty.beautySeekbarTitle, beauty.filterSeekbar, beauty.llCurrent, beauty.tvTextureCurrent,
                beauty.ivMore, beauty.llTextureLayout, beauty.tvTexture1, beauty.renderCompare, beauty.reset,
                beauty.dataRecyclerView, beauty.tabRecyclerView);
        print("fragment_sticker_panel", sticker.getRoot(), sticker.beautyDialog, sticker.dataRecyclerView,
                sticker.reset, sticker.tabRecyclerView);
        print("item_beauty", item.getRoot(), item.rate, item.type2Icon, item.type2IconBorder, item.type2Name);
        print("item_text", text.getRoot(), text.type1Name);
    }

    /**
     * Prints one row per view: the resource entry name of its id, its class, its size, its left
     * and top relative to its parent, and for a TextView its text.
     */
    private static void print(String layout, View... views) {
        System.out.println(layout + ":");
        for (View view : views) {
            // Views with no id are shown as (root), because asking Resources for the entry name of
            // View.NO_ID throws NotFoundException.
            String id = view.getId() == View.NO_ID ? "(root)" : view.getResources().getResourceEntryName(view.getId());
            String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
            // The fixed widths keep the columns lined up: the id is padded to 20, the class to 42,
            // and the size is printed as right-aligned width by left-aligned height.
            System.out.printf("  %-20s %-42s %4dx%-4d at %d,%d%s%n", id, view.getClass().getName(),
                    view.getWidth(), view.getHeight(), view.getLeft(), view.getTop(), text);
        }
    }
}
