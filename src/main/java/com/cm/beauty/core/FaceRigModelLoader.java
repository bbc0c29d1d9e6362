/*
 * Acts as the FaceRigHandler whose three model callbacks each turn one stored path into bytes
 * through readFile and throw rather than return null. The other callbacks keep no state, and the
 * feature callback returns an empty array.
 */
package com.cm.beauty.core;

import com.galravan.baseutil.log.CMLog;
import com.galravan.camera.util.FaceRigHandler;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileInputStream;

/**
 * Supplies the face rig, fd and fa model data read from the given file paths.
 */

public final class FaceRigModelLoader implements FaceRigHandler {

    public final String faceRigModelPath;
    public final String fdModelPath;
    public final String faModelPath;


    public FaceRigModelLoader(String faceRigModelPath, String fdModelPath, String faModelPath) {
        this.faceRigModelPath = faceRigModelPath;
        this.fdModelPath = fdModelPath;
        this.faModelPath = faModelPath;
    }


    /**
     * Returns null for a null or missing file. Otherwise it sizes the buffer by available() and
     * fills it with one read call. On a thrown error it passes the error to
     * CMLog.printErrStackTrace with the tag beauty-render and returns the buffer as it stood,
     * which is null if opening failed.
     */
    public final byte[] readFile(File file) {
        byte[] content = null;
        if (file == null) return null;
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
                content = new byte[inputStream.available()];
                inputStream.read(content);
            } catch (Throwable t) {
                CMLog.printErrStackTrace("beauty-render", t);
            } finally {
                // Closing is attempted even after a failure, and a failing close is ignored.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return content;
    }


    @NotNull
    @Override
    public byte[] onAssembleFaceRigFeature() {
        return new byte[0];
    }

    @Override
    public void onFaceDetect(int i) {

    }

    @Override
    public void onFaceRigStatusChanged(boolean b, @NotNull FaceRigAnim faceRigAnim) {
        // Beyond failing on a null faceRigAnim, this callback does nothing.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(faceRigAnim, "faceRig");
    }

    @Override
    public void onSaveFadeRigFeature(@NotNull byte[] bytes) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bytes, "data");

    }

    @NotNull
    @Override
    public byte[] onLoadFaModel() {
        byte[] content = readFile(new File(faModelPath));
        // A null from readFile, as for a missing file, becomes a thrown null pointer exception, so
        // callers never receive null.
        if (content == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        return content;
    }

    @NotNull
    @Override
    public byte[] onLoadFaceRigModel() {
        byte[] content = readFile(new File(faceRigModelPath));
        if (content == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        return content;
    }

    @NotNull
    @Override
    public byte[] onLoadFdModel() {
        byte[] content = readFile(new File(fdModelPath));
        if (content == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        return content;
    }

    @Override
    public void onStartFaceRigModel() {

    }

    @Override
    public void onStopFaceRigModel() {

    }
}
