/*
 * Callback that forwards its first argument to the owner's code output and discards the second.
 */
package app.billing.flow

import kotlin.jvm.internal.Lambda

class CodeResultHandler(val owner: BillExtensionViewModel) : Lambda<Unit>(2), Function2<String, String, Unit> {
    override fun invoke(code: String, ignored: String) {
        owner.output.code.accept(code)
    }

}
