/*
 * Dart's answer to an image request: the encoded image bytes, or null when it has no image for
 * the resource. toList and Companion.fromList give the list form that VapMessageCodec writes
 * under type byte 136.
 */
package i6

data class VapImageResolveResultMessage(
  val bytes: ByteArray? = null
) {
  companion object {
    fun fromList(pigeonVar_list: List<Any?>): VapImageResolveResultMessage {
      return VapImageResolveResultMessage(pigeonVar_list[0] as ByteArray?)
    }
  }

  fun toList(): List<Any?> {
    return listOf(bytes)
  }
}
