/*
 * Asks Dart for the image of one resource of a playing animation, named by its resource id and
 * tag. toList and Companion.fromList give the list form that VapMessageCodec writes under type
 * byte 135.
 */
package i6

data class VapImageResolveRequestMessage(
  val playerId: Long,
  val resourceId: String? = null,
  val tag: String? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VapImageResolveRequestMessage {
      return VapImageResolveRequestMessage(
        pigeonVar_list[0] as Long,
        pigeonVar_list[1] as String?,
        pigeonVar_list[2] as String?
      )
    }
  }

  fun toList(): List<Any?> {
    return listOf(playerId, resourceId, tag)
  }
}
