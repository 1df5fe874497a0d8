/*
 * Runs the address step by drawing two radio groups from the view model's output streams: the
 * buildings found for the typed text, then the floors and flats of the picked building. Each
 * search text change can ask for results, and picking a building clears the earlier flat choice
 * and asks for that building's floor list. Picking a flat enables Next. Next builds a MoveAddress
 * from both picks and asks the view model to check it. An edge-case result then goes to a dialog,
 * another route or a power-type choice, depending on its first code.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.api.UserInfoService2
import app.movein.callbacks.HelpSupportLambda
import app.movein.ui.MoveInAcceptAction
import app.movein.ui.MoveInHelper
import app.movein.ui.AddressListAdapter
import app.movein.ui.FloorSearchAdapter
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.movein.components.EdgeOutStandAmountAlertView
import com.belvavex.clp_revamp.modules.movein.models.AddressInfoListModel
import com.belvavex.clp_revamp.modules.movein.models.EdgeTriggerActionModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.movein.models.PremiseListModel
import com.belvavex.clp_revamp.modules.login.components.SignAlertView
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.services.api.Bodys
import movein.MoveInViewModel
import movein.flow.MoveAddress
import org.koin.android.ext.android.inject

/**
 * Address step of a move in (and of the move-in half of a home move): search the building, pick it,
 * pick the floor and flat; Next checks the premises and goes on, or shows its edge case first.
 */
class SelectAddressSuperScreen : BaseScreen() {
    companion object {
        fun newInstance() = SelectAddressSuperScreen()
        /** Next is possible once an address is picked (the adapter version's list callbacks). */
        fun refreshUi(screen: SelectAddressSuperScreen) {
            // Only the index is checked, so -1 (the value showAddresses sets for a new result
            // list) disables Next and any row index enables it.
            screen.binding.nextButton.isEnabled = screen.selectedIndex >= 0
        }
    }

    /**
     * Holds the six views that onCreateView finds by id. The getters below hand the same objects
     * out under other names.
     */
    class SelectAddressBinding(
        val root: View,
        val searchField: EditText,
        val addressGroup: RadioGroup,
        val unitTitle: TextView,
        val unitGroup: RadioGroup,
        val cantFindAddressTv: TextView,
        val nextButton: Button,
    ) {
        // The names of the adapter version's list callbacks: the search row and the next button.
        val addressLayout: SelectAddressBinding get() = this
        val statusView: SelectAddressBinding get() = this
        /**
         * footerView and confirmButton both resolve to nextButton, so enabling either one changes
         * the same button.
         */
        val footerView: View get() = nextButton
        val toggleView: View get() = unitGroup
        val inputField: View get() = searchField
        val captionView: View get() = unitTitle
        val confirmButton: Button get() = nextButton
    }

    /**
     * Assigned in onCreateView, so refreshUi or updateAddressFields called before that throw
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectAddressBinding
    val userInfoServiceV2: UserInfoService2 by inject()
    private val viewModel: MoveInViewModel by inject()

    /**
     * Read through the service on every access, so if the service gets a new request object, the
     * next read here uses it.
     */
    val moveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    /** FinalBill / Refund when the search picks a bill address; the move-in address otherwise. */
    var billType = ""
    /**
     * The last result list. selectedIndex and the MoveAddress built in moveAddress both index into
     * it.
     */
    var addressList: List<AddressInfoListModel> = emptyList()
    var premises: List<PremiseListModel> = emptyList()
    /**
     * -1 means no building picked.
     */
    var selectedIndex = -1
    /**
     * Stays null until a floor/flat row is tapped, and goes back to null whenever a different
     * building is picked.
     */
    var selectedPremise: PremiseListModel? = null
    /**
     * The last text actually searched. search uses it to skip a repeat, and it is copied into the
     * MoveAddress.
     */
    var searchKeyword = ""
    // The state under the names of the adapter version's list callbacks (ScreenSelectionCallback
    // kind 0, ListItemCallback kind 0); this screen lists with radio groups and doesn't create them.
    var selectedPremiseId = ""
    var engPremisesAddress = ""
    var connectionId = ""
    var floorEnabled = false
    var selectedFloorId = ""
    var selectedUnitId = ""
    var floor = ""
    var unit = ""
    var strErg2 = ""
    /**
     * An empty string when the request has no tariff type.
     */
    val tariffType: String get() = moveInRequest.tariffType.orEmpty()
    val requestModel: MoveInRequestModel get() = moveInRequest
    val flowViewModel: MoveInViewModel get() = viewModel
    val searchAddressListAdapter by lazy { AddressListAdapter({ _, _, _ -> }, "") }
    val floorUnitSearchListAdapter by lazy { FloorSearchAdapter({ _, _, _ -> }, "") }
    /** The search field shows the address picked. */
    fun updateAddressFields() = binding.searchField.setText(engPremisesAddress)

