/*
 * Emits true on showNameErrorTip for null or empty text, and false otherwise.
 */
package app.cytador

class EmptyCheckLambda(val outer: EeusApplicationViewModel) : Function1<String?, Unit> {
  override fun invoke(text: String?) {
    outer.output.showNameErrorTip.accept(text.isNullOrEmpty())
  }
}
