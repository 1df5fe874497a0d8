/*
 * Connects a SerializationConverterBase to Retrofit. For each request or response body type, it
 * looks up a kotlinx.serialization strategy in the format's serializers module. It then wraps that
 * strategy in a converter that calls the base's serialize or deserialize.
 */
package zendeDor

import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

internal class KotlinSerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: SerializationConverterBase,
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        val serializer = this.serializer

        // serializer(type) throws when the module has no serializer for the type. Neither method
        // returns null, so Retrofit never falls through to factories registered after this one.
        val serializationStrategy =
            serializer.getFormat().serializersModule.serializer(type)

        return KotbitRequestBodyConverter(
            contentType = contentType,
            saver = serializationStrategy,
            serializer = serializer,
        )
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val serializer = this.serializer

        val deserializationStrategy =
            serializer.getFormat().serializersModule.serializer(type)

        return SerializedBodyConverter(
            loader = deserializationStrategy,
            serializer = serializer,
        )
    }
}
