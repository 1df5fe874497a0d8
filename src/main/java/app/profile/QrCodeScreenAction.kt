/*
 * Records a profile QR code screen view with the tracker, using the tagging helper's screen name
 * and parameters, then navigates to the QR code route.
 */
package app.profile

import app.tracking.Trackers
import com.belvavex.clp_revamp.modules.common.tagging.ClpTaggingUtils
import com.belvavex.clp_revamp.modules.navigation.MainRoute

class QrCodeScreenAction(
    private val viewModel: ProfileViewModel
) : (Unit) -> Unit {

    override fun invoke(param: Unit) {
        Trackers.trackScreen(
            ClpTaggingUtils.getScreenName(ClpTaggingUtils.ScreenName.ProfileQRCode),
            ClpTaggingUtils.getParameters()
        )
        viewModel.router.navigate(MainRoute.QrCode())
    }

}
