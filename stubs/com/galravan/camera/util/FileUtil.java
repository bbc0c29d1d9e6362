// Stand-in for the outside camera/CV/GL engine (not in the project, not rebuilt): file helpers; readString
// reads a whole file as UTF-8 text.
package com.galravan.camera.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    private FileUtil() {
    }

    public static String readString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
