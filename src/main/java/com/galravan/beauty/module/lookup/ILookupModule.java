/*
 * A lookup module: setEffect takes an effect file path, setIntensity its strength, and clear
 * resets it.
 */
package com.galravan.beauty.module.lookup;

import com.galravan.beauty.module.IModule;

public abstract class ILookupModule extends IModule {
    public abstract void setEffect(String abslutePath);

    public abstract void setIntensity(float intensity);

    public abstract void clear();
}
