/*
 * Each call stores the latest line in the shared reference, then appends it to the buffer unless
 * it is empty. Lines are joined with no separator.
 */
package app.alravo

import kotlin.jvm.internal.Ref

internal class LineAppender(private val elementRef: Ref.ObjectRef<String>, private val buffer: StringBuilder) :
    (String) -> Unit {

    override fun invoke(brLine: String) {
        elementRef.element = brLine
        if (!elementRef.element.isEmpty()) {
            buffer.append(elementRef.element)
        }
    }
}
