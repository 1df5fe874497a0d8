/*
 * Shows a move-in address confirmation page and connects its buttons to a MoveInPresenter. The
 * factory stores a from-edit flag in the arguments, and onCreate copies it into the shared
 * moveInRequest held by UserInfoService2. onViewCreated binds the layout and subscribes handlers
 * to the presenter's address and accept results. It then builds the edit and next click streams
 * that drive presenter actions. Finally it either fills the address text from moveInRequest when
 * editing, or asks the view model for the reference status. Every subscription is tied to
 * disposeBag, and onCreateView must run first because it assigns the lateinit binding.
 */
package com.belvavex.clp_revamp.modules.movein.screens
import movein.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.analytics.AnalyticsReporter
import app.api.UserInfoService2
import app.movein.callbacks.ConfirmAddressAcceptHandler
import app.movein.callbacks.ConfirmAddressClickListener
import app.movein.callbacks.ConfirmAddressEditLambda
import app.movein.callbacks.ConfirmAddressHandler
import app.movein.callbacks.ConfirmAddressHelpAction
import app.billing.callbacks.ScreenEventConsumer
import app.movein.callbacks.TrackingLambda
import app.movein.list.ScreenEventDispatcher
import app.movein.ui.UploadListAdapter
import app.movein.ui.applyClickTransform
import app.rx.disposeWith
import app.movein.ui.ConfirmAddressBinding as TenVariantBinding
import app.movein.ui.wrapButton
import app.movein.ui.wrapTextView

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType

import movein.flow.HistoryModelConsumer
import movein.flow.MoveInPresenter
import movein.MoveInViewModel
import movein.flow.NextButtonAction
import movein.flow.SelectAddressAction

import org.koin.android.ext.android.inject
import app.movein.callbacks.fetchReferenceStatus
import app.movein.callbacks.referenceInfo

class ConfirmAddressScreen : BaseScreen() {

