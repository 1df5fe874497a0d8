/*
 * A two-argument callback that ignores both arguments, for callers that require a handler.
 */
package app.account.link

val NoOpBiConsumer: (String, String?) -> Unit = { _: String, _: String? -> }