    /**
     * requireViewById throws if the layout lacks any of these ids.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.screen_select_address_super, container, false)
        binding = SelectAddressBinding(root, root.requireViewById(R.id.selectAddressSearch), root.requireViewById(R.id.selectAddressResults),
            root.requireViewById(R.id.selectAddressUnitTitle), root.requireViewById(R.id.selectAddressUnits),
            root.requireViewById(R.id.cantFindAddressTv), root.requireViewById(R.id.selectAddressNext))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<ClpNeedHelpTextView>(R.id.selectAddressNeedHelp).applyDefaultHyperLink(HelpSupportLambda(this))
        binding.cantFindAddressTv.setOnClickListener { router.navigateTo(MainRoute.CantFindAddress()) }
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = search(s.toString())
        })
        binding.nextButton.setOnClickListener { next() }

        // Each subscription is added to disposeBag so it ends with the screen's bag. A null
        // address result is drawn as an empty list.
        RxUtils.addTo(viewModel.output.addressResults.subscribe { showAddresses(it.orEmpty()) }, disposeBag)
        RxUtils.addTo(viewModel.output.premiseList.subscribe { showPremises(it) }, disposeBag)
        // The triple is address, edge codes (a null list becomes empty) and outstanding amount.
        RxUtils.addTo(viewModel.output.premiseEdgeCase.subscribe { onEdgeCase(it.first, it.second.orEmpty(), it.third) }, disposeBag)
        RxUtils.addTo(viewModel.output.showError.subscribe { showFullErrorAlert(it.message.orEmpty()) }, disposeBag)
    }

    /** Searches once the text is long enough (ClpUtils.startSearchLength), first page. */
    fun search(text: String) {
        // For example, if "abc" was searched, then deleted to "ab" and typed back to "abc", the
        // second "abc" equals searchKeyword and sends no request.
        if (text.isEmpty() || text.length < ClpUtils.startSearchLength(text) || text == searchKeyword) return
        // Stored before the request, so a repeat of the same text returns early even while the
        // first call is still pending.
        searchKeyword = text
        // Sends the text with the request's tariff type, or an empty string when it has none.
        viewModel.updateAddressV2(Bodys.AddressReqBodyV2(1, "", text, 10, 1, moveInRequest.tariffType.orEmpty()), disposeBag)
    }

    private fun showAddresses(list: List<AddressInfoListModel>) {
        // The list and the selection are replaced together, because an old index would point into
        // the new list.
        addressList = list
        selectedIndex = -1
        binding.addressGroup.removeAllViews()
        list.forEachIndexed { index, address ->
            val row = RadioButton(requireContext())
            // Gives each row its own id, which the RadioGroup uses to track the checked button.
            row.id = View.generateViewId()
            row.text = address.engPremisesAddress
            row.setOnClickListener {
                selectedIndex = index
                // The old building's flat choice and flat rows are dropped, and Next is disabled
                // until a flat of the new building is tapped.
                selectedPremise = null
                premises = emptyList()
                binding.unitGroup.removeAllViews()
                binding.nextButton.isEnabled = false
                // The floor list comes back through the premiseList stream into showPremises. A
                // null connectionId is sent as an empty string.
                viewModel.fetchFloorList(address.connectionId.orEmpty(), moveInRequest.tariffType.orEmpty(), disposeBag)
            }
            binding.addressGroup.addView(row)
        }
        // Shown as soon as any result list arrives, even an empty one.
        binding.cantFindAddressTv.visibility = View.VISIBLE
    }

