/*
 * An empty abstract class; it declares no fields or methods.
 */
package com.cm.beauty.loader;

public abstract class ModelLoaderBase {
}
