// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): one camera frame for the
// detectors: pixel format, size, pixel bytes and row step; getFrame hands them to the CV library.
package com.galravan.camera.cv;

import com.cosmoscv.MMFrame;

public class CMFrameInfo {
    public int format;
    public int width;
    public int height;
    public byte[] dataPtr;
    public int dataLen;
    public int step_;
    private final MMFrame frame = new MMFrame();

    public MMFrame getFrame() {
        frame.format_ = format;
        frame.width_ = width;
        frame.height_ = height;
        frame.step_ = step_;
        frame.data_ptr_ = dataPtr;
        frame.data_len_ = dataLen;
        return frame;
    }
}
