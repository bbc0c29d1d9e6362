/*
 * Binds the item_beauty layout: a LinearLayout root holding a TextView at rate, two ImageViews at
 * type2_icon and type2_icon_border, and a TextView at type2_name. inflate produces the view and
 * passes it to bind, which checks the four ids in that order. bind returns a binding with every
 * field set, or throws with the name of the first id it could not find.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.beauty.ui.R;

public final class ItemBeautyBinding implements ViewBinding {
    /**
     * Root held as a LinearLayout; bind casts to it, so the layout root must be a LinearLayout or
     * binding fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rate;

    @NonNull
    public final ImageView type2Icon;

    @NonNull
    public final ImageView type2IconBorder;

    @NonNull
    public final TextView type2Name;

    private ItemBeautyBinding(@NonNull LinearLayout rootView, @NonNull TextView rate,
                              @NonNull ImageView type2Icon, @NonNull ImageView type2IconBorder,
                              @NonNull TextView type2Name) {
        this.rootView = rootView;
        this.rate = rate;
        this.type2Icon = type2Icon;
        this.type2IconBorder = type2IconBorder;
        this.type2Name = type2Name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent and attachToParent false, parent only shapes the layout params and the caller
     * attaches the view later; with attachToParent true, parent must not be null.
     */
    @NonNull
    public static ItemBeautyBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBeautyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rate;
            TextView rate = ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            id = R.id.type2_icon;
            ImageView type2Icon = ViewBindings.findChildViewById(rootView, id);
            if (type2Icon == null) {
                break missingId;
            }

            // The border and the icon are separate ImageViews, so both ids must be present for
            // bind to succeed.
            id = R.id.type2_icon_border;
            ImageView type2IconBorder = ViewBindings.findChildViewById(rootView, id);
            if (type2IconBorder == null) {
                break missingId;
            }

            id = R.id.type2_name;
            TextView type2Name = ViewBindings.findChildViewById(rootView, id);
            if (type2Name == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, so every field of the new binding
            // refers to a real view.
            return new ItemBeautyBinding((LinearLayout) rootView, rate, type2Icon, type2IconBorder,
                    type2Name);
        }
        // Reached from any break, with id holding whichever of the four lookups failed, turned
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
