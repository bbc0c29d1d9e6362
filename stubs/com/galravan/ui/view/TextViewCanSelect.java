// Stand-in for the vendor's selectable text view (not in the project): a plain TextView that lays
// out and draws as its base class does; the item_text layout holds it.
package com.galravan.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCanSelect extends TextView {
    public TextViewCanSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
