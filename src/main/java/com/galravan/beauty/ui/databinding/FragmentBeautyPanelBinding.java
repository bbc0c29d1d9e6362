/*
 * Binds the views of the fragment_beauty_panel layout to typed final fields, so callers do not
 * repeat id lookups. Callers either inflate the layout through one of the inflate overloads or
 * pass an existing view to bind, and both paths end in bind. bind looks up sixteen ids under the
 * root in a fixed order. It builds the binding through the private constructor only when every
 * lookup succeeds, and otherwise throws. Once built, each field holds the view found for its id,
 * so the object is a fixed snapshot of one view tree.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.beauty.ui.R;
import com.galravan.ui.view.ProgressBar;

public final class FragmentBeautyPanelBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the incoming view to ConstraintLayout, so a layout whose
     * root is another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout beautyDialog;

    /**
     * Uses the ProgressBar from com.galravan.ui.view, not the Android widget; if the view at
     * beauty_seekbar is another class, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ProgressBar beautySeekbar;

    @NonNull
    public final TextView beautySeekbarTitle;

    /**
     * The binding only exposes this RecyclerView and tabRecyclerView; it sets no adapter or layout
     * manager on either.
     */
    @NonNull
    public final RecyclerView dataRecyclerView;

    /**
     * Same custom ProgressBar type as beautySeekbar, found at filter_seekbar.
     */
    @NonNull
    public final ProgressBar filterSeekbar;

    @NonNull
    public final TextView filterSeekbarTitle;

    @NonNull
    public final ImageView ivMore;

    /**
     * Held as a FrameLayout; the view at id llCurrent must be one, or the assignment in bind fails
     * with ClassCastException.
     */
    @NonNull
    public final FrameLayout llCurrent;

    @NonNull
    public final LinearLayout llTextureLayout;

    @NonNull
    public final ImageView renderCompare;

    @NonNull
    public final LinearLayout reset;

    @NonNull
    public final RecyclerView tabRecyclerView;

    /**
     * tvTexture1 to tvTexture3 and tvTextureCurrent are four separate TextViews, and bind checks
     * each one on its own id.
     */
    @NonNull
    public final TextView tvTexture1;

    @NonNull
    public final TextView tvTexture2;

    @NonNull
    public final TextView tvTexture3;

    @NonNull
    public final TextView tvTextureCurrent;

    /**
     * Private, and bind is its only caller, which calls it only after all sixteen lookups returned
     * non-null, so no field is ever null.
     */
    private FragmentBeautyPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout beautyDialog, @NonNull ProgressBar beautySeekbar,
            @NonNull TextView beautySeekbarTitle, @NonNull RecyclerView dataRecyclerView,
            @NonNull ProgressBar filterSeekbar, @NonNull TextView filterSeekbarTitle,
            @NonNull ImageView ivMore, @NonNull FrameLayout llCurrent,
            @NonNull LinearLayout llTextureLayout, @NonNull ImageView renderCompare,
            @NonNull LinearLayout reset, @NonNull RecyclerView tabRecyclerView,
            @NonNull TextView tvTexture1, @NonNull TextView tvTexture2, @NonNull TextView tvTexture3,
            @NonNull TextView tvTextureCurrent) {
        this.rootView = rootView;
        this.beautyDialog = beautyDialog;
        this.beautySeekbar = beautySeekbar;
        this.beautySeekbarTitle = beautySeekbarTitle;
        this.dataRecyclerView = dataRecyclerView;
        this.filterSeekbar = filterSeekbar;
        this.filterSeekbarTitle = filterSeekbarTitle;
        this.ivMore = ivMore;
        this.llCurrent = llCurrent;
        this.llTextureLayout = llTextureLayout;
        this.renderCompare = renderCompare;
        this.reset = reset;
        this.tabRecyclerView = tabRecyclerView;
        this.tvTexture1 = tvTexture1;
        this.tvTexture2 = tvTexture2;
        this.tvTexture3 = tvTexture3;
        this.tvTextureCurrent = tvTextureCurrent;
    }

    /**
     * Returns the same ConstraintLayout given to bind, typed more narrowly than the View that
     * ViewBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add it.
     */
    @NonNull
    public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root by hand. As a result, parent only
     * supplies layout params, and bind receives the layout's own root rather than parent.
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static FragmentBeautyPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_beauty_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing id throws only after the root is
        // already attached to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentBeautyPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before the lookup, so a break leaves id holding the failed one.
        // For example, if the view at filter_seekbar_title is absent, the first five lookups
        // succeed and id is then set to filter_seekbar_title, which is the name the exception
        // reports.
        missingId: {
            id = R.id.beauty_dialog;
            LinearLayout beautyDialog = ViewBindings.findChildViewById(rootView, id);
            if (beautyDialog == null) {
                break missingId;
            }

            // Lookups run in a fixed order; reordering them changes which id is reported when
            // several are missing, but not the result when all are present.
            id = R.id.beauty_seekbar;
            ProgressBar beautySeekbar = ViewBindings.findChildViewById(rootView, id);
            if (beautySeekbar == null) {
                break missingId;
            }

            id = R.id.beauty_seekbar_title;
            TextView beautySeekbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (beautySeekbarTitle == null) {
                break missingId;
            }

            id = R.id.data_recycler_view;
            RecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (dataRecyclerView == null) {
                break missingId;
            }

            id = R.id.filter_seekbar;
            ProgressBar filterSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (filterSeekbar == null) {
                break missingId;
            }

            id = R.id.filter_seekbar_title;
            TextView filterSeekbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (filterSeekbarTitle == null) {
                break missingId;
            }

            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.llCurrent;
            FrameLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
            if (llCurrent == null) {
                break missingId;
            }

            id = R.id.llTextureLayout;
            LinearLayout llTextureLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTextureLayout == null) {
                break missingId;
            }

            id = R.id.render_compare;
            ImageView renderCompare = ViewBindings.findChildViewById(rootView, id);
            if (renderCompare == null) {
                break missingId;
            }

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

            id = R.id.tvTexture1;
            TextView tvTexture1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTexture1 == null) {
                break missingId;
            }

            id = R.id.tvTexture2;
            TextView tvTexture2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTexture2 == null) {
                break missingId;
            }

            id = R.id.tvTexture3;
            TextView tvTexture3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTexture3 == null) {
                break missingId;
            }

            id = R.id.tvTextureCurrent;
            TextView tvTextureCurrent = ViewBindings.findChildViewById(rootView, id);
            if (tvTextureCurrent == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned views.
            return new FragmentBeautyPanelBinding((ConstraintLayout) rootView, beautyDialog,
                    beautySeekbar, beautySeekbarTitle, dataRecyclerView, filterSeekbar,
                    filterSeekbarTitle, ivMore, llCurrent, llTextureLayout, renderCompare, reset,
                    tabRecyclerView, tvTexture1, tvTexture2, tvTexture3, tvTextureCurrent);
        }
        // getResourceName turns the numeric id into its full name, in package:type/entry form, so
        // the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path, so callers get either a fully populated binding or
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
