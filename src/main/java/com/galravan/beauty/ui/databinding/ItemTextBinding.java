/*
 * Binds the item_text layout, a LinearLayout root with a single TextViewCanSelect at type1_name,
 * to a final field. inflate builds the view and passes it to bind. bind returns the binding when
 * that one view is found, and throws naming type1_name when it is not.
 */
package com.galravan.beauty.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galravan.beauty.ui.R;
import com.galravan.ui.view.TextViewCanSelect;

public final class ItemTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the custom TextViewCanSelect from com.galravan.ui.view; the view at type1_name must
     * be that class, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final TextViewCanSelect type1Name;

    private ItemTextBinding(@NonNull LinearLayout rootView, @NonNull TextViewCanSelect type1Name) {
        this.rootView = rootView;
        this.type1Name = type1Name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing view.
        int id;
        missingId: {
            id = R.id.type1_name;
            TextViewCanSelect type1Name = ViewBindings.findChildViewById(rootView, id);
            if (type1Name == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new ItemTextBinding((LinearLayout) rootView, type1Name);
        }
        // Only one lookup exists, so a thrown message always names type1_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
