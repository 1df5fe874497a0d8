package app.co2

import com.belvavex.clp_revamp.modules.common.errors.getErrorCode

/**
 * The dispatchers of this package (LambdaConsumer, ...) hand their untyped value to the typed lambda
 * the kind names; the lambda's own cast checks the value.
 */
@Suppress("UNCHECKED_CAST")
internal operator fun <R> Function1<*, R>.invoke(value: Any?): R = (this as (Any?) -> R).invoke(value)

/** The language's code as the AEM paths take it. */
internal fun app.common.language.Language.languageCode(): String = tag

/** Function-call form of Throwable.getErrorCode for handlers taking the message as a String ("" when absent). */
internal fun getErrorCode(error: Throwable, call: (String, String) -> Unit) =
    error.getErrorCode { code: String, message: String? -> call(code, message ?: "") }

/** The hall of fame page content of the AEM form (its `result`). */
internal val com.belvavex.clp_revamp.modules.rec.models.DataModel.result get() = hallOfFameAndOtherModelList
