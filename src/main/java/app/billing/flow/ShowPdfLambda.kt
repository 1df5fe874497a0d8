/*
 * Opens a downloaded PDF. A non-null response body's byte stream is passed to the ShowPdfData
 * route with the given title, subtitle and file name; a null body does nothing.
 */
package app.billing.flow

import okhttp3.ResponseBody as ResponseBodyWrapper
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class ShowPdfLambda(
    private val holder: BillingViewModel,
    private val title: String,
    private val subtitle: String,
    private val fileName: String
) : (ResponseBodyWrapper?) -> Unit {
    override fun invoke(po: ResponseBodyWrapper?) {
        if(po != null) {
            holder.router.navigateTo(
                MainRoute.ShowPdfData(
                    po.byteStream(),
                    title,
                    subtitle,
                    fileName
                )
            )
        }
    }
}
