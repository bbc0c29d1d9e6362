/*
 * Asks the player with the given id to play a source, a file path or an http(s) URL as the
 * source type says. toList and Companion.fromList give the list form that VapMessageCodec writes
 * under type byte 132.
 */
package i6

data class VapPlayRequestMessage(
  val playerId: Long,
  val source: String,
  val sourceType: VapSourceTypeMessage
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VapPlayRequestMessage {
      return VapPlayRequestMessage(
        pigeonVar_list[0] as Long,
        pigeonVar_list[1] as String,
        pigeonVar_list[2] as VapSourceTypeMessage
      )
    }
  }

  fun toList(): List<Any?> {
    return listOf(playerId, source, sourceType)
  }
}
