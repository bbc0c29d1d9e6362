// Stand-in for the vendor's slider view (not in the project): a plain horizontal progress bar that
// lays out and draws as android.widget.ProgressBar does; the beauty panel layout holds two.
package com.galravan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class ProgressBar extends android.widget.ProgressBar {
    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
