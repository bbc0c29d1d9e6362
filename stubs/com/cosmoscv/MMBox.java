// Stand-in for the outside device CV library (not in the project, not rebuilt): one detected object or
// hand gesture box: class index and name, position and size.
package com.cosmoscv;

public class MMBox {
    public int class_index_;
    public String class_name_;
    public float x_;
    public float y_;
    public float width_;
    public float height_;
}
