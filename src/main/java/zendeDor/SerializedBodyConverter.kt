/*
 * A Retrofit response converter that decodes a body to T by passing the body and the stored
 * strategy to the serializer's deserialize.
 */
package zendeDor

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class SerializedBodyConverter<T: Any>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: SerializationConverterBase,
    ) : Converter<ResponseBody, T> {
        override fun convert(value: ResponseBody): T? = serializer.deserialize(loader, value)
}
