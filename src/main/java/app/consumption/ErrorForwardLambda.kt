/*
 * Casts the argument to Throwable and publishes it to errors unless null.
 */
package app.consumption

class ErrorForwardLambda(private val viewModel: ConsumptionViewModel) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    (p1 as Throwable?)?.let {
     viewModel.output.errors.accept(it)
    }
  }
}
