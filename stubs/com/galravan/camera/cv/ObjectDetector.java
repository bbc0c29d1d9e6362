// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): the object detector;
// loadModel reports whether the model file could be read.
package com.galravan.camera.cv;

import java.io.File;

public class ObjectDetector {
    private static final ObjectDetector INSTANCE = new ObjectDetector();

    public static ObjectDetector getInstance() {
        return INSTANCE;
    }

    public boolean loadModel(String path) {
        return path != null && new File(path).canRead();
    }
}
