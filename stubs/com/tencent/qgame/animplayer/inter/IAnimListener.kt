// Stand-in for the VAP animation player library (not served; a video renderer): what a playing
// AnimView reports, from its own play thread.
package com.tencent.qgame.animplayer.inter

interface IAnimListener {
  fun onVideoStart()

  fun onVideoRender(frameIndex: Int)

  fun onVideoComplete()

  fun onFailed(errorType: Int, errorMsg: String?)
}
