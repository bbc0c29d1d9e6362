// Stand-in for the VAP animation player library (not served; a video renderer): one image
// resource of an animation, with its place in the frame being shown and the image it was given.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap
import android.graphics.Rect

class Resource(val id: String, val tag: String) {
  @Volatile var curPoint: Rect? = null
  @Volatile var bitmap: Bitmap? = null
}
