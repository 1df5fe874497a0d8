/*
 * Casts code to String and emits it on merchantId; detail is ignored.
 */
package app.profile

class CodeConsumer(private val target: PostLoginViewModel) : (Any?, Any?) -> Unit {

    override fun invoke(code: Any?, detail: Any?) {
        target.output.merchantId.accept(code as String)
    }

}
