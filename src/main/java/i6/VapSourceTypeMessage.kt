/*
 * Where the source of a play request is: a file path on the device or an http(s) URL that the
 * player downloads into its network cache first.
 */
package i6

enum class VapSourceTypeMessage(val raw: Int) {
  FILE(0),
  NETWORK(1);

  companion object {
    fun ofRaw(raw: Int): VapSourceTypeMessage? {
      return values().firstOrNull { it.raw == raw }
    }
  }
}