    companion object {
        /**
         * The flag goes under the same key that onCreate reads, so a screen built without this
         * factory has no arguments and keeps isFromEditAddress false.
         */
        fun newInstance(isFromEditAddress:Boolean): ConfirmAddressScreen {
            return ConfirmAddressScreen().apply {
                arguments  = Bundle().also {
                    it.putBoolean("move_in_client_is_from_edit_address", isFromEditAddress)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.confirm_address_page,container,false)
        // binding is lateinit and is assigned only here, so any access before onCreateView runs
        // throws.
        binding = TenVariantBinding.bind(layout)
        return layout
    }

    internal lateinit var binding: TenVariantBinding

    internal val moveInStore: UserInfoService2 by inject()
    internal val addressViewModel: MoveInPresenter by inject()
    val outageViewModelLazy: Lazy<MoveInViewModel> = inject()

    lateinit var addressAdapter: UploadListAdapter

    var defaultText = ""

    override fun isShowNavBar(): Boolean {
        return true
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    /**
     * Clears isFromSummary on the shared request, then passes the base class's back handling
     * result through unchanged.
     */
    override fun onBackPressed(): Boolean {

        moveInStore.moveInRequest.apply {
            this.isFromSummary = false
        }

        return super.onBackPressed()
    }

    var isFromEditAddress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isFromEditAddress = it.getBoolean("move_in_client_is_from_edit_address", false)
            // After setting the flag, the request is assigned back to moveInStore through its
            // property.
            moveInStore.moveInRequest.apply {
                this.isFromClientEditAddress = isFromEditAddress
            }.also {
                moveInStore.moveInRequest = it
            }
        }
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsReporter.report("MXZ1VD")

        binding.footerView.labelText.text =
            LanguageStrings.getString(R.string.clpLanguage2_3_t098)
        binding.footerView.iconImage.visibility = View.VISIBLE

        binding.nameView.applyDefaultHyperLink(ConfirmAddressHelpAction(this))

        addressAdapter = UploadListAdapter()
        binding.leadingIcon.adapter = addressAdapter

        // Each result stream goes through a ScreenEventDispatcher with its own handler and
        // integer, and each subscription ends when disposeBag is disposed.
        addressViewModel.output.addressResult.subscribe(ScreenEventDispatcher(ConfirmAddressHandler(this, 0), 13)).disposeWith(disposeBag)
        addressViewModel.output.acceptResult.subscribe(ScreenEventDispatcher(ConfirmAddressAcceptHandler(this), 14)).disposeWith(disposeBag)

        // The footer icon and the secondary content view share one listener class, told apart by
        // the index 0 or 1.
        binding.footerView.iconImage.setOnClickListener(ConfirmAddressClickListener(this,0))
        binding.contentContainer.secondary.setOnClickListener(ConfirmAddressClickListener(this,1))

        MoveInPresenter.Input().also {

            // Each click stream runs its side handler in doOnNext, then applyClickTransform, then
            // share(), so every subscriber reads one upstream click source.
            it.editBtnAction = binding.trailingIcon.wrapTextView("editMoveInDetail")
                .doOnNext(ScreenEventDispatcher(
                    ConfirmAddressEditLambda(this), 11)).applyClickTransform().share()

            it.nextBtnAction = binding.primaryButton.wrapButton("btnNext")
                .doOnNext(ScreenEventDispatcher(
                    TrackingLambda, 12)).applyClickTransform().share()

            // Next clicks drive NextButtonAction and edit clicks drive SelectAddressAction on the
            // same presenter.
            it.nextBtnAction.subscribe(ScreenEventConsumer(
                NextButtonAction(addressViewModel), 28)
            ).disposeWith(disposeBag)

            it.editBtnAction.subscribe(ScreenEventConsumer(
                SelectAddressAction(addressViewModel), 29)
            ).disposeWith(disposeBag)


        }


        if (isFromEditAddress) {


            moveInStore.moveInRequest.let {


                // When miStreet equals "CTFA", the hint shows a fixed string, the title appears
                // and the button takes another label. Otherwise the title is hidden and the hint
                // shows the composed address.
                if(it.miStreet == "CTFA") {

                    binding.hintText.text = LanguageStrings.getString(R.string.clpLanguage2_4_t024)
                    binding.titleText.visibility = View.VISIBLE
                    binding.primaryButton.text =
                        LanguageStrings.getString(R.string.clpLanguage2_3_t067)


                } else {

                    binding.titleText.visibility = View.GONE
                    binding.primaryButton.text =
                        LanguageStrings.getString(R.string.clpLanguage2_3_t002)

                    // Example: strErg2 "B" with address "1 Main Rd" gives "B, 1 Main Rd". With
                    // strErg2 empty, miUnit "5" and miFloor "3" give "FLAT 5, 3/F, 1 Main Rd". A
                    // null address leaves an empty tail.
                    val address =
                        if (it.strErg2 != null && it.strErg2!!.isNotEmpty())
                            "${it.strErg2 ?: ""}, ${it.address ?: ""}"
                        else {
                            // Prefix the address with flat and floor when they are set
                            val flat = if (it.miUnit != null && it.miUnit!!.isNotEmpty()) "FLAT ${it.miUnit}, " else ""
                            val floor = if (it.miFloor != null && it.miFloor!!.isNotEmpty()) "${it.miFloor}/F, " else ""
                            "$flat$floor${it.address ?: ""}"
                        }

                    binding.hintText.text = address

                }

                // The list is hidden in editing mode whichever branch ran above.
                binding.leadingIcon.visibility = View.GONE
            }

        } else {

            // A null referenceId is sent as an empty string, and the result is handed to
            // HistoryModelConsumer for the presenter.
            addressViewModel.moveInViewModel.fetchReferenceStatus(
                moveInStore.referenceInfo.referenceId ?: "",
                disposeBag,
                HistoryModelConsumer(addressViewModel)
            )

        }

        // Writes the flag again after view setup, so the shared request matches this screen even
        // when onCreate skipped it because arguments were null.
        moveInStore.moveInRequest.isFromClientEditAddress = isFromEditAddress

    }

}
