/*
 * Handles next button data: it copies demand and recipient fields into the shared move-in request,
 * writes the request back and then routes. The branches are checked in order and the first match
 * wins: client link, agent flow, NRT trade, upload later, then the move-in date check. The agent
 * branch does not navigate here; it fetches the profile with the stored disposables.
 */
package movein.flow

import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.disposables.CompositeDisposable

class PreferencesSubmitAction(
    private val parent: MoveInRoutingViewModel,
    private val disposables: CompositeDisposable
) : Function1<NewMeterOrRecInoutData, Unit> {

    override fun invoke(data: NewMeterOrRecInoutData) {

        // Data with canCall false is ignored completely: the request is not changed and nothing
        // navigates.
        if (!data.canCall) return

        val model =
            parent.userInfoServiceV2.moveInRequest

        model.electricityDemand = data.electricityDemand
        model.recEngName = data.recEngName
        model.recMobile = data.recMobile
        model.totalLoadingRequired = data.totalLoadingRequired

        parent.userInfoServiceV2.moveInRequest = model
        // A null flag counts as false; either client link flag opens address confirmation in edit
        // mode.
        if (model.isClientLink == true ||
            model.isClientLinkNrt == true
        ) {
            parent.router.navigateTo(
                MainRoute.ConfirmAddress(true)
            )
        } else if (model.flowType == "agent") {
            parent.moveInViewModel.fetchProfile(disposables)
        } else if (parent.userInfoServiceV2.isNrtTrade()) {
            parent.router.navigateTo(
                MainRoute.NRTTradeClazz(data.powerType)
            )
        } else if (
            (!parent.userInfoServiceV2.isUploadBlocked() &&
                    model.uploadLater == "Y") ||
            model.uploadSPALater == "Y"
        ) {
            if (model.isFromSummary == true) {

                // The summary flag is cleared and written back before navigating, so the next
                // submit no longer counts as coming from the summary.
                model.isFromSummary = false
                parent.userInfoServiceV2.moveInRequest = model
                // An edit of move-in details returns to preferences and drops the edit flag; any
                // other summary visit goes back to the summary.
                if (model.isEditMoveInDetail == true) {
                    model.isEditMoveInDetail = false
                    parent.router.navigateTo(
                        MainRoute.SetYourPreferences(data.powerType)
                    )
                } else {
                    parent.router.navigateTo(
                        MainRoute.MoveInSummary(data.powerType)
                    )
                }

            } else {
                parent.router.navigateTo(
                    MainRoute.SetYourPreferences(data.powerType)
                )
            }

        } else {
            // Without upload later, a finished move-in date goes on to preferences; otherwise the
            // turn-on date still has to be asked for.
            if (data.hasMiDateDone) {
                parent.router.navigateTo(
                    MainRoute.SetYourPreferences(data.powerType)
                )
            } else {
                parent.router.navigateTo(
                    MainRoute.TurnOnDate()
                )
            }
        }
    }
}
