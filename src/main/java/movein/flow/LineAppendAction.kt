/*
 * Records each line in a shared reference and appends it to a shared builder; empty lines are
 * stored but never appended.
 */
package movein.flow

import kotlin.jvm.internal.Ref

class LineAppendAction(

        private val lineRef: Ref.ObjectRef<String>,

        private val builder: StringBuilder

    ) : (String) -> Unit {

        override fun invoke(brLine: String) {

            val line = brLine.takeIf { it.isNotEmpty() }

            lineRef.element = line.orEmpty()

            line?.let { builder.append(lineRef.element) }

        }

    }
