/*
 * Sets the view model's triggerBack relay to true each time it is invoked.
 */
package app.cytador

class BackBarClickLambda(val outer: EeusRebateViewModel) : Function1<Unit, Unit> {
  override fun invoke(it: Unit) {
    outer.output.triggerBack.accept(true)
  }
}
