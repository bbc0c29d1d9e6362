/*
 * One playback event of a player: its kind, the frame index for frame events and the error
 * message for failures. toList and Companion.fromList give the list form that VapMessageCodec
 * writes under type byte 133.
 */
package i6

data class VapPlaybackEventMessage(
  val playerId: Long,
  val type: VapPlaybackEventTypeMessage,
  val frameIndex: Long? = null,
  val errorMessage: String? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VapPlaybackEventMessage {
      return VapPlaybackEventMessage(
        pigeonVar_list[0] as Long,
        pigeonVar_list[1] as VapPlaybackEventTypeMessage,
        pigeonVar_list[2] as Long?,
        pigeonVar_list[3] as String?
      )
    }
  }

  fun toList(): List<Any?> {
    return listOf(playerId, type, frameIndex, errorMessage)
  }
}
