/*
 * When invoked, sets the shared language reference to "chi".
 */
package app.movein.callbacks

import kotlin.jvm.internal.Ref

class SetChineseLanguageAction(
    private val languageRef: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        languageRef.element = "chi"
    }
}
