package movein.flow

import kotlin.jvm.internal.Ref

/** Stores each line in the shared reference and appends non-empty lines to the builder. */
internal class LineAppender(
    private val ref: Ref.ObjectRef<String>,
    private val builder: StringBuilder,
) : (String) -> Unit {
    override fun invoke(brLine: String) {
        // Empty lines are also stored in the reference before the check.
        ref.element = brLine
        if (brLine.isNotEmpty()) builder.append(ref.element)
    }
}
