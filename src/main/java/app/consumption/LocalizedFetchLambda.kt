/*
 * Ignores its Int input and requests tooltip info for the current app language, resolved to an API
 * code. The call is materialized, and each notification first passes NotificationErrorLambda,
 * which forwards errors, before RxUtils.elements. A stream failure is mapped through
 * ErrorFallbackMapper.EMPTY.
 */
package app.consumption

import com.belvavex.clp_revamp.language.LocaleManager
import app.common.language.LanguageResolver
import app.rx.RxUtils

class LocalizedFetchLambda(
    private val viewModel: ConsumptionViewModel
) : (Any?) -> Any? {
    override fun invoke(p1: Any?) : Any? {
        p1 as Int
        val lang = LocaleManager.currentLanguage
        val locale = LanguageResolver.fromKeyword(lang).apiCode()
        val api = viewModel.apiServiceV2.getToolTipInfo(locale)
        val response =  RxUtils.applySchedulers(api).materialize()
        val errorLambda = NotificationErrorLambda(viewModel)
        return RxUtils.elements(response.doOnNext(RxConsumerAdapter(errorLambda, 5)))
            .onErrorReturn(RxFunctionAdapter(ErrorFallbackMapper.EMPTY, 17))
    }
}
