package app.profile.callbacks

import app.serialization.AnnotatedSerializer
import app.serialization.EnumSerializerFactory
import app.serialization.PolymorphicClassInfo
import app.serialization.SerialDescriptorBuilder
import app.serialization.SerialDescriptorElement
import app.serialization.SerialDescriptorKind
import app.serialization.StringSerializer
import app.serialization.TripleSerializer
import app.util.CoroutineDelays
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlin.coroutines.Continuation

/**
 * The kotlinx.serialization variants the shrinker merged into ScreenActionLambda (16, 17, 21-24, 26): library
 * code, kept here out of the build (notes/left-out.md).
 */
class ScreenActionLambdaSerialization(private val target: Any, private val variant: Int) {
    fun invoke(p1: Any?): Any? {
        when {
            this.variant == 16 -> {
                (p1 as SerialDescriptorBuilder).let {
                    (this.target as PolymorphicClassInfo).let { it1 ->
                        it.element("type", StringSerializer.descriptor)
                        // Element order fixes the indices: "type" is 0 and "value" is 1. With a
                        // base class named Shape, the value descriptor is named
                        // "kotlinx.serialization.Polymorphic<Shape>".
                        it.element("value", CoroutineDelays.buildSerialDescriptor(
                            "kotlinx.serialization.Polymorphic<" + it1.baseClass.simpleName + ">",
                            SerialDescriptorKind.CONTEXTUAL, arrayOf<SerialDescriptor>(), EnumSerializerFactory.builder
                        ))
                        // The annotations of the polymorphic info are copied onto the descriptor
                        // being built.
                        it.annotations = it1.annotations
                    }
                }
                return Unit
            }
            this.variant == 17 -> {
                (p1 as SerialDescriptorBuilder).let { builder ->
                    for (serializerHandle in (this.target as Array<KSerializer<*>>)) {
                        serializerHandle.descriptor.let {
                            // Each element is named by its serializer's serialName, and the array
                            // order sets the element indices.
                            builder.element(it.serialName, it)
                        }
                    }
                }
                return Unit
            }
            this.variant == 21 -> {
                val i0 = (p1 as Number).toInt()
                return (this.target as SerialDescriptorElement).let {
                    // For example, index 0 with name "id" and a descriptor named "kotlin.Int"
                    // gives "id: kotlin.Int". An index outside names or descriptors throws.
                    it.names[i0] + ": " + it.descriptors[i0].serialName
                }
            }
            this.variant == 22 -> {
                (p1 as SerialDescriptorBuilder).annotations = (this.target as AnnotatedSerializer).annotations
                return Unit
            }
            this.variant == 23 -> {
                val i1 = (p1 as Number).toInt()
                return (this.target as PluginGeneratedSerialDescriptor).let {
                    // Same "name: serialName" format, read from the plugin-generated descriptor.
                    // An index outside its elements throws.
                    it.getElementName(i1) + ": " + it.getElementDescriptor(i1).serialName
                }
            }
            this.variant == 24 -> {
                (p1 as SerialDescriptorBuilder).let {
                    (this.target as TripleSerializer).let { it1 ->
                        it.element("first", it1.first.descriptor)
                        it.element("second", it1.second.descriptor)
                        it.element("third", it1.third.descriptor)
                    }
                }
                return Unit
            }
            this.variant == 26 -> {
                return this.target as KSerializer<*>
            }
            else -> return Unit
        }
    }
}
