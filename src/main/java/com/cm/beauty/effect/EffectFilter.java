/*
 * The effect stage of BeautyPipeline's group filter: a plain BasicFilter that passes each texture
 * on to its targets; the engine filter that modules are inserted into does the effects.
 */
package com.cm.beauty.effect;

import project.android.imageprocessing.filter.BasicFilter;

public final class EffectFilter extends BasicFilter {
}
