/*
 * Retrofit request converter: it hands each value, with the fixed content type and serialization
 * strategy, to the shared serializer, which builds the body.
 */
package zendeDor

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class KotbitRequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: SerializationConverterBase,
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody = serializer.serialize(contentType, saver, value)
}
