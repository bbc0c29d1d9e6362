// Stand-in for the VAP animation player library (not served; a video renderer). It draws nothing:
// startPlay reads the file's "vapc" box (the animation's JSON config: info.f frames at info.fps,
// src image resources, frame rects per frame), asks for the images through the fetch interface,
// then on its own thread reports start, each frame at the config's pace, and complete; a file that
// is missing or has no config is reported as a failure. A tap on the view reports the resource
// whose rect in the shown frame holds the point.
package com.tencent.qgame.animplayer

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.inter.OnResourceClickListener
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

class AnimView(context: Context) : FrameLayout(context) {
  private var animListener: IAnimListener? = null
  private var fetchResource: IFetchResource? = null
  private var clickListener: OnResourceClickListener? = null
  @Volatile private var playThread: Thread? = null
  @Volatile private var resources: List<Resource> = emptyList()
  private var mute = false
  private var scaleType = ScaleType.FIT_XY

  fun setAnimListener(listener: IAnimListener?) {
    animListener = listener
  }

  fun setFetchResource(fetch: IFetchResource?) {
    fetchResource = fetch
  }

  fun setOnResourceClickListener(listener: OnResourceClickListener?) {
    clickListener = listener
  }

  fun setMute(mute: Boolean) {
    this.mute = mute
  }

  fun setScaleType(type: ScaleType) {
    scaleType = type
  }

  fun startPlay(file: File) {
    stopPlay()
    val thread = Thread({ play(file) }, "AnimView-play")
    playThread = thread
    thread.start()
  }

  fun stopPlay() {
    playThread?.interrupt()
    playThread = null
  }

  private fun playing() = playThread === Thread.currentThread()

  private fun play(file: File) {
    val config = try {
      JSONObject(readConfig(file))
    } catch (e: IOException) {
      if (playing()) animListener?.onFailed(ERROR_TYPE_FILE, e.toString())
      return
    } catch (e: JSONException) {
      if (playing()) animListener?.onFailed(ERROR_TYPE_CONFIG, e.toString())
      return
    }
    val info = config.optJSONObject("info") ?: JSONObject()
    val frames = info.optInt("f")
    val frameMillis = 1000L / info.optInt("fps", DEFAULT_FPS).coerceAtLeast(1)
    val src = config.optJSONArray("src")
    val loaded = ArrayList<Resource>()
    for (i in 0 until (src?.length() ?: 0)) {
      val item = src!!.getJSONObject(i)
      if (item.optString("srcType") == "img") {
        loaded.add(Resource(item.optString("srcId"), item.optString("srcTag")))
      }
    }
    resources = loaded
    loaded.forEach { resource -> fetchResource?.fetchImage(resource) { bitmap -> resource.bitmap = bitmap } }
    val rects = frameRects(config)
    if (!playing()) return
    animListener?.onVideoStart()
    for (frame in 0 until frames) {
      loaded.forEach { it.curPoint = rects[frame]?.get(it.id) }
      if (!playing()) return
      animListener?.onVideoRender(frame)
      try {
        Thread.sleep(frameMillis)
      } catch (e: InterruptedException) {
        return
      }
    }
    if (playing()) {
      playThread = null
      animListener?.onVideoComplete()
    }
  }

  /** Reads the JSON text of the first top-level "vapc" box, walking the boxes by their sizes. */
  private fun readConfig(file: File): String {
    DataInputStream(file.inputStream().buffered()).use { input ->
      var left = file.length()
      while (left >= 8) {
        val size = input.readInt().toLong() and 0xffffffffL
        val type = ByteArray(4).also { input.readFully(it) }
        if (size < 8 || size > left) break
        if (String(type, Charsets.US_ASCII) == "vapc") {
          return String(ByteArray((size - 8).toInt()).also { input.readFully(it) }, Charsets.UTF_8)
        }
        input.skipNBytes(size - 8)
        left -= size
      }
    }
    throw JSONException("vapc box not found in $file")
  }

  /** Frame index to the rect [x, y, w, h] of each resource id shown in that frame. */
  private fun frameRects(config: JSONObject): Map<Int, Map<String, Rect>> {
    val result = HashMap<Int, Map<String, Rect>>()
    val frames = config.optJSONArray("frame") ?: return result
    for (i in 0 until frames.length()) {
      val frame = frames.getJSONObject(i)
      val objects = frame.optJSONArray("obj") ?: continue
      val rects = HashMap<String, Rect>()
      for (j in 0 until objects.length()) {
        val obj = objects.getJSONObject(j)
        val r = obj.optJSONArray("frame") ?: continue
        rects[obj.optString("srcId")] = Rect(r.getInt(0), r.getInt(1), r.getInt(0) + r.getInt(2), r.getInt(1) + r.getInt(3))
      }
      result[frame.optInt("i")] = rects
    }
    return result
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_UP) {
      resources.firstOrNull { it.curPoint?.contains(event.x.toInt(), event.y.toInt()) == true }
        ?.let { clickListener?.onClick(it) }
    }
    return true
  }

  companion object {
    const val ERROR_TYPE_FILE = 1
    const val ERROR_TYPE_CONFIG = 2
    private const val DEFAULT_FPS = 20
  }
}
