/*
 * How the animation fills its view: stretched to fill, fitted inside keeping its aspect, or
 * filling the view keeping its aspect and cropping the rest.
 */
package i6

enum class VapContentModeMessage(val raw: Int) {
  SCALE_TO_FILL(0),
  ASPECT_FIT(1),
  ASPECT_FILL(2);

  companion object {
    fun ofRaw(raw: Int): VapContentModeMessage? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
