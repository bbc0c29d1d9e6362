/*
 * The kind of a playback event: playback started, a frame was shown, playback completed, or the
 * source could not be played.
 */
package i6

enum class VapPlaybackEventTypeMessage(val raw: Int) {
  START(0),
  FRAME(1),
  COMPLETE(2),
  FAILED(3);

  companion object {
    fun ofRaw(raw: Int): VapPlaybackEventTypeMessage? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
