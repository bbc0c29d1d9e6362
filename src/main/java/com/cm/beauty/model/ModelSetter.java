/*
 * Receives an array of model paths; the array may be null.
 */
package com.cm.beauty.model;

import org.jetbrains.annotations.Nullable;

public interface ModelSetter {

    void setModelPaths(@Nullable String[] paths);
}
