// Stand-in for the VAP animation player library (not served; a video renderer): how the
// animation is fitted into its view.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
  FIT_XY,
  FIT_CENTER,
  CENTER_CROP
}
