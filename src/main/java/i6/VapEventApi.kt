/*
 * Delivers player events from Kotlin to Dart over two named message channels, one for playback
 * events and one for resource clicks. Each send builds its channel name from a fixed base plus the
 * optional instance suffix, uses the companion's lazily shared VapMessageCodec, wraps the event in
 * a one-element list and routes the reply to a handler that turns it into a Result<Unit>. No state
 * is kept between calls beyond the messenger and the suffix, so the two sends can be made in any
 * order.
 */
package i6

import app.misi.vap_player_android.FlutterError

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Kotlin -> Dart channel for player events.
 */
class VapEventApi(binaryMessenger: BinaryMessenger, messageChannelSuffix: String = "") {
  private val binaryMessenger: BinaryMessenger = binaryMessenger
  private val messageChannelSuffix: String = messageChannelSuffix

  /**
   * Sends a playback event to Dart.
   */
  fun onPlaybackEvent(
    eventArg: VapPlaybackEventMessage,
    callback: (Result<Unit>) -> Unit
  ) {
    // An empty suffix keeps the bare name; a suffix "x" yields a name ending in
    // ".onPlaybackEvent.x".
    val channelName: String =
      ("dev.flutter.pigeon.vap_player_platform_interface.VapEventApi.onPlaybackEvent"
          + (if (messageChannelSuffix.length > 0) "." + messageChannelSuffix else ""))
    val channel = BasicMessageChannel(
      binaryMessenger, channelName,
      getCodec()
    )
    channel.send(
      listOf(eventArg)
    ) { message: Any? ->
      handleOnPlaybackEventReply(
        callback,
        channelName,
        message
      )
    }
  }

  /**
   * Sends a resource click event to Dart.
   */
  fun onResourceClick(
    eventArg: VapResourceClickEventMessage,
    callback: (Result<Unit>) -> Unit
  ) {
    val channelName: String =
      ("dev.flutter.pigeon.vap_player_platform_interface.VapEventApi.onResourceClick"
          + (if (messageChannelSuffix.length > 0) "." + messageChannelSuffix else ""))
    val channel = BasicMessageChannel(
      binaryMessenger, channelName,
      getCodec()
    )
    channel.send(
      listOf(eventArg)
    ) { message: Any? ->
      handleOnResourceClickReply(
        callback,
        channelName,
        message
      )
    }
  }

  companion object {
    private val lazyCodec = lazy { VapMessageCodec() }

    fun getCodec(): MessageCodec<Any?> {
      return lazyCodec.value
    }

    // A reply list with more than one element carries code, message and details of an error.
    private fun handleOnPlaybackEventReply(
      callback: (Result<Unit>) -> Unit,
      channelName: String,
      message: Any?
    ) {
      // Only list replies count as answered; a list of size one is a success and its element is
      // never read, since the event returns nothing.
      if (message is List<*>) {
        if (message.size > 1) {
          callback(
            Result.failure(
              FlutterError(
                message.get(0) as String, message.get(1) as String,
                message[2] as String?
              )
            )
          )
        } else {
          callback(Result.success(Unit))
        }
      } else {
        // Non-list replies, null included, become a connection error that names the channel.
        callback(Result.failure(MessageUtils.INSTANCE.createConnectionError(channelName)))
      }
    }

    /**
     * Same mapping as handleOnPlaybackEventReply, applied to replies on the resource-click
     * channel.
     */
    private fun handleOnResourceClickReply(
      callback: (Result<Unit>) -> Unit,
      channelName: String,
      message: Any?
    ) {
      if (message is List<*>) {
        if (message.size > 1) {
          callback(
            Result.failure(
              FlutterError(
                message.get(0) as String, message.get(1) as String,
                message[2] as String?
              )
            )
          )
        } else {
          callback(Result.success(Unit))
        }
      } else {
        callback(Result.failure(MessageUtils.INSTANCE.createConnectionError(channelName)))
      }
    }
  }
}
