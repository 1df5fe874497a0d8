/*
 * Negates a Boolean, for use as an Rx filter or map function.
 */
package app.splash

object BooleanNotMapper: (Boolean) -> Boolean {
  override fun invoke(p1: Boolean): Boolean {
    return p1.not()
  }
}
