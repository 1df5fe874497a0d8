/*
 * Supplies a Koin definition that builds a JSON body converter factory from a
 * kotlinx.serialization Json instance and a UTF-8 JSON media type, ignoring scope and parameters.
 */
package app.di

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import zendeDor.KotlinSerializationConverterFactory
import zendeDor.SerializationConverterBase

object ApiConverterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, args: ParametersHolder): Any {
        // The converter is configured by jsonConfigurer.
        val converter = Json(builderAction = jsonConfigurer)
        val contentType = "application/json; charset=utf-8".toMediaType()
        // A new Json instance and a new factory are built on every call.
        return KotlinSerializationConverterFactory(contentType, SerializationConverterBase.JsonConverterImpl(converter))
    }
}
