/*
 * Writes "eng" into the shared ObjectRef; the ref's owner reads the new value after invoke.
 */
package app.moveout.refund

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// 将语言设为英文
class SetEnglishLocale(
    private val ref: Ref.ObjectRef<Any>
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {

        ref.element = "eng"
        return Unit
    }

}
