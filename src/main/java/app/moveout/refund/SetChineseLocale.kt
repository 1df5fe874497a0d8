/*
 * Writes "chi" into the shared ObjectRef; the ref's owner reads the new value after invoke.
 */
package app.moveout.refund

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// 将语言设为中文
class SetChineseLocale(
    private val ref: Ref.ObjectRef<Any>
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {

        ref.element = "chi"
        return Unit
    }

}