    private fun showPremises(list: List<PremiseListModel>) {
        premises = list
        binding.unitGroup.removeAllViews()
        // The flat title is hidden when the building has no premises.
        binding.unitTitle.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        list.forEach { premise ->
            val row = RadioButton(requireContext())
            row.id = View.generateViewId()
            // For example, floor "12" and unit "B" give the label "12/F B".
            row.text = "${premise.floor}/F ${premise.unit}"
            row.setOnClickListener {
                selectedPremise = premise
                binding.nextButton.isEnabled = true
            }
            binding.unitGroup.addView(row)
        }
    }

    private fun moveAddress(): MoveAddress? {
        // getOrNull returns null for -1 or an index outside the current list, so the method gives
        // null unless a building and a flat are both picked.
        val address = addressList.getOrNull(selectedIndex) ?: return null
        val premise = selectedPremise ?: return null
        // Null building fields become empty strings. The whole result list, the flats, the index
        // and the search text go along with the picks.
        return MoveAddress(address.csuId.orEmpty(), premise.floor, premise.premiseNo.orEmpty(), address.connectionId.orEmpty(),
            premise.unit, address.engDistrict.orEmpty(), address.engPremisesAddress.orEmpty(), address.engRegion.orEmpty(), "",
            addressList, 1, searchKeyword, premises, selectedIndex, "")
    }

    fun next() {
        // Does nothing unless a building and a flat are both picked.
        val address = moveAddress() ?: return
        // A newly picked address: the date step loads its dates afresh (TurnOnDateScreen reads the flag).
        moveInRequest.moveOutEditPop = false
        // The screen reacts to the outcome only through the output streams subscribed in
        // onViewCreated.
        viewModel.validatePremise(address, disposeBag)
    }

    /** The first edge code of the premises decides what the customer must agree to or provide. */
    private fun onEdgeCase(address: MoveAddress, codes: List<Int>, outstandingAmount: String) {
        // An empty code list does nothing. Only the first code is used.
        val code = codes.firstOrNull() ?: return
        // Built for every code, but used only by the accept action in the last branch.
        val model = EdgeTriggerActionModel(address, code, outstandingAmount, languageManager, userInfoServiceV2)
        // The code is compared as its decimal string with each ErrorCode's code.
        when (code.toString()) {
            ErrorCode.MoveInPowerDisconnectThan155Days.code, ErrorCode.MoveInNoMeter.code -> {
                // A no-meter code fills the request as "NoMeter". The other code in this branch
                // fills it as "Disconnected155DaysAndLessThan3500".
                viewModel.fillMoveInRequest(address, if (code.toString() == ErrorCode.MoveInNoMeter.code) "NoMeter" else "Disconnected155DaysAndLessThan3500")
                MoveInHelper.showEdgeCodeDialog(code, requireActivity(), router, true)
            }
            ErrorCode.MoveInInactiveConsumption.code -> {
                viewModel.fillMoveInRequest(address, "InactiveConsumption")
                router.navigateTo(MainRoute.InactiveConsumptionPre())
            }
            // A forced move out fills nothing here and hands the address to the power-type choice
            // as "ForcedMoveOut".
            ErrorCode.MoveInForceMoveOutUpload.code -> viewModel.onPowerTypeSelected(address, "ForcedMoveOut", disposeBag)
            else -> {
                // Deposit and outstanding-amount cases ask the customer to accept before going on.
                val dialog = EdgeOutStandAmountAlertView()
                // The dialog gets the amount and the code under these two keys.
                dialog.arguments = Bundle().apply {
                    putString("edge_outstanding_amount", outstandingAmount)
                    putInt("edge_code", code)
                }
                // These two are static fields, set just before showSafely. A later edge case
                // overwrites both.
                SignAlertView.fragmentManager = requireActivity().supportFragmentManager
                EdgeOutStandAmountAlertView.moveInAcceptAction = MoveInAcceptAction(model, viewModel, disposeBag, 1)
                dialog.showSafely()
            }
        }
    }
}
