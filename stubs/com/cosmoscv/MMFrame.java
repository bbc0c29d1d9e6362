// Stand-in for the outside device CV library (not in the project, not rebuilt): the frame handed to the
// video processor: pixel format, size, row step and the pixel bytes.
package com.cosmoscv;

public class MMFrame {
    public int format_;
    public int width_;
    public int height_;
    public int step_;
    public byte[] data_ptr_;
    public int data_len_;
}
