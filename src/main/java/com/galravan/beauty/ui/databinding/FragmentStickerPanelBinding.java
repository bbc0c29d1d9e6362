/*
 * Binds four child views of the fragment_sticker_panel layout to final fields under a
 * ConstraintLayout root: two LinearLayouts at beauty_dialog and reset, and two RecyclerViews at
 * data_recycler_view and tab_recycler_view. inflate creates the tree and hands it to bind, which
 * checks the ids in that order. bind builds the binding only when all four are found, and
 * otherwise throws with the name of the first one missing. The four ids are the same R.id
 * constants the beauty panel binding looks up, but this class binds nothing else.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.beauty.ui.R;

public final class FragmentStickerPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout beautyDialog;

    @NonNull
    public final RecyclerView dataRecyclerView;

    @NonNull
    public final LinearLayout reset;

    @NonNull
    public final RecyclerView tabRecyclerView;

    /**
     * Private; bind is the only caller, and only after all four lookups returned non-null, so no
     * field is ever null.
     */
    private FragmentStickerPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout beautyDialog, @NonNull RecyclerView dataRecyclerView,
            @NonNull LinearLayout reset, @NonNull RecyclerView tabRecyclerView) {
        this.rootView = rootView;
        this.beautyDialog = beautyDialog;
        this.dataRecyclerView = dataRecyclerView;
        this.reset = reset;
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStickerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root; parent, if given, only
        // supplies layout params until addView attaches the root.
        View root = inflater.inflate(R.layout.fragment_sticker_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStickerPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.beauty_dialog;
            LinearLayout beautyDialog = ViewBindings.findChildViewById(rootView, id);
            if (beautyDialog == null) {
                break missingId;
            }

            id = R.id.data_recycler_view;
            RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (dataRecyclerView == null) {
                break missingId;
            }

            // For example, with beauty_dialog and data_recycler_view present but reset absent, the
            // block exits here with id set to reset.
            id = R.id.reset;
            LinearLayout reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.tab_recycler_view;
            RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tabRecyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new FragmentStickerPanelBinding((ConstraintLayout) rootView, beautyDialog,
                    dataRecyclerView, reset, tabRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
