package app.profile

import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Notification

class TermsHtmlFunction(private val presenter: TncViewModel): (Any) -> Unit {
    override fun invoke(response: Any) {
        // The cast is unchecked. An error notification has no value, so an empty text is passed on,
        // as it is when any step of the path is missing.
        val tncResponse = (response as Notification<TncApiModel>)
        presenter.output.tncContent.onNext(
            tncResponse.value?.data?.biometricsTermsAndConditionsByPath?.item?.termsAndConditions?.html.orEmpty()
        )
    }
}
