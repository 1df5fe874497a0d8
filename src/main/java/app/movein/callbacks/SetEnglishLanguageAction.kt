/*
 * When invoked, sets the shared language reference to "eng".
 */
package app.movein.callbacks

import kotlin.jvm.internal.Ref

class SetEnglishLanguageAction(
    private val languageRef: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        languageRef.element = "eng"
    }
}
