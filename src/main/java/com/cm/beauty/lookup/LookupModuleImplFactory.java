/*
 * Stateless singleton Function0 that builds a new LookupModuleImpl on each invoke; LookupModule
 * wraps it in a lazy, so each module creates exactly one.
 */
package com.cm.beauty.lookup;

import com.cm.beauty.lookupimpl.LookupModuleImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LookupModuleImplFactory extends Lambda implements Function0 {
    public static final com.cm.beauty.lookup.LookupModuleImplFactory INSTANCE = new com.cm.beauty.lookup.LookupModuleImplFactory();

    @Override
    public final Object invoke() {
        return new LookupModuleImpl();
    }

    public LookupModuleImplFactory() {
        super(0);
    }

}
