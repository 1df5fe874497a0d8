/*
 * Handles clicks on SelectAddressSuperScreen, with one listener per button and the action fixed by
 * mode. The cannot-find-address and submit paths first copy the floor and unit fields from the
 * title binding into the screen. The cannot-find-address path then rewrites the data store's
 * request model and moves to file upload. Submission instead builds a MoveAddress and runs it
 * through an Rx request chain tied to the screen's dispose bag.
 */
package app.movein.callbacks

import app.movein.callbacks.CloseDialogAction as SelectAddressCloseAction

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.analytics.MoveInInputTracker
import app.rx.RxUtils
import app.ui.binding.LayoutVariantBinding
import app.ui.views.MoveInLinkExpiredBinding
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.screens.SelectAddressSuperScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import io.reactivex.Observable
import movein.flow.ActionConsumer
import movein.flow.LinkCipRequestAction
import movein.flow.MoveAddress
import movein.flow.NotificationErrorHandler
import movein.flow.RouterActionHandler
import movein.flow.ScreenRefreshAction
import movein.flow.ValidatePremiseHandler

/**
 * View.OnClickListener for the buttons of SelectAddressSuperScreen, chosen by [mode].
 */
internal class SelectAddressClickListener(
    private val screen: SelectAddressSuperScreen,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // Back: return to the move-out/move-in summary or pop the page
            0 -> {
                // isFromSummary is nullable, so it is compared with true. Both it and the
                // home-move flow type must hold for the jump back to the summary.
                if (screen.requestModel.isFromSummary == true && screen.requestModel.moveFlowType == "MOVE_FLOW_HOME_MOVE") {
                    screen.router.navigate(MainRoute.MoveOutMoveInSummary())
                } else {
                    // The flag is cleared before popping, so a later visit is not treated as
                    // coming from the summary.
                    screen.requestModel.isFromSummary = false
                    screen.router.pop()
                }
            }

            // Close: ask before leaving the page
            1 -> {
                screen.showClosePageDialog(SelectAddressCloseAction(screen))
            }

            // Show the district tips popup
            2 -> {
                // The popup is anchored to the title binding's detail view, so that view must be
                // an ImageView inside a LayoutVariantBinding.
                PopupWindowHelperUtils.showTipsWindowsWithExtHyperLink(
                    screen.requireActivity(), (screen.binding.titleView as LayoutVariantBinding).detailView as ImageView, screen.tipsMessage, screen.tipsLinkText, screen.tipsLinkUrl
                )
            }

            // Address not found: clear the address and continue with the file upload
            3 -> {
                MoveInInputTracker.telemetryTag(screen.requestModel, "cant_find_address", "")
                // The floor and unit text are saved on the screen before the model's own floor and
                // unit are blanked below.
                screen.floorInput = ((screen.binding.titleView as LayoutVariantBinding).valueView as EditText).text.toString()
                screen.unitInput = (((screen.binding.titleView as LayoutVariantBinding).statusView as MoveInLinkExpiredBinding).inputField as EditText).text.toString()
                val viewModel = screen.viewModel
                val dataStore = viewModel.dataStore
                val model = dataStore.requestModel
                model.powerType = "CantFindAddress"
                // If profile or its prefix is null, toString stores the text null rather than an
                // empty value.
                model.salutation = dataStore.profile?.prefix.toString()
                val hkName = model.hkName
                // engName takes hkName when it is non-empty and otherwise the profile's first
                // name.
                model.engName = if (!hkName.isNullOrEmpty()) hkName else dataStore.profile?.firstName.toString()
                // Mobile and email are filled from the data store only when empty, so values
                // already entered are kept.
                if (model.mobile.isNullOrEmpty()) {
                    model.mobile = ClpUtils.formatPhoneNumber(dataStore.phoneNumber())
                }
                if (model.email.isNullOrEmpty()) {
                    model.email = dataStore.emailAddress()
                }
                // The address fields are blanked and miStreet is set to the fixed text CTFA on
                // every cannot-find-address request.
                model.miFloor = ""
                model.miUnit = ""
                model.strErg2 = ""
                model.miStreet = "CTFA"
                // This test must run before premiseNo is blanked. A previously chosen premise
                // discards the pending upload list, while with no premise an existing list is
                // kept.
                if (!model.premiseNo.isNullOrEmpty()) {
                    model.tempFileList = null
                }
                model.premiseNo = ""
                model.connectionObjectID = ""
                model.address = ""
                model.uploadSPA = "N"
                model.moveOutEditPop = false
                model.isFromSummary = false
                model.acceptLastRead = false
                model.inactiveConsumptionChange = false
                model.clientSelectWithOutLMOD = null
                // The edited model is assigned back, so the data store holds it whether or not its
                // getter returned a copy.
                dataStore.requestModel = model
                // This navigation goes through the view model's router and passes CantFindAddress
                // as the case and MoveAddressScreen as the source.
                viewModel.router.navigate(MainRoute.MiUploadFile("CantFindAddress", "MoveAddressScreen"))
            }

            // Next: submit the selected address
            else -> {
                // Only the NormalSelect type submits from this button.
                when (screen.selectType) {
                    "NormalSelect" -> {
                        MoveInInputTracker.telemetryTag(screen.requestModel, "next", "")
                        screen.floorInput = ((screen.binding.titleView as LayoutVariantBinding).valueView as EditText).text.toString()
                        screen.unitInput = (((screen.binding.titleView as LayoutVariantBinding).statusView as MoveInLinkExpiredBinding).inputField as EditText).text.toString()
                        // A zone category or estate zone equal to the text of resource 2131757367
                        // is sent as empty. For example, a category showing that text yields an
                        // empty zoneCategory, while any other text passes unchanged.
                        val zoneCategoryText = screen.selectedZoneCategory.toString()
                        val estateZoneText = screen.selectedEstateZone.toString()
                        val zoneCategory = if (zoneCategoryText == LanguageStrings.getString(2131757367)) "" else zoneCategoryText
                        val estateZone = if (estateZoneText == LanguageStrings.getString(2131757367)) "" else estateZoneText
                        screen.requestModel.moveOutEditPop = false
                        screen.requestModel.confirmAddressEditPop = false
                        val viewModel = screen.viewModel
                        // The fifteen arguments are positional, so their order must match
                        // MoveAddress's constructor. English and Chinese names, the region and
                        // estate zone lists and their selected indexes travel together.
                        val premiseData = MoveAddress(
                            screen.streetName,
                            zoneCategory,
                            screen.districtName,
                            screen.regionName,
                            estateZone,
                            screen.buildingName,
                            screen.chiStreetName,
                            screen.chiBuildingName,
                            screen.chiDistrictName,
                            screen.regionList,
                            screen.selectedRegionIndex,
                            screen.estateName,
                            screen.estateZoneList,
                            screen.selectedEstateZoneIndex,
                            screen.chiZoneCategory
                        )
                        val disposeBag = screen.disposeBag
                        // A single empty-string item starts the chain once: the router handler
                        // runs first, flatMap issues the link request for premiseData, and each
                        // result passes the notification error handler.
                        val obs = Observable.just("")
                        // doFinally runs the screen refresh once the request completes, fails or
                        // is disposed, after downstream has seen the terminal event.
                        val request = RxUtils.applyDefaults(
                            obs.doOnNext(ActionConsumer(RouterActionHandler(viewModel, 13), 8))
                                .flatMap(
                                    ActionClickListener(
                                        LinkCipRequestAction(8, viewModel, premiseData), 17
                                    )
                                )
                                .doFinally(ScreenRefreshAction(viewModel, 1))
                                .doOnNext(
                                    ActionConsumer(
                                        NotificationErrorHandler.instance, 9
                                    )
                                )
                        )
                        // The subscription is passed to RxUtils.addTo with the screen's dispose
                        // bag, the same bag given to ValidatePremiseHandler along with
                        // premiseData.
                        RxUtils.addTo(request.subscribe(ActionConsumer(ValidatePremiseHandler(viewModel, premiseData, disposeBag), 10)), disposeBag)
                    }
                    "FinalBill" -> {}
                    "Refund" -> {}
                }
            }
        }
    }
}
