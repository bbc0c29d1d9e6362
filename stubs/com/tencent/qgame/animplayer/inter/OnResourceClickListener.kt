// Stand-in for the VAP animation player library (not served; a video renderer): told which
// resource of the shown frame a tap hit.
package com.tencent.qgame.animplayer.inter

import com.tencent.qgame.animplayer.mix.Resource

fun interface OnResourceClickListener {
  fun onClick(resource: Resource)
}
