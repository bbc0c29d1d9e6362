/*
 * Holds the built-in beauty presets: each AutoBeautyType style maps to its own table of
 * SimpleBeautyType strengths. The constructor fills the outer map by running the five loaders.
 * Each loader creates an inner map, stores it under its style key, and then writes that preset's
 * values into it. getPreset then hands back the stored inner map for a style. Calling a loader
 * again replaces that style's table with a new map.
 */
package com.cm.beauty.presets;

import com.galravan.beauty.module.beauty.AutoBeautyType;
import com.galravan.beauty.module.beauty.SimpleBeautyType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BeautyPresets {
    /**
     * Outer key is the preset style; each inner map holds per-type strengths. The field is public,
     * so any holder can change the tables that getPreset later returns.
     */
    @NotNull
    public HashMap<AutoBeautyType, HashMap<SimpleBeautyType, Float>> presets;

    public BeautyPresets() {
        // Five is only a sizing hint for the five loaders below; the map grows if more entries are
        // added.
        presets = new HashMap(5);
        // Each loader writes under a different style constant, so the order of these five calls
        // does not change the final contents.
        loadNaturalPreset();
        loadCutePreset();
        loadGoddessPreset();
        loadPurewhitePreset();
        loadNullPreset();
    }

    public final void loadCutePreset() {
        // The raw Map cast is needed because preset is declared as Map while the outer map's value
        // type is HashMap. The table is stored before it is filled, and the puts below are still
        // visible through presets because it is the same object.
        Map<SimpleBeautyType, Float> preset = new HashMap(16);
        ((Map) presets).put(AutoBeautyType.AUTOBEAUTY_CUTE, preset);
        preset.put(SimpleBeautyType.SKIN_SMOOTH, 0.46F);
        preset.put(SimpleBeautyType.SKIN_WHITENING, 0.52F);
        preset.put(SimpleBeautyType.RUDDY, 0.68F);
        preset.put(SimpleBeautyType.BIG_EYE, 0.5F);
        preset.put(SimpleBeautyType.THIN_FACE, 0.25F);
        preset.put(SimpleBeautyType.FACE_WIDTH, 0.29F);
        preset.put(SimpleBeautyType.SHORTEN_FACE, 0.81F);
        preset.put(SimpleBeautyType.EYE_HEIGHT, 0.35F);
        preset.put(SimpleBeautyType.EYE_BRIGHT, 0.6F);
        preset.put(SimpleBeautyType.TEETH_WHITE, 0.6F);
        preset.put(SimpleBeautyType.NOSE_SIZE, 0.1F);
        // Strengths are not limited to 0..1: this preset uses -0.09F here and -0.2F for EYE_TILT,
        // while FOREHEAD goes up to 1.0F.
        preset.put(SimpleBeautyType.JAW_SHAPE, -0.09F);
        preset.put(SimpleBeautyType.EYE_DISTANCE, 0.09F);
        preset.put(SimpleBeautyType.MOUTH_SIZE, 0.39F);
        preset.put(SimpleBeautyType.FOREHEAD, 1.0F);
        preset.put(SimpleBeautyType.EYE_TILT, -0.2F);
    }

    public final void loadGoddessPreset() {
        // Sixteen entries, including several shape types such as CHIN_LENGTH and NOSE_WIDTH that
        // the natural and pure-white presets leave out.
        Map<SimpleBeautyType, Float> preset = new HashMap(16);
        ((Map) presets).put(AutoBeautyType.AUTOBEAUTY_GODDESS, preset);
        preset.put(SimpleBeautyType.SKIN_SMOOTH, 0.55F);
        preset.put(SimpleBeautyType.SKIN_WHITENING, 0.52F);
        preset.put(SimpleBeautyType.RUDDY, 0.59F);
        preset.put(SimpleBeautyType.BIG_EYE, 0.49F);
        preset.put(SimpleBeautyType.THIN_FACE, 0.65F);
        preset.put(SimpleBeautyType.FACE_WIDTH, 0.31F);
        preset.put(SimpleBeautyType.SHORTEN_FACE, 0.2F);
        preset.put(SimpleBeautyType.SKIN_SMOOTHING_EYES, 1.0F);
        preset.put(SimpleBeautyType.EYE_BRIGHT, 0.8F);
        preset.put(SimpleBeautyType.TEETH_WHITE, 0.8F);
        preset.put(SimpleBeautyType.NOSE_SIZE, 0.1F);
        preset.put(SimpleBeautyType.JAW_SHAPE, 0.36F);
        preset.put(SimpleBeautyType.CHIN_LENGTH, 0.12F);
        preset.put(SimpleBeautyType.NOSE_WIDTH, 0.51F);
        preset.put(SimpleBeautyType.EYE_DISTANCE, 0.45F);
        preset.put(SimpleBeautyType.MOUTH_SIZE, 0.56F);
    }

    public final void loadNaturalPreset() {
        // Types this preset does not list have no key in its table, so a lookup for them returns
        // null rather than 0.
        Map<SimpleBeautyType, Float> preset = new HashMap(9);
        ((Map) presets).put(AutoBeautyType.AUTOBEAUTY_NATURAL, preset);
        preset.put(SimpleBeautyType.SKIN_SMOOTH, 0.33F);
        preset.put(SimpleBeautyType.BIG_EYE, 0.25F);
        preset.put(SimpleBeautyType.THIN_FACE, 0.4F);
        preset.put(SimpleBeautyType.NOSE_SIZE, 0.4F);
        preset.put(SimpleBeautyType.EYE_BRIGHT, 0.4F);
        preset.put(SimpleBeautyType.TEETH_WHITE, 0.4F);
        preset.put(SimpleBeautyType.SKIN_WHITENING, 0.52F);
        preset.put(SimpleBeautyType.RUDDY, 0.5F);
        preset.put(SimpleBeautyType.NOSE_SIZE, 0.3F);
    }

    public final void loadNullPreset() {
        // Writes 0.0F for each of the 26 types it lists, so applying this table sets each of those
        // types to zero strength.
        Map<SimpleBeautyType, Float> preset = new HashMap(26);
        ((Map) presets).put(AutoBeautyType.AUTOBEAUTY_NULL, preset);
        preset.put(SimpleBeautyType.SKIN_SMOOTH, 0.0F);
        preset.put(SimpleBeautyType.SKIN_WHITENING, 0.0F);
        preset.put(SimpleBeautyType.RUDDY, 0.0F);
        preset.put(SimpleBeautyType.BIG_EYE, 0.0F);
        preset.put(SimpleBeautyType.THIN_FACE, 0.0F);
        preset.put(SimpleBeautyType.FACE_WIDTH, 0.0F);
        preset.put(SimpleBeautyType.EYE_HEIGHT, 0.0F);
        preset.put(SimpleBeautyType.SHORTEN_FACE, 0.0F);
        preset.put(SimpleBeautyType.SKIN_SMOOTHING_EYES, 0.0F);
        preset.put(SimpleBeautyType.NASOLABIAL_FOLDS, 0.0F);
        preset.put(SimpleBeautyType.NOSE_SIZE, 0.0F);
        preset.put(SimpleBeautyType.FOREHEAD, 0.0F);
        preset.put(SimpleBeautyType.EYE_TILT, 0.0F);
        preset.put(SimpleBeautyType.JAW_SHAPE, 0.0F);
        preset.put(SimpleBeautyType.CHIN_LENGTH, 0.0F);
        preset.put(SimpleBeautyType.NOSE_WIDTH, 0.0F);
        preset.put(SimpleBeautyType.EYE_DISTANCE, 0.0F);
        preset.put(SimpleBeautyType.MOUTH_SIZE, 0.0F);
        preset.put(SimpleBeautyType.NOSE_LIFT, 0.0F);
        preset.put(SimpleBeautyType.NOSE_RIDGE_WIDTH, 0.0F);
        preset.put(SimpleBeautyType.NOSE_TIP_SIZE, 0.0F);
        preset.put(SimpleBeautyType.LIP_THICKNESS, 0.0F);
        preset.put(SimpleBeautyType.EYE_BRIGHT, 0.0F);
        preset.put(SimpleBeautyType.TEETH_WHITE, 0.0F);
        preset.put(SimpleBeautyType.CHEEKBONE_WIDTH, 0.0F);
        preset.put(SimpleBeautyType.JAW_WIDTH, 0.0F);
    }

    public final void loadPurewhitePreset() {
        // Matches the natural preset's skin smoothing and eye and face shaping values, but uses
        // stronger whitening, eye-brightening and teeth-whitening values of 0.8F.
        Map<SimpleBeautyType, Float> preset = new HashMap(8);
        ((Map) presets).put(AutoBeautyType.AUTOBEAUTY_PUREWHITE, preset);
        preset.put(SimpleBeautyType.SKIN_SMOOTH, 0.33F);
        preset.put(SimpleBeautyType.SKIN_WHITENING, 0.8F);
        preset.put(SimpleBeautyType.RUDDY, 0.5F);
        preset.put(SimpleBeautyType.BIG_EYE, 0.25F);
        preset.put(SimpleBeautyType.THIN_FACE, 0.4F);
        preset.put(SimpleBeautyType.EYE_BRIGHT, 0.8F);
        preset.put(SimpleBeautyType.TEETH_WHITE, 0.8F);
        preset.put(SimpleBeautyType.NOSE_SIZE, 0.3F);
    }

    /**
     * Returns the stored inner map itself, so changes a caller makes to it alter the preset. The
     * result is null for a style that no loader has stored.
     */
    @Nullable
    public final HashMap<SimpleBeautyType, Float> getPreset(@NotNull AutoBeautyType type) {
        return presets.get(type);
    }
}
