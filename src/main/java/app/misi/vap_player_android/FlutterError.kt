/*
 * An error that the player reports to Dart: code, message and details, as MessageUtils.wrapError
 * sends them back in a reply.
 */
package app.misi.vap_player_android

class FlutterError(
  val code: String,
  override val message: String? = null,
  val details: Any? = null
) : Throwable()
