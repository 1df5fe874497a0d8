/*
 * Fetches the pay-bill result for an enquiry's dr value, asking for ENGLISH when the locale is en
 * and CHINESE for any other locale, and materializes the call so that success and failure both
 * arrive as Notification items.
 */
package app.billing.flow

import app.rx.RxUtils
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.PPSEnquiryResponse
import io.reactivex.Observable

class CompletedTransactionHandler(val viewModel: PpsPaymentViewModel) : (PPSEnquiryResponse)->Observable<*> {
	override fun invoke(enquiryResponse: PPSEnquiryResponse): Observable<*> {
		val language =
			if (LocaleManager.currentLanguage == "en") "ENGLISH" else "CHINESE"
		return viewModel.clpService.getPayBillResultApp(
			enquiryResponse.data.dr,
			"Completed Transaction",
			language
		).let(RxUtils::applySchedulers).materialize()
	}
}
