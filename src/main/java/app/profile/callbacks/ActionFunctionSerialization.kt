package app.profile.callbacks

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The kotlinx.serialization kinds the shrinker merged into ActionFunction (10, 16): library code with
 * shrunk names, kept here out of the build (notes/left-out.md).
 */
class ActionFunctionSerialization(val kind: Int, val payload: Any?, val target: Any?) {
    fun invoke(p1: Any?): Any? {
        when (kind) {
            16 -> {
                val tag = this.target as String
                val enumDescriptorSource = this.payload as W7.t_2
                val builder = p1 as U7.a_2
                // Adds one element per enum entry, named "tag.entry". For tag "Mode" and entry ON
                // the element is "Mode.ON".
                enumDescriptorSource.a.forEach { enum ->
                    U7.a_2.a(builder, enum.name, u3.a_2.e(
                        "$tag.${enum.name}", U7.z_2.a, arrayOf<SerialDescriptor>(), U7.s_2.a
                    ))
                }
            }
            10 -> {
                // Builds a descriptor with "type" and "value" elements. The value's name wraps the
                // class's simple name, so Foo gives "kotlinx.serialization.Sealed<Foo>".
                val type = this.payload as S7.e
                val list = this.target as Array<KSerializer<*>>
                (p1 as U7.a_2).also {
                    U7.a_2.a(it, "type", W7.i0_2.b)
                    U7.a_2.a(it, "value", u3.a_2.e(
                        "kotlinx.serialization.Sealed<${type.a.simpleName}>",
                        U7.t_2.a, arrayOf<SerialDescriptor>(),
                        ScreenActionLambda(list, 17)
                    ))
                }.a = type.b
            }
        }
        return Unit
    }
}
