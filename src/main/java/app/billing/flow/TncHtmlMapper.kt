/*
 * Takes the terms HTML out of a materialized TncApiModel notification and publishes it to
 * output.html.
 */
package app.billing.flow

import com.belvavex.clp_revamp.modules.profile.models.TncApiModel
import io.reactivex.Notification

internal class TncHtmlMapper(
    private val host: TncDownloadViewModel
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        val notification = o as Notification<TncApiModel>
        // The completion that follows the terms would blank them; errors go to output.errors.
        if (!notification.isOnNext) return
        val tnc = notification.value

        val html =
            tnc
                ?.data
                ?.consumptionTermsAndConditionsByPath
                ?.item
                ?.content
                ?.html

        // A null anywhere along the path publishes an empty string, replacing any earlier HTML.
        host.output.html.accept(html.orEmpty())
    }
}
