/*
 * A makeup module contract: addMakeup takes a package path, setValue and removeMakeup act on one
 * MakeupType, and the plugin's clear call uses clear.
 */
package com.galravan.beauty.module.makeup;

import com.galravan.beauty.module.IModule;
import com.galravan.beauty.module.beauty.MakeupType;

public abstract class IMakeupBeautyModule extends IModule {
    /**
     * These five values, 0 through 4, are what changeLipTextureType takes.
     */
    public static final int LIP_TEXTURE_TYPE_DEFAULT = 0;
    public static final int LIP_TEXTURE_TYPE_NATURAL = 1;
    public static final int LIP_TEXTURE_TYPE_FROG = 2;
    public static final int LIP_TEXTURE_TYPE_MIRROR = 3;
    public static final int LIP_TEXTURE_TYPE_FLASH = 4;

    public abstract void addMakeup(String path);

    public abstract void setValue(MakeupType type, float value);

    public abstract void removeMakeup(MakeupType type);

    public abstract void changeLipTextureType(int lipTextureType);

    public abstract void clear();
}
