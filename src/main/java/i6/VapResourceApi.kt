/*
 * Sends an image-resolve request from Kotlin to Dart over a named message channel and turns the
 * reply into a Kotlin Result. resolveImage builds the channel name from a fixed base plus the
 * optional suffix, pairs it with the shared codec, sends the request as a one-element list and
 * passes the raw reply to handleResolveImageReply, which maps it to success, a FlutterError or a
 * connection error.
 */
package i6

import app.misi.vap_player_android.FlutterError

import qi.b_2
import qi.d_2
import qi.j_2

/**
 * Kotlin -> Dart channel for resolving images through the Flutter side.
 */
class VapResourceApi(binaryMessenger: d_2, messageChannelSuffix: String = "") {
  private val binaryMessenger: d_2 = binaryMessenger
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
    val channel = b_2(
      binaryMessenger, channelName,
      getCodec()
    )
    channel.g(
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

    fun getCodec(): j_2<Any?> {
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
        callback(Result.failure(VapMessageUtils.createConnectionError(channelName)))
      }
    }
  }
}
