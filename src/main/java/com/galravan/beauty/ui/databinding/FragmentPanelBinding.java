/*
 * Binds the two views of the fragment_panel layout, an ImageView at beauty and a FrameLayout at
 * panel, to final fields under a ConstraintLayout root. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up both ids in order and either builds the binding or
 * throws, naming the first id it could not find.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.beauty.ui.R;

public final class FragmentPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView beauty;

    @NonNull
    public final FrameLayout panel;

    private FragmentPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beauty,
            @NonNull FrameLayout panel) {
        this.rootView = rootView;
        this.beauty = beauty;
        this.panel = panel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned binding wraps the layout root, not parent;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPanelBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.beauty;
            ImageView beauty = ViewBindings.findChildViewById(rootView, id);
            if (beauty == null) {
                break missingId;
            }

            // Reached only when beauty was found; if panel is absent, id now holds panel and that
            // name is reported.
            id = R.id.panel;
            FrameLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new FragmentPanelBinding((ConstraintLayout) rootView, beauty, panel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
