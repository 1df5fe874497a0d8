/*
 * Android screen for terminating a group bill: it reads a GroupBillInfoModel from its arguments,
 * inflates the binding, and wires the form to a TerminateGroupBillViewModel and to helper
 * callbacks that each receive the screen. Setup runs in a fixed order: newInstance stores the
 * model, onCreate reads it into the lateinit field, and onViewCreated uses it to prefill the form.
 * The two consent checkboxes feed the view model, while the contact fields, the remarks field and
 * the country-code spinner get watchers. The screen's public fields hold the state that the
 * companion functions read to enable or disable the submit button. Every Rx subscription is tied
 * to disposeBag.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.billing.callbacks.ContactPersonWatcher
import app.billing.callbacks.ContactPhoneWatcher
import app.billing.callbacks.LambdaConsumer
import app.billing.callbacks.NoOpDialogAction
import app.billing.callbacks.ScreenFunctionMapper
import app.billing.callbacks.TerminateGroupBillCallback
import app.billing.callbacks.TerminateGroupBillDismissAction
import app.billing.callbacks.TerminateGroupBillHelpAction
import app.billing.callbacks.TerminateGroupBillReasonWatcher
import app.billing.callbacks.TerminateGroupBillValidationWatcher
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.GroupBillInfoModel
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.billing.binding.TerminateGroupBillBinding as ChartBinding
import app.analytics.UiHelpers
import io.reactivex.rxkotlin.subscribeBy
import app.cytador.checkBoxChanges as CheckBoxObservable
import org.koin.android.ext.android.inject
import app.api.UserInfoService2
import app.rx.disposedBy
import app.billing.flow.CheckResultOneConsumer
import app.billing.flow.CheckResultTwoConsumer
import app.billing.flow.TerminateBillHandler
import app.billing.flow.TerminateGroupBillViewModel

class TerminateGroupBillScreen : BaseScreen() {

    override fun isShowSubTitle() = true

    lateinit var binding: ChartBinding

    private val errorHandler: ClpErrorHandler by inject()
    
    /**
     * Holds the spinner's country-code entries and is rebuilt on each onViewCreated.
     */
    val countryCodes: ArrayList<String> = ArrayList()

    private val viewModel: TerminateGroupBillViewModel by inject()

    private val userInfoService2: UserInfoService2 by inject()

    var isLoading: Boolean = false
    var isSubmitEnabled: Boolean = false
    var agreeTerminate: Boolean = false
    var agreeAbide: Boolean = false
    var contactPerson = ""
    var countryCode = ""
    var contactPhone = ""
    var remarks = ""
    /**
     * Set in onCreate whenever arguments exist, and read in onViewCreated to prefill the contact
     * fields.
     */
    lateinit var groupBillInfoModel: GroupBillInfoModel
    var isFirstConsent = false
    var isSecondConsent = false
    var isContactPersonValid = false
    var isContactPhoneValid = false
    /**
     * Read-only views of the two validity flags.
     */
    val contactPersonValid get() = isContactPersonValid
    val contactTelephoneValid get() = isContactPhoneValid

    /** The group bill passed in the arguments (the typed read of API 33). */
    private fun Bundle.getGroupBillInfoModel(): GroupBillInfoModel? =
        getSerializable("groupBillInfoModel", GroupBillInfoModel::class.java)

    @JvmName("getStringFun") // another declaration of this name has the same JVM signature
    private fun Int.getString(): String = LanguageStrings.getString(this)
    /**
     * Picks the typed Bundle read on API 33 and later and the untyped cast below that. If the read
     * yields null, it falls back to a default model so the lateinit field still gets a value.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            groupBillInfoModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getGroupBillInfoModel()
            } else {
                it.getSerializable("groupBillInfoModel") as? GroupBillInfoModel
            } ?: GroupBillInfoModel("", "", "", "", "", "", "", "", "", "", "", "0")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.footerView.bind(R.string.ttl_contact_person.getString())

        // The list is cleared first because onViewCreated can run again for a new view. Without
        // the clear, "+852" would be added twice. The list holds one entry, so index 0 is that
        // entry.
        countryCodes.clear()
        countryCodes.add("+852")
        binding.mobileSpinner.setItems(countryCodes)
        binding.mobileSpinner.hint = countryCodes[0]
        binding.mobileSpinner.text = countryCodes[0]

        // specify the lifecycle owner
        binding.mobileSpinner.lifecycleOwner = viewLifecycleOwner

        // Seeds countryCode from the spinner text, "+852", so the countryCode check in
        // updateSubmitButton passes before the user edits anything.
        countryCode = binding.mobileSpinner.text.toString()
        binding.indicatorView.applyDefaultHyperLink(TerminateGroupBillHelpAction(this@TerminateGroupBillScreen))

        // View to View VM
        val inputs = TerminateGroupBillViewModel.Input()
        // The click stream is mapped to contact details and then shared, so any further subscriber
        // reuses one upstream subscription to the button.
        inputs.clickTerminateGroupBillBtn = UiHelpers.wrapButton(binding.btnSubmit, "btnSubmit", binding.btnSubmit).map(
            ScreenFunctionMapper(
                TerminateGroupBillCallback(
                    this@TerminateGroupBillScreen,
                    2
                ),
                17
            )
        ).share() as io.reactivex.Observable<app.billing.flow.ContactDetails>
        inputs.clickAgreeTerminateCheckbox = CheckBoxObservable(binding.agreeTerminateCb)
        inputs.clickAgreeAbideCheckbox = CheckBoxObservable(binding.agreeAbideCb)

        // The view model's outputs drive screen callbacks. Both subscriptions are added to
        // disposeBag.
        viewModel.outputs.isSubmitEnabled.subscribe(
            LambdaConsumer(
                TerminateGroupBillCallback(
                    this@TerminateGroupBillScreen,
                    0
                ),
                11
            )
        ).disposedBy(disposeBag)
        viewModel.outputs.agreeTerminate.subscribe(
            LambdaConsumer(
                TerminateGroupBillCallback(
                    this@TerminateGroupBillScreen,
                    1
                ),
                12
            )
        ).disposedBy(disposeBag)

        // The watchers are attached before the prefill below, so the setText calls that follow
        // also reach them, just as user typing would.
        binding.contactPersonValueTv.addTextChangedListener(ContactPersonWatcher(this@TerminateGroupBillScreen))
        binding.contactTelephoneNumberValueTv.addTextChangedListener(ContactPhoneWatcher(this@TerminateGroupBillScreen))

        if (!groupBillInfoModel.customerName.isNullOrEmpty()) {
            binding.contactPersonValueTv.setText(groupBillInfoModel.customerName)
        }
        groupBillInfoModel?.apply {
            // The landline is preferred over the mobile. For example, with an empty landline and a
            // mobile number set, the mobile number is used. If both are empty, the phone field is
            // left as it is.
            val contactNumber = when {
                !landline.isNullOrEmpty() -> landline
                !mobile.isNullOrEmpty() -> mobile
                else -> null
            }
            contactNumber?.let {
                binding.contactTelephoneNumberValueTv.setText(it)
            }
        }

        binding.remarksValueTv.addTextChangedListener(
            TerminateGroupBillReasonWatcher(
                this@TerminateGroupBillScreen
            )
        )

        binding.mobileSpinner.addTextChangedListener(
            TerminateGroupBillValidationWatcher(
                this@TerminateGroupBillScreen
            )
        )
        // Each submit click is passed to TerminateBillHandler along with the view model and
        // disposeBag.
        inputs.clickTerminateGroupBillBtn.subscribeBy(
            onNext = TerminateBillHandler(viewModel, disposeBag)
        ).disposedBy(disposeBag)
        inputs.clickAgreeTerminateCheckbox.subscribeBy(
            onNext = CheckResultOneConsumer(viewModel)
        ).disposedBy(disposeBag)
        inputs.clickAgreeAbideCheckbox.subscribeBy(
            onNext = CheckResultTwoConsumer(viewModel)
        ).disposedBy(disposeBag)
        // Registers this screen with the error handler once the view wiring is done.
        errorHandler.setScreen(this@TerminateGroupBillScreen)
    }

    companion object {
        /**
         * Stores the model under the same key that onCreate reads.
         */
        fun newInstance(groupBillInfo: GroupBillInfoModel): TerminateGroupBillScreen {
            val screen = TerminateGroupBillScreen()
            screen.arguments = Bundle().apply {
                putSerializable("groupBillInfoModel", groupBillInfo)
            }
            return screen
        }

        /** The agreement boxes changed: the submit button follows. */
        fun refreshState(screen: TerminateGroupBillScreen) {
            // Copies the consent flags into the fields that updateSubmitButton checks, then
            // recomputes the button state.
            screen.agreeTerminate = screen.isFirstConsent
            screen.agreeAbide = screen.isSecondConsent
            updateSubmitButton(screen)
        }

        /** A contact field changed: the submit button follows. */
        fun updateSubmitState(screen: TerminateGroupBillScreen) = updateSubmitButton(screen)

        /**
         * Enables the button only when all five conditions hold. For example, with both agreements
         * true, contactPerson "A" and contactPhone "", the empty phone leaves the button disabled.
         */
        fun updateSubmitButton(screen: TerminateGroupBillScreen) {
            with(screen.binding.btnSubmit) {
                isEnabled =
                    (screen.agreeTerminate && screen.agreeAbide && screen.contactPerson.isNotEmpty() && screen.contactPhone.isNotEmpty() && screen.countryCode.isNotEmpty())
            }
        }
    }

    override fun subTitle(): String {
        return R.string.blg_top_tto_terminate_group_bill_agreement.getString()
    }

    /**
     * Builds a leave-page alert for the tapped bar button. The fragment manager and both actions
     * are set before prepare and show.
     */
    override fun rightBarAction(barType: RightBarType) {
        val alertView = UiHelpers.newLeavePageAlert(barType, "barType")
        alertView.setFragmentManager(requireActivity().supportFragmentManager)
        // Leaving runs TerminateGroupBillDismissAction for this screen, and staying uses a
        // NoOpDialogAction constant.
        alertView.setLeaveAction(TerminateGroupBillDismissAction(this))
        alertView.setStayAction(NoOpDialogAction.NO_OP_10)
        alertView.prepare()
        alertView.show()
    }
}
