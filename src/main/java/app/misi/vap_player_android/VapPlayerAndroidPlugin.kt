/*
 * The VAP player plugin. On attach it answers VapHostApi's channels, opens VapEventApi and
 * VapResourceApi, and registers the platform view type whose view, made with a player id as its
 * creation argument, is that player's AnimView; on detach it drops the handlers and stops every
 * player. Players are AnimViews kept by the id that play or the view gives them. A network source
 * is downloaded once into a cache folder under the MD5 of its URL, and after each download the
 * oldest finished files go until the cache is within the auto-eviction limit. The player reports
 * on its own thread; events, image requests and clicks are handed to Dart on the main thread.
 */
package app.misi.vap_player_android

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import i6.VapContentModeMessage
import i6.VapEventApi
import i6.VapHostApi
import i6.VapImageResolveRequestMessage
import i6.VapPlayRequestMessage
import i6.VapPlaybackEventMessage
import i6.VapPlaybackEventTypeMessage
import i6.VapResourceApi
import i6.VapResourceClickEventMessage
import i6.VapSourceTypeMessage
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import java.io.File
import java.io.IOException
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.Executors

class VapPlayerAndroidPlugin : FlutterPlugin, VapHostApi {
  /**
   * Per-id player state. pendingFile is the cache file that a running download will start when it
   * finishes. Clearing it, as play and stop do, keeps a late download from starting playback.
   */
  private class Player(val view: AnimView) {
    var frameEventsEnabled = false
    var pendingFile: File? = null
  }

