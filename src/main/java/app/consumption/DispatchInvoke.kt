package app.consumption

/**
 * The dispatchers of this package (SwitchMapper, LambdaConsumer, DelegatingConsumer, ...) hand their
 * untyped value to the typed lambda the kind names; the lambda's own cast checks the value.
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <R> Function1<*, R>.invoke(value: Any?): R = (this as (Any?) -> R).invoke(value)
