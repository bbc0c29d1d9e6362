// Stand-in for the VAP animation player library (not served; a video renderer): where an AnimView
// asks for the images of its resources; the result may come later, on any thread.
package com.tencent.qgame.animplayer.inter

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.Resource

interface IFetchResource {
  fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit)
}