  /**
   * The download thread never touches this map directly. It reads the map only inside a post to
   * mainHandler.
   */
  private val players = HashMap<Long, Player>()
  private val mainHandler = Handler(Looper.getMainLooper())
  /**
   * A single thread runs the downloads one at a time, in the order play submitted them.
   */
  private val downloads = Executors.newSingleThreadExecutor()
  private var context: Context? = null
  private var cacheDir: File? = null
  private var eventApi: VapEventApi? = null
  private var resourceApi: VapResourceApi? = null
  /**
   * The default limit is 200 MiB, which is 209715200 bytes.
   */
  private var autoEvictionMaxBytes = 200L * 1024 * 1024

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    context = binding.applicationContext
    // The cache folder is only named here. The first download creates it with mkdirs.
    cacheDir = File(binding.applicationContext.cacheDir, "vap_network_cache")
    eventApi = VapEventApi(binding.binaryMessenger)
    resourceApi = VapResourceApi(binding.binaryMessenger)
    VapHostApi.setUp(binding.binaryMessenger, this)
    binding.platformViewRegistry.registerViewFactory(VIEW_TYPE, object : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
      override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // The creation argument must be the player id as a Number, or the cast throws. getOrPut
        // lets the view and play share one AnimView, whichever of them asks first.
        val playerId = (args as Number).toLong()
        val view = players.getOrPut(playerId) { createPlayer(playerId) }.view
        return object : PlatformView {
          override fun getView() = view

          // The player keeps its view until the player itself is disposed.
          override fun dispose() {}
        }
      }
    })
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    VapHostApi.setUp(binding.binaryMessenger, null)
    // Every view is stopped before the map is cleared. The API fields are then nulled, so
    // sendEvent and click forwarding drop anything that arrives later.
    players.values.forEach { it.view.stopPlay() }
    players.clear()
    eventApi = null
    resourceApi = null
  }

  override fun play(request: VapPlayRequestMessage) {
    val player = players.getOrPut(request.playerId) { createPlayer(request.playerId) }
    // Clearing pendingFile first means a download started by an earlier play will not start this
    // player when it finishes.
    player.pendingFile = null
    if (request.sourceType == VapSourceTypeMessage.FILE) {
      player.view.startPlay(File(request.source))
      return
    }
    // The file name is the MD5 of the URL's bytes in hex. %02x pads each byte to two digits (byte
    // 0x0a becomes 0a), so the 16 bytes give 32 characters.
    val name = MessageDigest.getInstance("MD5").digest(request.source.toByteArray())
      .joinToString("") { "%02x".format(it) }
    val file = File(cacheDir, "$name.mp4")
    // A cached file plays at once. Playing does not change its lastModified, so eviction order
    // stays the order in which files were downloaded.
    if (file.exists()) {
      player.view.startPlay(file)
      return
    }
    player.pendingFile = file
    downloads.execute {
      // The data is written to a .part file and renamed only when complete, so a half-written file
      // never carries the final name. cacheFiles skips .part files.
      val part = File(file.path + ".part")
      try {
        file.parentFile?.mkdirs()
        URL(request.source).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
        // A failed rename becomes an IOException, so it takes the same cleanup and FAILED path as
        // a network error.
        if (!part.renameTo(file)) throw IOException("Cannot move $part to $file")
        mainHandler.post {
          // The cache is pruned after each download with the new file kept, even if that file
          // alone is over the limit.
          pruneCache(autoEvictionMaxBytes, file)
          // The identity check fails if the id was disposed and created again, since that makes a
          // new Player. The pendingFile check fails after stop or a newer play, so only the
          // request still waited for plays.
          if (players[request.playerId] === player && player.pendingFile == file) {
            player.pendingFile = null
            player.view.startPlay(file)
          }
        }
      } catch (e: IOException) {
        part.delete()
        mainHandler.post { sendEvent(request.playerId, VapPlaybackEventTypeMessage.FAILED, null, e.toString()) }
      }
    }
  }

  override fun stop(playerId: Long) {
    val player = player(playerId)
    // The running download still finishes and caches the file, but it will not start playback.
    player.pendingFile = null
    player.view.stopPlay()
  }

  override fun setMute(playerId: Long, mute: Boolean) {
    player(playerId).view.setMute(mute)
  }

  override fun setContentMode(playerId: Long, mode: VapContentModeMessage) {
    player(playerId).view.setScaleType(
      when (mode) {
        // SCALE_TO_FILL maps to FIT_XY, ASPECT_FIT to FIT_CENTER and ASPECT_FILL to CENTER_CROP.
        VapContentModeMessage.SCALE_TO_FILL -> ScaleType.FIT_XY
        VapContentModeMessage.ASPECT_FIT -> ScaleType.FIT_CENTER
        VapContentModeMessage.ASPECT_FILL -> ScaleType.CENTER_CROP
      }
    )
  }

  override fun setFrameEventsEnabled(playerId: Long, enabled: Boolean) {
    // The flag is read when each posted frame callback runs, so the change takes effect from the
    // next queued frame.
    player(playerId).frameEventsEnabled = enabled
  }

  override fun dispose(playerId: Long) {
    player(playerId).view.stopPlay()
    // A download still running for this player finds the id gone, or a different Player under it,
    // and does not play.
    players.remove(playerId)
  }

  override fun getNetworkCacheSizeBytes(callback: (Result<Long>) -> Unit) {
    // The total covers finished files only, because .part files are excluded.
    callback(Result.success(cacheFiles().sumOf { it.length() }))
  }

  override fun clearNetworkCache() {
    // Files still being downloaded (.part) are kept. Delete failures are ignored.
    cacheFiles().forEach { it.delete() }
  }

  override fun pruneNetworkCacheToBytes(bytes: Long) {
    // No file is protected here, so a limit of 0 deletes every file that can be deleted.
    pruneCache(bytes, null)
  }

  override fun getNetworkAutoEvictionMaxBytes(callback: (Result<Long>) -> Unit) {
    callback(Result.success(autoEvictionMaxBytes))
  }

  override fun setNetworkAutoEvictionMaxBytes(maxBytes: Long) {
    autoEvictionMaxBytes = maxBytes
  }

  private fun player(playerId: Long): Player {
    // An unknown id throws instead of creating a player, so every call other than play needs a
    // player made earlier by play or by the view.
    return players[playerId] ?: throw FlutterError("unknown-player", "No player with id $playerId", null)
  }

  private fun cacheFiles(): List<File> {
    // The result is empty when the plugin is not attached or when the folder does not exist yet.
    return cacheDir?.listFiles { file -> !file.name.endsWith(".part") }?.toList() ?: emptyList()
  }

  /** Deletes the oldest files, except [keep], until the cache holds at most [maxBytes]. */
  private fun pruneCache(maxBytes: Long, keep: File?) {
    // Oldest first. For example, files of 50, 80 and 100 MB with a limit of 200 MB total 230: the
    // 50 MB file goes, the total becomes 180 and the loop stops. A kept file or a failed delete
    // leaves the size unchanged and moves on to the next file.
    val files = cacheFiles().sortedBy { it.lastModified() }
    var size = files.sumOf { it.length() }
    for (file in files) {
      if (size <= maxBytes) break
      val length = file.length()
      if (file != keep && file.delete()) size -= length
    }
  }

  private fun sendEvent(playerId: Long, type: VapPlaybackEventTypeMessage, frameIndex: Long?, errorMessage: String?) {
    // Events are dropped when the plugin is detached, and the reply is ignored.
    eventApi?.onPlaybackEvent(VapPlaybackEventMessage(playerId, type, frameIndex, errorMessage)) {}
  }

  private fun createPlayer(playerId: Long): Player {
    // The context is set on attach, so creating a player before attach throws.
    val player = Player(AnimView(context!!))
    player.view.setAnimListener(object : IAnimListener {
      override fun onVideoStart() {
        // Player callbacks come on the player's own thread and are re-posted to the main thread
        // before reaching Dart.
        mainHandler.post { sendEvent(playerId, VapPlaybackEventTypeMessage.START, null, null) }
      }

      override fun onVideoRender(frameIndex: Int) {
        mainHandler.post {
          // A post is made for every rendered frame. The enabled flag is checked only when the
          // post runs on the main thread.
          if (player.frameEventsEnabled) sendEvent(playerId, VapPlaybackEventTypeMessage.FRAME, frameIndex.toLong(), null)
        }
      }

      override fun onVideoComplete() {
        mainHandler.post { sendEvent(playerId, VapPlaybackEventTypeMessage.COMPLETE, null, null) }
      }

      override fun onFailed(errorType: Int, errorMsg: String?) {
        mainHandler.post { sendEvent(playerId, VapPlaybackEventTypeMessage.FAILED, null, errorMsg) }
      }
    })
    player.view.setFetchResource(object : IFetchResource {
      override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
        // Dart is asked for the image on the main thread. result gets null when the reply fails,
        // carries no bytes, or the bytes do not decode as a bitmap.
        mainHandler.post {
          val request = VapImageResolveRequestMessage(playerId, resource.id, resource.tag)
          resourceApi?.resolveImage(request) { reply ->
            val bytes = reply.getOrNull()?.bytes
            result(bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
          }
        }
      }
    })
    player.view.setOnResourceClickListener { resource ->
      val rect = resource.curPoint
      eventApi?.onResourceClick(
        VapResourceClickEventMessage(
          playerId, resource.id, resource.tag, rect?.left?.toDouble(), rect?.top?.toDouble(),
          rect?.width()?.toDouble(), rect?.height()?.toDouble()
        )
      ) {}
    }
    return player
  }

  companion object {
    /**
     * The view type the Dart side must name to get a player's AnimView.
     */
    const val VIEW_TYPE = "vap_player_platform_interface/vap_view"
  }
}
