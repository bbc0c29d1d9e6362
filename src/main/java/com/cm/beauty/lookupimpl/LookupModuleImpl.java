package com.cm.beauty.lookupimpl;

import com.cm.beauty.loader.ModelLoaderBase;

/**
 * 查找表相关功能，合法性校验类
 */
public final class LookupModuleImpl extends ModelLoaderBase {
}
