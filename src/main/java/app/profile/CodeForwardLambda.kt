/*
 * Forwards the first argument to the code consumer, dropping the second.
 */
package app.profile

internal class CodeForwardLambda(
    private val host: HyperLinkListener
) : (String, String) -> Unit {

    override fun invoke(p1: String, p2: String) {
        host.output.codeConsumer.accept(p1)
    }
}
