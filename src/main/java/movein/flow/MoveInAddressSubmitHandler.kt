/*
 * Handles the manual address submit. It fills the shared move-in request with the profile's
 * salutation, name and contact details and with the typed floor, unit and street, and marks the
 * address as manually entered. Billing fields are copied only when the refund type matches the
 * screen label. After saving the model and sending an analytics event, it routes to bill
 * receiving, turn-on date or preferences, depending on the flow type and on any existing
 * application.
 */
package movein.flow

import movein.profile
import movein.currentEmail
import movein.currentMobile
import app.analytics.MoveInEvent
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

internal class MoveInAddressSubmitHandler(
    private val parent: CantFindAddressViewModel,
) : (FloorRoomStreet) -> Unit {
    override fun invoke(value: FloorRoomStreet) {
        val viewModel = parent
        val userInfoService = viewModel.userInfoServiceV2
        val moveInRequestModel = userInfoService.moveInRequestModel
        val profile = userInfoService.profile
        val floor = value.floor
        val room = value.room
        val street = value.street
        // A null profile or prefix gives an empty string here. The same
        // applies to firstName.
        moveInRequestModel.salutation = profile?.prefix?.toString().orEmpty()
        moveInRequestModel.engName = profile?.firstName?.toString().orEmpty()
        moveInRequestModel.email = userInfoService.currentEmail()
        moveInRequestModel.mobile = userInfoService.currentMobile()
        moveInRequestModel.miFloor = floor
        moveInRequestModel.miUnit = room
        moveInRequestModel.miStreet = street
        // Clears any premise number or connection object ID left in the model from an earlier
        // selection.
        moveInRequestModel.premiseNo = ""
        moveInRequestModel.connectionObjectID = ""
        moveInRequestModel.address = street
        moveInRequestModel.manuallyInput = true
        // When the refund type differs, billing fields keep their earlier values.
        if (value.refundType == viewModel.label) {
            moveInRequestModel.billFloor = floor
            moveInRequestModel.billUnit = room
            moveInRequestModel.billStreet = street
            // A title is set only for a non-empty value: floor "3" gives "floor", while an empty
            // room gives an empty unit title.
            moveInRequestModel.billFloorTitle = if (floor.length > 0) "floor" else ""
            moveInRequestModel.billUnitTitle = if (room.length > 0) "flat" else ""
            moveInRequestModel.refundType = value.refundType
        }
        // Stored before tracking and navigation, so the next screen reads the updated request.
        userInfoService.moveInRequestModel = moveInRequestModel
        Tracking.track(
            MoveInEvent(
                "manual_address_input_submit",
                "d0xQEP",
                "Next",
                "o8rIwT",
                "move_in_can't_find_your_address",
                map = hashMapOf(
                    "floor/level" to moveInRequestModel.miFloor.orEmpty(),
                    "room/flat/unit/suite" to moveInRequestModel.miUnit.orEmpty(),
                    "street" to moveInRequestModel.miStreet.orEmpty(),
                ),
            ),
        )
        // Non-null only for the move-out flow; every other value, including null, becomes null
        // here.
        val moveFlowType = moveInRequestModel.moveFlowType.takeIf { it == "MOVE_FLOW_MOVE_OUT" }
        val router = viewModel.router
        // Move-out comes first. Next, an existing application or a non-empty recordId leads to
        // turn-on date. Everything else goes to preferences with the flow type, or "Normal" when
        // it is null.
        when {
            moveFlowType != null -> router.navigateTo(MainRoute.BillReceive("BillTypeNoReceiving"))
            userInfoService.hasExistingApplication() || !moveInRequestModel.recordId.isNullOrEmpty() ->
                router.navigateTo(MainRoute.TurnOnDate())
            else -> router.navigateTo(
                MainRoute.SetYourPreferences(moveInRequestModel.moveFlowType ?: "Normal"),
            )
        }
    }
}
