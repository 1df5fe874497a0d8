/*
 * Lets the user pick one account row from the service's filtered account list and confirm it for
 * the move-out. Rows are built from the list, and each row's position in the RadioGroup matches
 * its index in addressList. Every pick, whether clicked or restored, goes through one shared
 * ScreenSelectionCallback. On entry, the account saved in the move request's alraVoCurrSelectedCa
 * is checked again. Confirm clicks pass through two AlraVoOutClickMapper steps and then reach
 * MoveOutConfirmAction. All move data is read from the injected UserInfoService2 each time it is
 * accessed.
 */
package com.belvavex.clp_revamp.modules.alravo.screens

import analytics.event.PageEventEntity
import analytics.event.PageEventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.alravo.ui.AlraVoOutClickMapper
import app.alravo.ui.AlraVoOutHelpAction
import app.api.UserInfoService2
import app.movein.callbacks.ScreenSelectionCallback
import app.moveout.MoveOutConfirmAction
import app.moveout.MoveOutConfirmRouter
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.moveout.models.AlraVoConfirmClickModule
import com.jakewharton.rxbinding3.view.clicks
import org.koin.android.ext.android.inject

/**
 * Picks the account (address) to move out of, from the accounts the move-out check kept; confirm
 * stores it and goes on to the turn-off date.
 */
class AlraVoOutScreen : BaseScreen() {
    companion object {
        fun newInstance() = AlraVoOutScreen()
    }

    /**
     * Holds the views that onCreateView looks up; requireViewById throws if the layout lacks one
     * of the ids.
     */
    class AlraVoOutBinding(val root: View, val addressGroup: RadioGroup, val caSelectSameErrorTip: TextView, val confirmButton: Button)

    /** The address rows; select(index, ca) checks the row of the account picked before. */
    inner class LocationAdapter(private val group: RadioGroup) {
        /**
         * Checks a row only when addressList has an entry at that index with the same ca, so a
         * stale pair does nothing. For example, select(2, "X") is skipped when addressList[2].ca
         * is "Y", and also when there is no child 2.
         */
        fun select(index: Int, ca: String) {
            (group.getChildAt(index) as? RadioButton)?.takeIf { addressList.getOrNull(index)?.ca == ca }?.isChecked = true
        }
    }

    /**
     * Set in onCreateView; reading either lateinit before then throws.
     */
    lateinit var binding: AlraVoOutBinding
    lateinit var locationAdapter: LocationAdapter
    val userInfoServiceV2: UserInfoService2 by inject()

    /**
     * -1 and "" mean nothing has been picked yet.
     */
    var selectedIndex = -1
    var selectedCa = ""
    var selectedEngAddress = ""

    /**
     * A getter, not a stored copy, so it always reflects the service's current move request;
     * moveOutRequest returns the same object.
     */
    val moveFlow: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    val moveOutRequest: MoveInRequestModel
        get() = moveFlow
    /**
     * Read again on each access; the row-building loop, the restore step and
     * LocationAdapter.select all index into it and expect the same order.
     */
    val addressList: List<CasItem>
        get() = userInfoServiceV2.filteredCasItems
    val addressInfo: String
        get() = selectedEngAddress
    val dataSource: String
        get() = selectedCa
    /**
     * Built anew on each access; a null moveFlowType is passed as "".
     */
    val pageEvent: PageEventEntity?
        get() = PageEventFactory.createMoveFlowEvent(moveFlow.moveFlowType.orEmpty())

    /** In a home move the address moved out of can't be the one moved into. */
    fun isSameAddress(): Boolean =
        moveFlow.moveFlowType == "MOVE_FLOW_HOME_MOVE" && selectedEngAddress.isNotEmpty() && selectedEngAddress == moveFlow.address

    /**
     * Same result as isSameAddress. For example, a home move with selectedEngAddress "A" and
     * moveFlow.address "A" gives true, and an empty selection gives false.
     */
    fun isAlraVo(): Boolean = isSameAddress()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_alra_vo_out, container, false)
        binding = AlraVoOutBinding(root, root.requireViewById(R.id.alraVoOutAddressGroup),
            root.requireViewById(R.id.caSelectSameErrorTip), root.requireViewById(R.id.alraVoOutConfirm))
        locationAdapter = LocationAdapter(binding.addressGroup)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One callback instance serves every row; the last argument tells a user click ("click")
        // from the restored pick ("default").
        val onSelect = ScreenSelectionCallback(this, 3)
        // The group starts empty in a freshly inflated layout, so child index equals list index.
        addressList.forEachIndexed { index, casItem ->
            val row = RadioButton(requireContext())
            // Each row needs a distinct id for the RadioGroup to keep only one row checked.
            row.id = View.generateViewId()
            row.text = casItem.engAddress
            row.setOnClickListener { onSelect(index, casItem, "click") }
            binding.addressGroup.addView(row)
        }
        // The account picked before (or the only one) is selected again.
        val previous = addressList.indexOfFirst { it.ca == moveFlow.alraVoCurrSelectedCa }
        // If there is one account, it is checked even without a saved match, because previous -1
        // becomes index 0. With three accounts and the saved ca at position 2, index 2 is checked.
        // With several accounts and no match, nothing is checked.
        if (addressList.size == 1 || previous >= 0) {
            val index = maxOf(previous, 0)
            (binding.addressGroup.getChildAt(index) as RadioButton).isChecked = true
            onSelect(index, addressList[index], "default")
        }
        view.requireViewById<ClpNeedHelpTextView>(R.id.alraVoOutNeedHelp).applyDefaultHyperLink(AlraVoOutHelpAction(this))

        // The local router shadows the screen's router, which is passed in as the first argument.
        val router = MoveOutConfirmRouter(router, userInfoServiceV2)
        val input = MoveOutConfirmRouter.Input()
        // doOnNext runs mapper kind 0 for its side effect before kind 1 builds the confirm model.
        // The cast throws if kind 1 returns any other type.
        input.alraVoConfirmClickAction = binding.confirmButton.clicks()
            .doOnNext { AlraVoOutClickMapper(this, 0).invoke(Unit) }
            .map { AlraVoOutClickMapper(this, 1).invoke(Unit) as AlraVoConfirmClickModule }
        // Added to disposeBag so the click subscription ends with the screen's bag.
        RxUtils.addTo(input.alraVoConfirmClickAction.subscribe(MoveOutConfirmAction(router)::invoke), disposeBag)
    }
}
