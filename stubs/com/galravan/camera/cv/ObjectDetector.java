// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the object detector; it
// keeps the model path it is given and whether the file could be read.
package com.galravan.camera.cv;

import java.io.File;

public class ObjectDetector {
    private static final ObjectDetector INSTANCE = new ObjectDetector();
    private String modelPath;
    private boolean loaded;

    public static ObjectDetector getInstance() {
        return INSTANCE;
    }

    public synchronized boolean loadModel(String path) {
        modelPath = path;
        loaded = path != null && new File(path).canRead();
        return loaded;
    }
}
