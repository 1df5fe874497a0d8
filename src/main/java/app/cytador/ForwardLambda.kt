/*
 * Passes each received string to the contactEmail relay without changing it.
 */
package app.cytador

class ForwardLambda(val outer: EeusApplicationViewModel) : Function1<String, Unit> {
  override fun invoke(t: String) {
    outer.output.contactEmail.accept(t)
  }
}
