/*
 * Receives calls from Dart and dispatches them to a VapHostApi implementation that controls
 * players by id and manages a network cache. setUpWithChannelSuffix creates one channel per
 * interface method, all sharing a lazily created VapMessageCodec, and attaches a handler that
 * calls the implementation, or detaches it when the api is null. Each handler casts the message to
 * a list, reads positional arguments, invokes the api and replies with a list: a single null for a
 * Unit result, wrapResult for values, wrapError for failures. The two getters reply later, only
 * when the implementation invokes their callback.
 */
package i6

import kotlin.jvm.JvmStatic

import java.security.NoSuchAlgorithmException

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

/**
 * Dart -> Kotlin calls handled by the native player.
 */
interface VapHostApi {
  /**
   * play is the only method declared to throw NoSuchAlgorithmException; handlePlay catches it
   * along with every other Throwable and sends it back as an error reply.
   */
  @Throws(NoSuchAlgorithmException::class)
  fun play(request: VapPlayRequestMessage)

  fun stop(playerId: Long)

  fun setMute(playerId: Long, mute: Boolean)

  fun setContentMode(playerId: Long, mode: VapContentModeMessage)

  fun setFrameEventsEnabled(playerId: Long, enabled: Boolean)

  fun dispose(playerId: Long)

  /**
   * Reports the network cache size in bytes to [callback].
   */
  fun getNetworkCacheSizeBytes(callback: (Result<Long>) -> Unit)

  fun clearNetworkCache()

  fun pruneNetworkCacheToBytes(bytes: Long)

  /**
   * Reports the maximum size in bytes used for automatic network cache eviction to [callback].
   */
  fun getNetworkAutoEvictionMaxBytes(callback: (Result<Long>) -> Unit)

  fun setNetworkAutoEvictionMaxBytes(maxBytes: Long)

