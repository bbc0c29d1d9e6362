// Stand-in for the outside device CV library (not in the project, not rebuilt): the face detector. LoadModel
// reads the two model files and reports whether both could be read; ProcessFrame keeps the frame
// and settings it is given and finds no face.
package com.cosmoscv.videoprocessor;

import com.cosmoscv.MMFrame;

import java.io.File;

public class VideoProcessor {
    private byte[] fdModel;
    private byte[] faModel;
    private MMFrame lastFrame;
    private VideoParams lastParams;

    public boolean LoadModel(String fdModelPath, String faModelPath) {
        fdModel = read(fdModelPath);
        faModel = read(faModelPath);
        return fdModel != null && faModel != null;
    }

    public void ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        lastFrame = frame;
        lastParams = params;
        info.facesinfo_ = null;
        info.faces_attributes_ = null;
    }

    public void Release() {
        fdModel = null;
        faModel = null;
        lastFrame = null;
        lastParams = null;
    }

    private static byte[] read(String path) {
        try {
            return path == null ? null : java.nio.file.Files.readAllBytes(new File(path).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
