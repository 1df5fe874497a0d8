/*
 * Declares the string-format hooks that the converters call, and getFormat also supplies the
 * serializers module used for lookup. JsonConverterImpl implements them over whatever StringFormat
 * it is given.
 */
package zendeDor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

internal abstract class SerializationConverterBase {

    abstract fun getFormat(): StringFormat

 // SERIALIZATION
    abstract fun <T> serialize(
        contentType: MediaType,
        saver: SerializationStrategy<T>,
        obj: T,
        ): RequestBody

 // DESERIALIZATION logic
    abstract fun <T> deserialize(
        loader: DeserializationStrategy<T>,
        body: ResponseBody,
        ): T

    class JsonConverterImpl(
        private val format: kotlinx.serialization.StringFormat,
        ) : SerializationConverterBase() {

         /**
          * body.string() reads the whole response into memory and closes the body before decoding.
          */
         override fun <T> deserialize(
            loader: DeserializationStrategy<T>,
            body: ResponseBody,
        ): T = format.decodeFromString(loader, body.string())

        override fun getFormat(): kotlinx.serialization.StringFormat = format

        override fun <T> serialize(
            contentType: MediaType,
            saver: SerializationStrategy<T>,
            obj: T,
        ): RequestBody {
           val string = format.encodeToString(saver, obj)
           // OkHttp encodes the string with the media type's charset and falls back to UTF-8 when
           // none is given.
           return RequestBody.create(contentType, string)
        }
    }
}
