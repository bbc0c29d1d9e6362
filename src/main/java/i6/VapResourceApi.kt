/*
 * Sends an image-resolve request from Kotlin to Dart over a named message channel and turns the
 * reply into a Kotlin Result. resolveImage builds the channel name from a fixed base plus the
 * optional suffix, pairs it with the shared codec, sends the request as a one-element list and
 * passes the raw reply to handleResolveImageReply, which maps it to success, a FlutterError or a
 * connection error.
 */
package i6

import app.misi.vap_player_android.FlutterError

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Kotlin -> Dart channel for resolving images through the Flutter side.
 */
class VapResourceApi(binaryMessenger: BinaryMessenger, messageChannelSuffix: String = "") {
  private val binaryMessenger: BinaryMessenger = binaryMessenger
  private val messageChannelSuffix: String = messageChannelSuffix

  /**
   * Sends [requestArg] to Dart and reports the resolved image, or an error, to [callback].
   * A null reply from Dart is reported as a "null-error" failure.
   */
  fun resolveImage(
    requestArg: VapImageResolveRequestMessage,
    callback: (Result<VapImageResolveResultMessage>) -> Unit
  ) {
    // A suffix "main" gives a name ending in ".resolveImage.main"; an empty suffix leaves the base
    // name unchanged.
    val channelName: String =
      ("dev.flutter.pigeon.vap_player_platform_interface.VapResourceApi.resolveImage"
          + (if (messageChannelSuffix.length > 0) "." + messageChannelSuffix else ""))
    val channel = BasicMessageChannel(
      binaryMessenger, channelName,
      getCodec()
    )
    channel.send(
      listOf<Any?>(requestArg)
    ) { message: Any? ->
      handleResolveImageReply(
        callback,
        channelName,
        message
      )
    }
  }

  companion object {
    /**
     * One VapMessageCodec is created on first use and shared by every VapResourceApi instance.
     */
    private val lazyCodec = lazy { VapMessageCodec() }

    fun getCodec(): MessageCodec<Any?> {
      return lazyCodec.value
    }

    // A reply list with more than one element carries code, message and details of an error.
    private fun handleResolveImageReply(
      callback: (Result<VapImageResolveResultMessage>) -> Unit,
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
        } else if (message[0] == null) {
          // A one-element list holding null is a failure, because the declared result type is
          // non-null.
          callback(
            Result.failure(
              FlutterError(
                "null-error",
                "Flutter api returned null value for non-null return value.",
                ""
              )
            )
          )
        } else {
          val output = message.get(0) as VapImageResolveResultMessage
          callback(Result.success(output))
        }
      } else {
        // Any reply that is not a list, null included, is reported as a connection error naming
        // the channel.
        callback(Result.failure(MessageUtils.INSTANCE.createConnectionError(channelName)))
      }
    }
  }
}
