/*
 * A sticker module: addMaskModel loads a file and reports through MaskLoadCallback, and the
 * plugin's clear uses clear.
 */
package com.galravan.beauty.module.sticker;

import com.galravan.beauty.module.IModule;

import java.io.File;

public abstract class IStickerModule extends IModule {
    public abstract void addMaskModel(File faceMaskFilePath, MaskLoadCallback callback);

    public abstract void clear();
}
