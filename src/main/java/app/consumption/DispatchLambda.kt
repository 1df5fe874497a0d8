/*
 * Packs many stream steps for ConsumptionViewModel into one function, with kind choosing which
 * step runs. Kinds 0, 2, 3, 5 and 7 turn an id string into a scheduled API call. Kinds 1, 4, 6, 8
 * and 9 inspect notifications and route any error through getErrorCode to a handler that fills the
 * matching output relays. Kind 10 stops the activity indicator, kind 11 fetches MelveNor pages,
 * and every other kind hands a page list to the view model.
 */
package app.consumption

import app.consumption.components.ConsumptionViewMode
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.melvenor.models.MelveNorPageModelList
import io.reactivex.Notification
import retrofit2.HttpException
import app.rx.RxUtils

class DispatchLambda(
    private val owner: ConsumptionViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val s = o as String
                // materialize turns each value and error into a Notification, so a later step can
                // inspect failures without the stream terminating.
                RxUtils.applySchedulers(owner.apiServiceV2.getRateCategoryInfo(s)).materialize()
            }
            1 -> {
                val it = o as Notification<*>
                val error = it.error
                // A gateway timeout is handled here: its message, or an empty string if null, goes
                // to errors, and BT_LPT mode gets an empty list. Other errors go to
                // ErrorResetHandler.
                if (error is HttpException &&
                    error.code() == ErrorCode.GatewayTimeout.code.toInt()) {
                    val output = owner.output
                    output.errors.accept(error.message ?: "")
                    output.consumptionRateCategoryInfo.accept(
                        Pair(ConsumptionViewMode.BT_LPT, emptyList())
                    )
                } else if (error != null) {
                    error.getErrorCode(ErrorResetHandler(owner, error))
                }
                // Non-request branches return Unit to fit the (Any?) -> Any? signature.
                Unit
            }
            2 -> {
                // The string is the CA whose contracts are listed.
                o as String
                // This request is not materialized, so an error from it terminates the downstream
                // stream.
                RxUtils.applySchedulers(owner.apiServiceV2.getContractList(o))
            }
            3 -> {
                val s = o as String
                RxUtils.applySchedulers(owner.apiServiceV2.getChildRateCategoryInfo(s)).materialize()
            }
            4 -> {
                // Kinds 4, 6, 8 and 9 differ only in the handler given to getErrorCode; a null
                // notification, or one without an error, does nothing.
                val it = o as Notification<*>?
                if (it != null) {
                    val error = it.error
                    if (error != null) {
                        error.getErrorCode(ChildErrorLambda(owner, it))
                    }
                }
                Unit
            }
            5 -> {
                val s = o as String
                RxUtils.applySchedulers(owner.apiServiceV2.getConsumptionInfo(s)).materialize()
            }
            6 -> {
                val it = o as Notification<*>?
                if (it != null) {
                    val error = it.error
                    if (error != null) {
                        error.getErrorCode(ErrorOnlyLambda(owner, it))
                    }
                }
                Unit
            }
            7 -> {
                val s = o as String
                // Makes the same call as kind 5.
                RxUtils.applySchedulers(owner.apiServiceV2.getConsumptionInfo(s)).materialize()
            }
            8 -> {
                val it = o as Notification<*>?
                if (it != null) {
                    val error = it.error
                    if (error != null) {
                        error.getErrorCode(ErrorOnlyPairLambda(owner, it))
                    }
                }
                Unit
            }
            9 -> {
                val it = o as Notification<*>?
                if (it != null) {
                    val error = it.error
                    if (error != null) {
                        error.getErrorCode(ErrorClearLambda(owner, it))
                    }
                }
                Unit
            }
            10 -> {
                val unit = o as Unit
                owner.activityIndicator.stop()
                Unit
            }
            11 -> {
                val unit = o as Unit
                // take(1) keeps only the first emission of fetchMelveNor.
                owner.fetchMelveNor().take(1)
            }
            else -> {
                // Every kind not matched above, negative ones included, expects a
                // MelveNorPageModelList; any other input throws ClassCastException.
                val list = o as MelveNorPageModelList
                owner.handleMelveNorList(list)
                Unit
            }
        }
    }
}