  companion object {
    // This codec belongs to the host channels and is created once, on the first getCodec call.
    private val lazyCodec = lazy { VapMessageCodec() }

    fun getCodec(): MessageCodec<Any?> {
      return lazyCodec.value
    }

    // Registers without a suffix, so every channel name ends at the method name.
    @JvmStatic
    fun setUp(binaryMessenger: BinaryMessenger, api: VapHostApi?) {
      setUpWithChannelSuffix(binaryMessenger, api)
    }

    /**
     * Registers a handler for [api] on every host channel, or removes the handlers when [api] is null.
     */
    @JvmStatic
    fun setUpWithChannelSuffix(
      binaryMessenger: BinaryMessenger,
      api: VapHostApi?,
      messageChannelSuffix: String = ""
    ) {
      // A suffix "abc" becomes ".abc", so play is served on "...VapHostApi.play.abc"; Dart reaches
      // these handlers only under that exact name.
      val suffix = if (messageChannelSuffix.isNotEmpty()) {
        ".$messageChannelSuffix"
      } else {
        ""
      }

      // 1) play
      BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.play$suffix",
        getCodec()
      ).also { channel ->
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handlePlay(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 2) stop
      BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.stop$suffix",
        getCodec()
      ).also { channel ->
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleStop(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 3) setMute
      BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.setMute$suffix",
        getCodec()
      ).also { channel ->
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleSetMute(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 4) setContentMode
      BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.setContentMode$suffix",
        getCodec()
      ).also { channel ->
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleSetContentMode(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 5) setFrameEventsEnabled
      BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.setFrameEventsEnabled$suffix",
        getCodec()
      ).also { channel ->
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleSetFrameEventsEnabled(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // 6) dispose
      BasicMessageChannel(
        binaryMessenger,
        "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.dispose$suffix",
        getCodec()
      ).also { channel ->
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            handleDispose(api, message, reply)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }

      // The cache channels follow the same attach-or-detach pattern as the player channels above.
      BasicMessageChannel(
          binaryMessenger,
          "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.getNetworkCacheSizeBytes$suffix",
          getCodec()
      ).also { channel ->
          if (api != null) {
              // The incoming message is ignored because getNetworkCacheSizeBytes takes no
              // arguments.
              channel.setMessageHandler { _, reply ->
                  handleGetNetworkCacheSizeBytes(api, reply)
              }
          } else {
              channel.setMessageHandler(null)
          }
      }

      BasicMessageChannel(
          binaryMessenger,
          "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.clearNetworkCache$suffix",
          getCodec()
      ).also { channel ->
          if (api != null) {
              channel.setMessageHandler { _, reply ->
                  handleClearNetworkCache(api, reply)
              }
          } else {
              channel.setMessageHandler(null)
          }
      }

      BasicMessageChannel(
          binaryMessenger,
          "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.pruneNetworkCacheToBytes$suffix",
          getCodec()
      ).also { channel ->
          if (api != null) {
              channel.setMessageHandler { message, reply ->
                  handlePruneNetworkCacheToBytes(api, message, reply)
              }
          } else {
              channel.setMessageHandler(null)
          }
      }

      BasicMessageChannel(
          binaryMessenger,
          "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.getNetworkAutoEvictionMaxBytes$suffix",
          getCodec()
      ).also { channel ->
          if (api != null) {
              // Also ignores the message; the reply is deferred until the implementation's
              // callback fires.
              channel.setMessageHandler { _, reply ->
                  handleGetNetworkAutoEvictionMaxBytes(api, reply)
              }
          } else {
              channel.setMessageHandler(null)
          }
      }

      BasicMessageChannel(
          binaryMessenger,
          "dev.flutter.pigeon.vap_player_platform_interface.VapHostApi.setNetworkAutoEvictionMaxBytes$suffix",
          getCodec()
      ).also { channel ->
          if (api != null) {
              channel.setMessageHandler { message, reply ->
                  handleSetNetworkAutoEvictionMaxBytes(api, message, reply)
              }
          } else {
              channel.setMessageHandler(null)
          }
      }
    }

    // Each handler reads its arguments from the message list, calls the api
    // and replies with the wrapped result or error.

    private fun handlePlay(
      api: VapHostApi,
      message: Any?,
      reply: BasicMessageChannel.Reply<Any?>
    ) {
      // The message must be a list whose first element is a VapPlayRequestMessage.
      val req = (message as List<Any?>)[0] as VapPlayRequestMessage

      // Success is a one-element list holding null, since play returns Unit; any Throwable from
      // play, checked or not, is converted by wrapError instead of escaping the handler.
      val wrapped: List<Any?> = try {
        api.play(req)
        listOf(null)
      } catch (t: Throwable) {
        MessageUtils.INSTANCE.wrapError(t)
      }

      // Exactly one reply is sent per call, whether the api succeeded or failed.
      reply.reply(wrapped)
    }

    private fun handleStop(
      api: VapHostApi,
      message: Any?,
      reply: BasicMessageChannel.Reply<Any?>
    ) {
      // The first list element must be a Long player id.
      val playerId = (message as List<Any?>)[0] as Long

      val wrapped: List<Any?> = try {
        api.stop(playerId)
        listOf(null)
      } catch (t: Throwable) {
        MessageUtils.INSTANCE.wrapError(t)
      }

      reply.reply(wrapped)
    }

    private fun handleSetMute(
      api: VapHostApi,
      message: Any?,
      reply: BasicMessageChannel.Reply<Any?>
    ) {
      // setMute takes two positional arguments, [playerId, mute]; for example, [3, true] reaches
      // the api as setMute(3, true).
      val list = message as List<Any?>
      val playerId = list[0] as Long
      val mute = list[1] as Boolean

      val wrapped: List<Any?> = try {
        api.setMute(playerId, mute)
        listOf(null)
      } catch (t: Throwable) {
        MessageUtils.INSTANCE.wrapError(t)
      }

      reply.reply(wrapped)
    }

    private fun handleSetContentMode(
      api: VapHostApi,
      message: Any?,
      reply: BasicMessageChannel.Reply<Any?>
    ) {
      val list = message as List<Any?>
      val playerId = list[0] as Long
      // The second element must already be a VapContentModeMessage when the list arrives here.
      val mode = list[1] as VapContentModeMessage

      val wrapped: List<Any?> = try {
        api.setContentMode(playerId, mode)
        listOf(null)
      } catch (t: Throwable) {
        MessageUtils.INSTANCE.wrapError(t)
      }

      reply.reply(wrapped)
    }

    private fun handleSetFrameEventsEnabled(
      api: VapHostApi,
      message: Any?,
      reply: BasicMessageChannel.Reply<Any?>
    ) {
      val list = message as List<Any?>
      val playerId = list[0] as Long
      val enabled = list[1] as Boolean

      val wrapped: List<Any?> = try {
        api.setFrameEventsEnabled(playerId, enabled)
        listOf(null)
      } catch (t: Throwable) {
        MessageUtils.INSTANCE.wrapError(t)
      }

      reply.reply(wrapped)
    }

    private fun handleDispose(
      api: VapHostApi,
      message: Any?,
      reply: BasicMessageChannel.Reply<Any?>
    ) {
      // dispose uses the same single-argument shape as stop.
      val playerId = (message as List<Any?>)[0] as Long

      val wrapped: List<Any?> = try {
        api.dispose(playerId)
        listOf(null)
      } catch (t: Throwable) {
        MessageUtils.INSTANCE.wrapError(t)
      }

      reply.reply(wrapped)
    }

      private fun handleGetNetworkCacheSizeBytes(
          api: VapHostApi,
          reply: BasicMessageChannel.Reply<Any?>
      ) {
          // No reply is sent here; the reply object is captured and answered inside the callback,
          // so Dart gets its answer only when the implementation invokes that callback.
          api.getNetworkCacheSizeBytes { callbackResult ->
              handleGetNetworkCacheSizeBytesResult(reply, callbackResult)
          }
      }

      private fun handleGetNetworkCacheSizeBytesResult(
          reply: BasicMessageChannel.Reply<Any?>,
          result: Result<Long>
      ) {
          // A failed Result becomes an error reply through wrapError; a successful one, e.g.
          // Result.success(1048576L), becomes wrapResult(1048576L).
          val error = result.exceptionOrNull()
          if (error != null) {
              reply.reply(MessageUtils.INSTANCE.wrapError(error))
          } else {
              // getOrNull yields the success value here, because the failure case was handled
              // above.
              val value = result.getOrNull()
              reply.reply(MessageUtils.INSTANCE.wrapResult(value))
          }
      }

      private fun handleClearNetworkCache(
          api: VapHostApi,
          reply: BasicMessageChannel.Reply<Any?>
      ) {
          // clearNetworkCache is synchronous, so unlike the getters this handler replies as soon
          // as the call returns or throws.
          val wrapped: List<Any?> = try {
              api.clearNetworkCache()
              listOf(null)
          } catch (t: Throwable) {
              MessageUtils.INSTANCE.wrapError(t)
          }
          reply.reply(wrapped)
      }

      private fun handlePruneNetworkCacheToBytes(
          api: VapHostApi,
          message: Any?,
          reply: BasicMessageChannel.Reply<Any?>
      ) {
          // The single argument is the target size in bytes and is forwarded to
          // pruneNetworkCacheToBytes unchanged.
          val maxBytes = (message as List<Any?>)[0] as Long
          val wrapped: List<Any?> = try {
              api.pruneNetworkCacheToBytes(maxBytes)
              listOf(null)
          } catch (t: Throwable) {
              MessageUtils.INSTANCE.wrapError(t)
          }
          reply.reply(wrapped)
      }

      private fun handleGetNetworkAutoEvictionMaxBytes(
          api: VapHostApi,
          reply: BasicMessageChannel.Reply<Any?>
      ) {
          // Same deferred-reply pattern as handleGetNetworkCacheSizeBytes.
          api.getNetworkAutoEvictionMaxBytes { callbackResult ->
              handleGetNetworkAutoEvictionMaxBytesResult(reply, callbackResult)
          }
      }

      private fun handleGetNetworkAutoEvictionMaxBytesResult(
          reply: BasicMessageChannel.Reply<Any?>,
          result: Result<Long>
      ) {
          // Mirrors handleGetNetworkCacheSizeBytesResult: the exception is checked first,
          // otherwise the Long value is sent.
          val error = result.exceptionOrNull()
          if (error != null) {
              reply.reply(MessageUtils.INSTANCE.wrapError(error))
          } else {
              val value = result.getOrNull()
              reply.reply(MessageUtils.INSTANCE.wrapResult(value))
          }
      }

      private fun handleSetNetworkAutoEvictionMaxBytes(
          api: VapHostApi,
          message: Any?,
          reply: BasicMessageChannel.Reply<Any?>
      ) {
          // The new limit is the only argument and is forwarded unchanged; the reply carries no
          // value.
          val maxBytes = (message as List<Any?>)[0] as Long
          val wrapped: List<Any?> = try {
              api.setNetworkAutoEvictionMaxBytes(maxBytes)
              listOf(null)
          } catch (t: Throwable) {
              MessageUtils.INSTANCE.wrapError(t)
          }
          reply.reply(wrapped)
      }
  }
}
