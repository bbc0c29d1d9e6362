/*
 * Declares a final subclass of ModelLoaderBase that adds no members of its own.
 */
package com.cm.beauty.features;

import com.cm.beauty.loader.ModelLoaderBase;

public final class MicroFeatureMap extends ModelLoaderBase {}
