package app.di

import a8.H_2
import app.utils.DimensionUtils

object ApiConverterFactory : Function2<w9.a_2, t9.a_2, Any> {
    override fun invoke(scope: w9.a_2, args: t9.a_2): Any {
        // The converter is configured by ActionOwner.jsonConfig.
        val converter = DimensionUtils.createJson(ActionOwner.jsonConfig)
        // The content type is fixed to JSON with a UTF-8 charset.
        val contentType = H_2.a_2.a("application/json; charset=utf-8")
        return F6.b_2(contentType, F6.d.a_2(converter))
    }
}
