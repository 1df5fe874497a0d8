package app.cytador

/**
 * Stores the latest mobile text, which is later read when building the detail route.
 */
class SetOutputLambda(val outer: EeusApplicationViewModel) : Function1<String, Unit> {
  override fun invoke(t: String) {
    outer.output.contactMobile.accept(t)
  }
}
