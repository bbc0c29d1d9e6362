// Stand-in for the outside device CV library (not in the project, not rebuilt): the face detector. LoadModel
// reads the two model files and reports whether both could be read; ProcessFrame finds no face.
package com.cosmoscv.videoprocessor;

import com.cosmoscv.MMFrame;

import java.io.File;

public class VideoProcessor {
    public boolean LoadModel(String fdModelPath, String faModelPath) {
        byte[] fdModel = read(fdModelPath);
        byte[] faModel = read(faModelPath);
        return fdModel != null && faModel != null;
    }

    public void ProcessFrame(MMFrame frame, VideoParams params, VideoInfo info) {
        info.facesinfo_ = null;
        info.faces_attributes_ = null;
    }

    public void Release() {
    }

    private static byte[] read(String path) {
        try {
            return path == null ? null : java.nio.file.Files.readAllBytes(new File(path).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
