/*
 * Reports the width and height given at construction as the intrinsic size, in place of the size
 * of the drawable passed to the superclass constructor.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
/**
 * A drawable wrapper that overrides the reported intrinsic width and height
 * of the wrapped {@link Drawable}.
 */
public class SizedDrawable extends DrawableWrapperCompat {

    public final int width;
    public final int height;

    // No range check is made, so any value, including zero or a negative one, is returned
    // unchanged by both getters.
    public SizedDrawable(
            @NonNull Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }
}
