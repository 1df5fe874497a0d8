/*
 * Publishes a non-null Throwable to errors and returns Unit, so it fits a mapping signature.
 */
package app.consumption

class ThrowableForwardLambda(private val viewModel: ConsumptionViewModel) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val t = p1 as Throwable?
    if (t != null) {
      val output = viewModel.output
      output.errors.accept(t)
    }
    return Unit
  }
}
