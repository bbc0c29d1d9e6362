/*
 * Drives the lookup-table effect on the engine filter inherited from ILookupModule. Each public
 * method first forces creation of the lazily held LookupModuleImpl through getImpl. It then acts
 * only when GestureSupport.INSTANCE.isLookupEnabled() is true and the engine filter is non-null;
 * otherwise the call changes nothing. setEffect registers a library path and the lookup directory,
 * setIntensity forwards the strength, and clear and removeModule drop the current lookup.
 */
package com.cm.beauty.lookup;

import android.util.Log;

import com.cm.beauty.core.GestureSupport;
import com.cm.beauty.lookupimpl.LookupModuleImpl;
import com.galravan.beauty.module.lookup.ILookupModule;
import com.galravan.camera.mask.LightningEngineFilter;

import java.io.File;
import java.util.List;

import androidx.annotation.FloatRange;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class LookupModule extends ILookupModule {


    @Override
    public void setEffect(@NotNull String abslutePath) {
        Intrinsics.checkParameterIsNotNull(abslutePath, "abslutePath");

        // resolves the lazily created lookup level before the check
        getImpl();
        if (GestureSupport.INSTANCE.isLookupEnabled()) {
            List<String> list = StringsKt.split(abslutePath, new String[]{File.separator},
                    false, 0);
            // Fewer than three entries in the list returned by StringsKt.split counts as a bad
            // directory layout: the error is logged and no filter state changes.
            if (list.size() < 3) {
                Log.e("beauty-render", "lookup resource dir structure error,check please!!!");
                return;
            }
            // The lookup directory is the last two list entries joined by File.separator. For a
            // list ending in "lut", "pink" it becomes "lut" + separator + "pink", and this
            // relative value is what setLookup0Path receives below.
            String lookupDir =
                    list.get(list.size() - 2) + File.separator + list.get(list.size() - 1);

            // The library path from StringsKt.removeSuffix is added before the lookup path is set,
            // and the filter is fetched again for each of the two steps.
            LightningEngineFilter engineFilter = getLightningEngineFilter();
            if (engineFilter != null) {
                String filterPath = StringsKt.removeSuffix(abslutePath, lookupDir);
                engineFilter.addLibraryPath(filterPath);
            }

            engineFilter = getLightningEngineFilter();
            if (engineFilter != null) {
                engineFilter.setLookup0Path(lookupDir);
            }
        }
    }

    @Override
    public void setIntensity(@FloatRange(from = 0.0, to = 1.0) float intensity) {
        // The value goes to setLookup0Intensity unchanged; no clamping happens here.
        getImpl();
        if (GestureSupport.INSTANCE.isLookupEnabled()) {
            LightningEngineFilter engineFilter = getLightningEngineFilter();
            if (engineFilter != null) {
                engineFilter.setLookup0Intensity(intensity);
            }
        }
    }

    @Override
    public void clear() {
        getImpl();
        LightningEngineFilter engineFilter;
        if (GestureSupport.INSTANCE.isLookupEnabled()) {
            engineFilter = getLightningEngineFilter();
            if (engineFilter != null) {
                engineFilter.clearLookup();
            }
        }
    }

    @Override
    public void removeModule() {
        getImpl();
        LightningEngineFilter engineFilter;
        if (GestureSupport.INSTANCE.isLookupEnabled()) {
            engineFilter = getLightningEngineFilter();
            if (engineFilter != null) {
                engineFilter.clearLookup();
            }
        }
        // The lookup is cleared before the base class removes the module; when lookups are
        // disabled only the base removal runs.
        super.removeModule();
    }

    /**
     * Returns the single LookupModuleImpl held by lookupAuthLazy, creating it through
     * LookupModuleImplFactory on the first call; later calls return the same instance.
     */
    public final LookupModuleImpl getImpl() {
        Lazy lazy = lookupAuthLazy;
        KProperty property = lookupLevelProperties[0];
        return (LookupModuleImpl)lazy.getValue();
    }


    /**
     * Property metadata for the lazy read in getImpl; it holds one entry.
     */
    public static final KProperty[] lookupLevelProperties = new KProperty[] {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LookupModule.class), "lookupLevel", "getLookupLevel()Lcom/galravan/beauty/module/lookup/auth/LookupAuth;"))};
    public final Lazy lookupAuthLazy;

    public LookupModule() {
        this.lookupAuthLazy = LazyKt.lazy(LookupModuleImplFactory.INSTANCE);
    }
}
