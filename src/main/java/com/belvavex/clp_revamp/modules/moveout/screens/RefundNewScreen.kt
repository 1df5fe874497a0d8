/*
 * Runs the refund step of a move-out or home-move flow, where the user picks how a refund is paid
 * and fills in what that method needs. onViewCreated builds the list of refund methods from the
 * identity status, flow type and account count. It then restores earlier choices from moveRequest
 * and wires Rx streams from the presenter and view models to RefundScreenCallbacks.
 * updateRefundViews shows the section for the chosen method, and updateNextButton decides whether
 * Next is enabled; most edits end by calling one of them. Picked documents live in the shared
 * user-info service (up to five), are checked for format and size, and valid ones are copied into
 * the cache directory. The many alias properties at the end give handler classes in
 * app.moveout.refund the same state under other names.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import analytics.Analytics
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.movein.callbacks.ScreenSelectionCallback as LocationSelectCallback
import app.moveout.refund.RefundFileCopyResult
import app.movein.callbacks.ScreenSelectionCallback
import app.cas.adapter.CasAdapter
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.GlobalFields
import com.belvavex.clp_revamp.modules.common.checkFileFormatValid
import com.belvavex.clp_revamp.modules.common.checkFileSizeValid
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.jakewharton.rxbinding3.view.clicks
import filepicker.FilePicker
import filepicker.FileSelectResult
import app.moveout.refund.CallbackConsumer as ConsumerAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.billing.adapters.FocusChangeListener2 as EditTextFocusListener
import app.moveout.refund.ScreenActionLambda as RefundViewActions
import app.alravo.MoveOutRefundPresenter
import app.alravo.RefundModuleHandler
import app.dorrinor.ActionConsumer
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import analytics.event.BackPageEvent
import analytics.event.PageEventEntity
import analytics.event.PageViewEvent
import app.billing.flow.AccountNameLoader
import app.billing.flow.ErrorSignalLambda
import com.belvavex.clp_revamp.modules.billing.models.AccountDetailsByCaResponse
import app.billing.flow.PpsPaymentViewModel
import app.billing.flow.PpsRequestSource
import app.profile.PersonalInfoViewModel
import app.moveout.refund.BankAccountNumberWatcher
import app.moveout.refund.BankNameWatcher
import app.moveout.refund.DownloadFileLambda
import app.moveout.refund.HelpWebviewAction
import app.moveout.refund.NameAddedLambda
import app.moveout.refund.NoOpDialogAction
import app.moveout.refund.RefundClickListener
import app.moveout.refund.RefundNextClickHandler
import app.moveout.refund.RefundResultCallback
import app.moveout.refund.RefundScreenCallbacks
import app.moveout.refund.RefundClickListener as RefundViewClickListener
import app.moveout.refund.LeaveRefundAction
import app.moveout.refund.SpinnerSelectLambda
import app.moveout.refund.UnitLambda
import app.rx.RxUtils
import app.token.TokenService
import app.event.MoveInUploadEvent as KEventLog
import app.movein.ui.FileUploadAdapter
import java.io.File
import analytics.event.Tracking

/**
 * Address fields, districtOptions, watchAddressForm and setupAddressForm come from
 * AddressFormSuperScreen; the cheque path's Next check reads addressRoom, addressBuilding,
 * addressStreet and addressDistrict from there.
 */
class RefundNewScreen : AddressFormSuperScreen() {
    /**
     * Stays null until onViewCreated creates it, so refreshUploadList does nothing before then.
     */
    var _fileUploadAdapter: FileUploadAdapter? = null
    /**
     * Reset to 0 on each view creation and raised by goToNextStep; resetRefundState clears uploads
     * only once it is above 1 or backPressed is set.
     */
    var stepIndex = 0
    /**
     * Set by the back bar action and cleared again by resetRefundState, so one back press triggers
     * one reset.
     */
    var backPressed = false
    /**
     * Restored from moveRequest in onViewCreated; the EFT option cannot enable Next while this is
     * false.
     */
    var eftConsentChecked = false
    var _identityStatus: IdentityStatusData? = null
    lateinit var alraVoOutLocationAdapter: CasAdapter
    var pageEventEntity: PageEventEntity? = null

    /**
     * All five launchers are registered in onCreate, each bound to a RefundResultCallback built
     * with its own number from 0 to 4.
     */
    lateinit var refundLauncher: ActivityResultLauncher<Intent>
    lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var getContentLauncher: ActivityResultLauncher<String>
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Stored before the camera is launched and exposed as cameraImageUri, so the capture result
     * can be matched to the file it was written into.
     */
    var pendingPhotoUri: Uri? = null
    var filePicker: FilePicker? = null

    val ppsViewModel: PpsPaymentViewModel by inject()

    /**
     * Kept on the fragment across view recreation; onViewCreated rebuilds the list only when it is
     * empty, so a returning view reuses the first build.
     */
    val refundTypeItems = ArrayList<String>()
    val bankItems = ArrayList<String>()
    val uploadedItems = ArrayList<Any>()
    var selectedRefundType: String = ""
    var bankAccountName: String = ""
    var bankNameAndCode: String = ""
    var bankCode: String = ""
    var bankAccountNumber: String = ""
    val personalInfoViewModel: PersonalInfoViewModel by inject()
    var _entryStep = "init"
    /**
     * Cheque address step: "init", "edit" or "done". updateRefundViews and updateNextButton branch
     * on it, and it is restored from the service's addressEditState when coming back from the
     * summary.
     */
    var _currentStep = "init"
    /**
     * Recomputed by checkFileValidity over all stored documents; a single bad file keeps Next
     * disabled for the EFT option.
     */
    var filesValid = true
    /**
     * The user's accounts minus the one in the current move-in request, in the same order as
     * casList; the saved transfer index points into this list.
     */
    var locations: List<CasItem> = ArrayList()
    var selectedAddressEng: String = ""
    var selectedAddressId: String = ""
    val tokenService: TokenService by inject()
    val refundPresenter: MoveOutRefundPresenter by inject()

    companion object {
        fun newInstance(): RefundNewScreen = RefundNewScreen()
        // Only the length is checked, and any characters count. For example, "123456789" (9) fails
        // and "1234567890" (10) passes.
        fun isValidBankAccountNumber(s: String): Boolean = s.length in 10..12
        fun isValidAccountNumber(s: String): Boolean = isValidBankAccountNumber(s)
    }

    /**
     * Always shows the live uploadDocuments list, not the saved copy used when returning from the
     * summary.
     */
    fun refreshUploadList() {
        _fileUploadAdapter?.setData(getUserInfoServiceV2().uploadDocuments)
    }

    /**
     * The back event is tracked only when a page entity was chosen, which the home-move option
     * never gets.
     */
    override fun onLeftBackBarAction() {
        pageEventEntity?.let {
            Tracking.track(BackPageEvent(it.pageCategory, it.pageId, it.pageName))
        }
        backPressed = true
        resetRefundState()
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    /**
     * Registering the result launchers here, before the view exists, keeps them inside the
     * lifecycle window AndroidX allows; registering once the fragment is STARTED throws.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        screenName = "Refund"
        refundLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RefundResultCallback(this, 0))
        pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), RefundResultCallback(this, 1))
        getContentLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), RefundResultCallback(this, 2))
        takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), RefundResultCallback(this, 3))
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), RefundResultCallback(this, 4))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each new view starts at the "init" step and step 0; coming back from the summary
        // overrides the step further down.
        _currentStep = "init"
        _entryStep = getUserInfoServiceV2().refundEntryState
        stepIndex = 0
        binding().refundContent.rootView.visibility = View.VISIBLE
        binding().progressHeader.rootView.visibility = View.GONE

        binding().headerBanner.closeIv.visibility = View.GONE
        // The terminate-EV subtype gets its own title; every other flow shares one.
        binding().headerBanner.titleTv.text =
            if (moveRequest.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV")
                LanguageStrings.getString(2131760234)
            else
                LanguageStrings.getString(2131758737)

        binding().navHeader.bind(LanguageStrings.getString(2131758474))

        // Three strings are joined with newlines into one text for the upload section's note view.
        val rich = "${LanguageStrings.getString(2131760277)}\n${LanguageStrings.getString(2131760278)}\n${LanguageStrings.getString(2131760276)}"
        binding().refundContent.uploadDocument.projectNoTv.bind(ClpProjectNoTextViewModel(rich))

        binding().needHelpTv.applyDefaultHyperLink(HelpWebviewAction(this))

        _identityStatus = getUserInfoServiceV2().identityStatus

        // Account details request: materialize turns an error into a notification after
        // ErrorSignalLambda has seen it, so the subscriber never gets onError. Only notifications
        // whose value is an AccountDetailsByCaResponse reach AccountNameLoader; error and
        // completion notifications carry no value and are skipped.
        run {
            val vm = ppsViewModel
            val ca = moveRequest.ca ?: ""
            val disposeBag = getDisposeBag()
            val accountRequest = Observable.just(1)
                .flatMap { PpsRequestSource(vm, ca)(it) }
                .doOnError { ErrorSignalLambda(vm)(it) }
                .materialize()

            val subscription = RxUtils.applySchedulers(accountRequest).subscribeBy(
                onNext = { (it.value as? AccountDetailsByCaResponse)?.let(AccountNameLoader(vm, ca, disposeBag)) }
            )
            RxUtils.addTo(subscription, disposeBag)
        }

        run {
            val presenter = refundPresenter
            val disposeBag = getDisposeBag()
            // Only load account data when a current account is known
            if (presenter.userInfoService.currentCasItem != null) {
                // The activity indicator is started before loadBankInfo and stopped after each
                // result, and the result's data goes to RefundScreenCallbacks with code 2.
                val itemId = presenter.userInfoService.currentCasItem?.ca ?: ""
                val onLoaded = RefundScreenCallbacks(this, 2)
                val indicator = presenter.activityIndicator
                val request = Observable.just(Unit)
                    .doOnNext(ActionConsumer(indicator, 0))
                    .flatMap { presenter.loadBankInfo(itemId) }
                    .doOnNext(ActionConsumer(indicator, 1))

                val subscribe = RxUtils.applySchedulers(request)
                    .subscribe { onLoaded(it.data) }
                RxUtils.addTo(subscribe, disposeBag)
            }
        }
        setupAddressForm()

        val recyclerView = binding().refundContent.uploadDocument.uploadRv
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Enables the upload button below five documents; at five, the button keeps whatever state
        // it already had.
        if (getUserInfoServiceV2().uploadDocuments.size < 5) {
            binding().refundContent.uploadDocument.uploadBtn.isEnabled = true
        }

        _fileUploadAdapter = FileUploadAdapter(RefundViewActions(this, 1)).apply {
            errorListener = RefundViewActions(this@RefundNewScreen, 2)
        }
        binding().refundContent.uploadDocument.uploadRv.adapter = _fileUploadAdapter

        // Coming back from the summary replaces the live upload lists with copies of the saved
        // ones, so later edits do not change the saved lists; uploadUrls is taken from
        // uploadUrlResults rather than a saved list.
        val isFromSummary = moveRequest.isFromSummary ?: false
        if (isFromSummary) {
            _currentStep = getUserInfoServiceV2().addressEditState
            _fileUploadAdapter?.setData(getUserInfoServiceV2().savedUploadDocuments)
            getUserInfoServiceV2().uploadRecords = getUserInfoServiceV2().savedUploadRecords.toMutableList()
            getUserInfoServiceV2().uploadDocuments = getUserInfoServiceV2().savedUploadDocuments.toMutableList()
            getUserInfoServiceV2().uploadUris = getUserInfoServiceV2().savedUploadUris.toMutableList()
            getUserInfoServiceV2().uploadUrls = getUserInfoServiceV2().uploadUrlResults.toMutableList()
        } else {
            refreshUploadList()
        }
        run {
            val profileRx = personalInfoViewModel.outputs.profileResult
            val nameRx = personalInfoViewModel.outputs.nameResult

            val source1 = profileRx.subscribe(ConsumerAdapter(RefundScreenCallbacks(this, 5), 29))
            RxUtils.addTo(source1, getDisposeBag())

            val source2 = nameRx.subscribe(ConsumerAdapter(NameAddedLambda(this), 0))
            RxUtils.addTo(source2, getDisposeBag())
        }

        binding().refundContent.refundMethodSpinner.lifecycleOwner = viewLifecycleOwner
        binding().refundContent.eftSection.bankSpinner.lifecycleOwner = viewLifecycleOwner

        binding().refundContent.eftSection.bankSpinner.setOnSpinnerOutsideTouchListener(RefundViewActions(this, 0))

        // Mailing address: the current account's postal address when present and non-empty,
        // otherwise the request's move-out address.
        val moveOutAddress = getUserInfoServiceV2().currentCasItem?.takeIf { !it.postEngAddress.isNullOrEmpty() }
        if (moveOutAddress != null) {
            binding().refundContent.chequeSection.mailingAddressTv.text = moveOutAddress.postEngAddress
        } else {
            binding().refundContent.chequeSection.mailingAddressTv.text = moveRequest.moveOutAddress
        }

        binding().refundContent.refundMethodSpinner.setOnSpinnerItemSelectedListener(SpinnerSelectLambda(this, 2))

        // Each Next click is mapped through RefundNextClickHandler with the shared input, and the
        // result is handed to RefundModuleHandler for the presenter.
        run {
            val input = MoveOutRefundPresenter.RefundInput()

            val source1 = binding().nextBtn.clicks()
            val source2 = source1.map { RefundNextClickHandler(this, input)(it) }
            input.nextClick = source2

            val presenter = refundPresenter
            val source = input.nextClick

            val handler = RefundModuleHandler(presenter)
            source.subscribe { handler(it) }
        }

        run {
            val s1 = ppsViewModel.outputs.accountInfo
            val source1 = s1.subscribe(ConsumerAdapter(RefundScreenCallbacks(this, 2), 24))
            RxUtils.addTo(source1, getDisposeBag())
            val f2 = ppsViewModel.outputs.accountError
            val source2 = f2.subscribe(ConsumerAdapter(RefundScreenCallbacks(this, 3), 25))
            RxUtils.addTo(source2, getDisposeBag())
            val j = ppsViewModel.outputs.accountLoading
            val source3 = j.subscribe(ConsumerAdapter(RefundScreenCallbacks(this, 4), 26))
            RxUtils.addTo(source3, getDisposeBag())
        }

        // On a recreated view the existing list is reused, and its first entry becomes both the
        // hint and the default selection.
        if (refundTypeItems.isNotEmpty()) {
            binding().refundContent.refundMethodSpinner.setItems(refundTypeItems)
            binding().refundContent.refundMethodSpinner.setHint(refundTypeItems.first())
            selectedRefundType = refundTypeItems.first()
        } else {
            // Proceeding with move-out offers only the cheque option.
            val proceed = moveRequest.isProceedWithMoveOut
            if (proceed == true) {
                refundTypeItems.add(LanguageStrings.getString(2131758603))
            } else {
                val cas = getUserInfoServiceV2().casList
                val status = _identityStatus
                // Verified, or explicitly unverified but with a verification in progress
                val verified = status != null &&
                        (status.bpVerified == true || (status.bpVerified == false && !status.inVerifyProcess.isNullOrEmpty()))
                // Verified order: home-move (home-move flow only), existing-account (more than one
                // account), EFT, cheque. For example, a verified move-out user with three accounts
                // gets [existing-account, EFT, cheque].
                if (verified) {
                    if (moveRequest.moveFlowType == "MOVE_FLOW_HOME_MOVE") {
                        refundTypeItems.add(LanguageStrings.getString(2131758448))
                    }
                    if (cas.size > 1) {
                        refundTypeItems.add(LanguageStrings.getString(2131758602))
                    }
                    refundTypeItems.add(LanguageStrings.getString(2131758601))
                    refundTypeItems.add(LanguageStrings.getString(2131758603))
                } else {
                    // Unverified: a home-move flow gets [home-move, cheque]; a move-out flow adds
                    // existing-account for more than one account and EFT only with a verification
                    // in progress or a verified identity; any other flow gets [cheque] alone.
                    when (moveRequest.moveFlowType) {
                        "MOVE_FLOW_HOME_MOVE" -> refundTypeItems.add(LanguageStrings.getString(2131758448))
                        "MOVE_FLOW_MOVE_OUT" -> {
                            if (cas.size > 1) {
                                refundTypeItems.add(LanguageStrings.getString(2131758602))
                            }
                            if (!_identityStatus?.inVerifyProcess.isNullOrEmpty() || getUserInfoServiceV2().verifiedIdentity != null) {
                                refundTypeItems.add(LanguageStrings.getString(2131758601))
                            }
                        }
                    }
                    refundTypeItems.add(LanguageStrings.getString(2131758603))
                }
            }
            binding().refundContent.refundMethodSpinner.setItems(refundTypeItems)
            binding().refundContent.refundMethodSpinner.setHint(refundTypeItems.first())
            selectedRefundType = refundTypeItems.first()
        }
        // With a single option, for example an unverified move-out user with one account and no
        // verification, the spinner is locked and drawn without its arrow.
        if (refundTypeItems.size == 1) {
            binding().refundContent.refundMethodSpinner.isEnabled = false
            binding().refundContent.refundMethodSpinner.showArrow = false
            binding().refundContent.refundMethodSpinner.setBackgroundResource(2131231418)
        }

        // The EFT and cheque indices count from the end because the cheque option is always
        // appended last and the EFT option sits just before it when present. The existing-account
        // option is looked up by value, since the EFT option may be absent. The home-move option,
        // when present, is always at index 0.
        val prevRefundType = moveRequest.refundType
        when (prevRefundType) {
            LanguageStrings.getString(2131758448) -> binding().refundContent.refundMethodSpinner.selectItemByIndex(0)
            LanguageStrings.getString(2131758602) -> binding().refundContent.refundMethodSpinner.selectItemByIndex(refundTypeItems.indexOf(LanguageStrings.getString(2131758602)))
            LanguageStrings.getString(2131758601) -> binding().refundContent.refundMethodSpinner.selectItemByIndex(refundTypeItems.size - 2)
            LanguageStrings.getString(2131758603) -> binding().refundContent.refundMethodSpinner.selectItemByIndex(refundTypeItems.size - 1)
        }

        // When no bank list is cached, loadBankCodes is given RefundScreenCallbacks with code 1
        // and the spinner gets the list as it is right now, which may still be empty.
        if (bankItems.isNotEmpty()) {
            binding().refundContent.eftSection.bankSpinner.setItems(bankItems)
        } else {
            val onBanksLoaded = RefundScreenCallbacks(this, 1)
            refundPresenter.loadBankCodes(requireActivity(), getLanguageManager(), onBanksLoaded)
            binding().refundContent.eftSection.bankSpinner.setItems(bankItems)
        }
        // A saved bank is found again as the first entry whose text contains the saved bank code.
        val prevBankCode = moveRequest.bankCodeAndName
        if (prevBankCode != null && prevBankCode.length > 0) {
            val bankIndex = bankItems.indexOfFirst { it.contains(moveRequest.bankCode.toString()) }
            binding().refundContent.eftSection.bankSpinner.selectItemByIndex(bankIndex)
        }

        // Cleared on every view creation; the summary path below puts the saved number back.
        bankAccountNumber = ""
        alraVoOutLocationAdapter = CasAdapter(
            LocationSelectCallback(this, 1),
            (getLanguageManager() as LocaleManager).getLanguageCode(),
            true,
            true
        )

        binding().refundContent.transferSection.e.adapter = alraVoOutLocationAdapter
        binding().refundContent.transferSection.e.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // For example, accounts A, B, C with current move-in account B leave [A, C]; the label
        // chosen below depends on whether more than one remains.
        var eligibleLocations: List<CasItem> = getUserInfoServiceV2().casList
        val currentCa = getUserInfoServiceV2().moveInRequest.ca
        if (!currentCa.isNullOrEmpty()) {
            eligibleLocations = getUserInfoServiceV2().casList.filter { it.ca != currentCa }.toMutableList()
        }
        locations = eligibleLocations
        alraVoOutLocationAdapter.items = locations
        alraVoOutLocationAdapter.notifyDataSetChanged()

        if (eligibleLocations.size > 1) {
            binding().refundContent.transferSection.c.text = LanguageStrings.getString(2131758647)
        } else {
            binding().refundContent.transferSection.c.text = LanguageStrings.getString(2131758646)
        }

        // A saved transfer choice is restored only with a non -1 index and a non-empty id; the
        // index is used against the filtered locations list, so it must come from that same order.
        if (moveRequest.transferDepositCurrSelectedAddressIndex != -1) {
            val selectAddressId = moveRequest.transferDepositSelectAddressId
            if (selectAddressId != null && selectAddressId.length > 0) {
                alraVoOutLocationAdapter.select(
                    moveRequest.transferDepositCurrSelectedAddressIndex.orZero(),
                    moveRequest.transferDepositSelectAddressId ?: ""
                )
                selectedAddressEng = locations[moveRequest.transferDepositCurrSelectedAddressIndex.orZero()].engAddress
                selectedAddressId = moveRequest.transferDepositSelectAddressId ?: ""
                updateNextButton()
            }
        }

        binding().refundContent.uploadDocument.uploadBtn.setOnClickListener(RefundViewClickListener(this, 3))
        binding().refundContent.chequeSection.editAddressTv.setOnClickListener(RefundViewClickListener(this, 4))
        binding().addressForm.districtSpinner.setOnSpinnerItemSelectedListener(SpinnerSelectLambda(this, 0))
        binding().refundContent.chequeSection.addressInfoIv.setOnClickListener(RefundViewClickListener(this, 5))
        binding().refundContent.eftSection.bankSpinner.setOnSpinnerItemSelectedListener(SpinnerSelectLambda(this, 1))
        binding().refundContent.eftSection.refundBankAccountEt.addTextChangedListener(BankAccountNumberWatcher(this))
        binding().refundContent.eftSection.nameOfBankEt.addTextChangedListener(BankNameWatcher(this))
        binding().refundContent.eftSection.nameOfBankInfoIv.setOnClickListener(RefundViewClickListener(this, 0))
        binding().refundContent.eftSection.bankAccountInfoIv.setOnClickListener(RefundViewClickListener(this, 1))
        binding().refundContent.moveOutRefundEftConsentCb.setOnClickListener(RefundViewClickListener(this, 2))

        // The account name lookup uses the request's account and the profile first name; an empty
        // string stands in for either when it is null.
        val ca = moveRequest.ca ?: ""
        val firstName = getUserInfoServiceV2().profile?.firstName ?: ""
        ppsViewModel.loadAccountName(ca, firstName, getDisposeBag())

        // Views are laid out for the default or restored method here; the summary values below are
        // applied after this, and Next is checked again at the end.
        updateRefundViews()

        val presenter = refundPresenter
        val refundResultRx = presenter.outputs.refundResult
        val source = refundResultRx.subscribe(ConsumerAdapter(RefundScreenCallbacks(this, 0), 23))
        RxUtils.addTo(source, getDisposeBag())

        eftConsentChecked = moveRequest.isMoveOutRefundEftConsentCb
        binding().refundContent.moveOutRefundEftConsentCb.isChecked = moveRequest.isMoveOutRefundEftConsentCb

        val isFromSummary1 = moveRequest.isFromSummary ?: false
        // Coming back from the summary, the saved method, bank fields and account number replace
        // the defaults; in the "edit" step the saved refund address is shown and the address form
        // is hidden.
        if (isFromSummary1) {
            selectedRefundType = moveRequest.refundType ?: ""
            if (_currentStep == "edit") {
                binding().refundContent.chequeSection.mailingAddressCn.visibility = View.VISIBLE
                binding().refundContent.chequeSection.mailingAddressTv.text = moveRequest.refundAddress
                binding().addressForm.rootView.visibility = View.GONE
            }
            bankAccountName = moveRequest.nameOfBankAccName ?: ""
            bankNameAndCode = moveRequest.bankCodeAndName ?: ""
            bankCode = moveRequest.bankCode ?: ""
            bankAccountNumber = moveRequest.bankAccNumber ?: ""
            val savedBankIndex = bankItems.indexOfFirst { it.contains(moveRequest.bankCode.toString()) }
            binding().refundContent.eftSection.bankSpinner.selectItemByIndex(savedBankIndex)
            binding().refundContent.eftSection.refundBankAccountEt.setText(moveRequest.bankAccNumber)
        }
        updateNextButton()

        Tracking.track(
            KEventLog("upload_start", "7jPT7y", "Upload documents")
        )

        // Only the EFT, cheque and existing-account options get a page entity; the home-move
        // option leaves it null, so no page view is tracked.
        val refundMethod = selectedRefundType
        pageEventEntity = when (refundMethod) {
            LanguageStrings.getString(2131758601) -> PageEventEntity("move_out", "AOpGXz", "move_out_deposit_refund_eft")
            LanguageStrings.getString(2131758603) -> PageEventEntity("move_out", "mxmlEW", "move_out_deposit_refund_cheque_hk_island")
            LanguageStrings.getString(2131758602) -> PageEventEntity("move_out", "IV0QRB", "move_out_deposit_refund_existing")
            else -> null
        }

        pageEventEntity?.let {
            Tracking.trackPage(PageViewEvent(it.pageId, it.pageName, it.pageCategory))
        }

        binding().refundContent.eftSection.refundBankAccountEt.setOnFocusChangeListener(EditTextFocusListener(this, 1))
    }

    override fun rightBarType(): RightBarType = RightBarType.Close

    /**
     * Whatever the error code, the bank account name field is locked and filled with the profile
     * first name.
     */
    override fun screenErrorHandler(errorCode: String) {
        binding().refundContent.eftSection.nameOfBankEt.setBackgroundResource(2131231418)
        binding().refundContent.eftSection.nameOfBankEt.isEnabled = false
        binding().refundContent.eftSection.nameOfBankEt.setText(
            getUserInfoServiceV2().profile?.firstName
        )
    }

    /**
     * Adds picked files up to five in total. For example, with 3 stored and 4 picked, the total is
     * 7 > 5, so only the first 2 picked are kept. The kept files are all added before validation,
     * so invalid ones still count toward the five.
     */
    fun addFiles(files: List<FileSelectResult>?) {
        var toAdd = files
        if (toAdd != null && toAdd.isNotEmpty()) {
            val max = 5
            val total = toAdd.size + getUserInfoServiceV2().uploadDocuments.size
            if (total > max) {
                toAdd = toAdd.subList(0, max - getUserInfoServiceV2().uploadDocuments.size)
            }

            getUserInfoServiceV2().uploadDocuments.addAll(toAdd)
            getUserInfoServiceV2().uploadUris = getUserInfoServiceV2().uploadDocuments.map { it.uri }.toMutableList()

            // The display name is read from the content provider; the loop keeps the last row's
            // name, and it stays empty when the query returns no cursor.
            for (fs in toAdd) {
                val uri = fs.uri ?: continue
                val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
                var fileName = ""
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    }
                    cursor.close()
                }
                fs.name = fileName
                // Invalid files are recorded with a placeholder URL instead of being uploaded
                if (!checkFileFormatValid(fs, GlobalFields.EEUS_UPLOAD_DOCUMENT_FILE_TYPE)) {
                    getUserInfoServiceV2().uploadUrlResults.add("EEUS_UPLOAD_DOCUMENT_FAKE_URL")
                    continue
                }
                if (!checkFileSizeValid(fs, 10485760L)) {
                    getUserInfoServiceV2().uploadUrlResults.add("EEUS_UPLOAD_DOCUMENT_FAKE_URL")
                    continue
                }

                // Only a file with a non-empty display name that cacheFileName accepts is copied;
                // the copy runs through DownloadFileLambda with the indicator shown and hidden
                // around it, and the outcome goes to RefundFileCopyResult.
                val resultCb = RefundFileCopyResult(fs, this)

                if (fileName.isNotEmpty()) {
                    val cacheDir = requireContext().cacheDir
                    val localName = if (cacheDir != null) cacheFileName(cacheDir, fileName) else null
                    if (cacheDir != null && localName != null) {
                        val dirPath = cacheDir.absolutePath
                        val inputStream = requireContext().contentResolver.openInputStream(uri)
                        val disposeBag = getDisposeBag()
                        val downloadOp = Observable.just(1)
                            .doOnNext(ActionConsumer(getActivityIndicator(), 0))
                            .flatMap { DownloadFileLambda(dirPath, localName, inputStream, resultCb)(it) as Observable<*> }
                            .doOnNext(ActionConsumer(getActivityIndicator(), 1))
                            .doOnError(ActionConsumer(getActivityIndicator(), 1))
                            .subscribe { UnitLambda(Unit) }
                        RxUtils.addTo(downloadOp, disposeBag)
                    }
                }
            }
        }

        // The button is disabled at exactly five, the most addFiles lets through.
        if (getUserInfoServiceV2().uploadDocuments.size == 5) {
            binding().refundContent.uploadDocument.uploadBtn.isEnabled = false
        }
        // The list is refreshed and filesValid recomputed before Next is checked, so the check
        // sees the new documents.
        refreshUploadList()
        checkFileValidity()
        updateNextButton()
    }

    /**
     * Keeps only the last path part and then checks that it resolves directly inside the cache
     * directory. For example, "docs/../scan.pdf" becomes "scan.pdf" and is accepted, while "." or
     * ".." gives null, and a null result means the file is not copied.
     */
    private fun cacheFileName(dir: File, name: String): String? {
        val base = File(name).name
        if (base.isEmpty() || base == "." || base == "..") return null
        val target = File(dir, base).canonicalFile
        return if (target.parentFile == dir.canonicalFile) base else null
    }

    /**
     * The name set here is the URI text, but addFiles replaces it with the provider's display
     * name, or with an empty string when no cursor comes back. The size is set only when the SIZE
     * column exists and is not null.
     */
    fun addFile(uri: Uri) {
        val fs = FileSelectResult().apply {
            this.uri = uri
            name = uri.toString()
            mimeType = requireContext().contentResolver.getType(uri)
        }
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            if (cursor.moveToFirst() && sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                fs.size = cursor.getLong(sizeIndex)
            }
        }
        addFiles(listOf(fs))
    }

    /**
     * Each photo gets a timestamped file in the app's files directory; the authority must match a
     * FileProvider declared for the package, or getUriForFile throws IllegalArgumentException.
     */
    fun launchCamera() {
        val photoFile = File(requireContext().filesDir, "refund_upload_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            photoFile
        )
        pendingPhotoUri = uri
        if (uri != null) {
            takePictureLauncher.launch(uri)
        }
    }

    /**
     * Logs an analytics event for the EFT and cheque options in home-move and move-out flows, then
     * shows only the chosen method's section and sets its description.
     */
    fun updateRefundViews() {
        val userInfo = getUserInfoServiceV2().moveInRequest
        val flowType = userInfo.moveFlowType ?: ""

        if (selectedRefundType == LanguageStrings.getString(2131758601)) {
            if (flowType == "MOVE_FLOW_HOME_MOVE") {
                Analytics.logEvent("J5MYGY")
            } else if (flowType == "MOVE_FLOW_MOVE_OUT") {
                Analytics.logEvent("RYUFQ3")
            }
        } else if (selectedRefundType == LanguageStrings.getString(2131758603)) {
            if (flowType == "MOVE_FLOW_HOME_MOVE") {
                Analytics.logEvent("EL9900")
            } else if (flowType == "MOVE_FLOW_MOVE_OUT") {
                Analytics.logEvent("6QRESW")
            }
        }

        // This condition matches the EFT branch of updateNextButton: documents are asked for only
        // where the upload section is visible.
        binding().refundContent.uploadDocument.rootView.visibility =
            if (selectedRefundType == LanguageStrings.getString(2131758601) &&
                (getUserInfoServiceV2().requiresDocumentUpload() || userInfo.moveFlowSubType == "MOVE_FLOW_TERMINATE_EV")
            ) View.VISIBLE else View.GONE
        binding().refundContent.moveOutRefundEftConsentCL.visibility =
            if (selectedRefundType == LanguageStrings.getString(2131758601)) View.VISIBLE else View.GONE
        binding().refundContent.eftSection.rootView.visibility =
            if (selectedRefundType == LanguageStrings.getString(2131758601)) View.VISIBLE else View.GONE
        binding().refundContent.chequeSection.rootView.visibility =
            if (selectedRefundType == LanguageStrings.getString(2131758603)) View.VISIBLE else View.GONE
        binding().refundContent.transferSection.d_3.visibility =
            if (selectedRefundType == LanguageStrings.getString(2131758602)) View.VISIBLE else View.GONE

        // The cheque warning shows when an application already exists; otherwise it shows when a
        // verification is in progress, bpVerified is true, or a verified identity is stored. With
        // none of these, it is hidden.
        if (binding().refundContent.chequeSection.rootView.visibility == View.VISIBLE) {
            if (getUserInfoServiceV2().hasExistingApplication()) {
                binding().refundContent.chequeSection.llayoutRefundWarning.visibility = View.VISIBLE
            } else {
                val bpVerifiedOrInProgress = if (_identityStatus?.inVerifyProcess.isNullOrEmpty()) {
                    _identityStatus?.bpVerified == true || getUserInfoServiceV2().verifiedIdentity != null
                } else true
                binding().refundContent.chequeSection.llayoutRefundWarning.visibility =
                    if (bpVerifiedOrInProgress) View.VISIBLE else View.GONE
            }
        }

        when {
            selectedRefundType == LanguageStrings.getString(2131758601) -> {
                binding().addressForm.rootView.visibility = View.GONE
                binding().refundContent.refundDescTv.text = LanguageStrings.getString(2131758476)
            }
            selectedRefundType == LanguageStrings.getString(2131758603) -> {
                binding().refundContent.refundDescTv.text = LanguageStrings.getString(2131758475)
                // "done" shows the saved refund address, "edit" swaps the mailing line for the
                // address form, and "init" shows the mailing line; any other step value leaves
                // these views as they were.
                when (_currentStep) {
                    "done" -> binding().refundContent.chequeSection.mailingAddressTv.text = moveRequest.refundAddress
                    "edit" -> {
                        binding().refundContent.chequeSection.mailingAddressCn.visibility = View.GONE
                        binding().addressForm.rootView.visibility = View.VISIBLE
                    }
                    "init" -> {
                        binding().refundContent.chequeSection.mailingAddressCn.visibility = View.VISIBLE
                        val refundAddr = moveRequest.refundAddress
                        // With no saved refund address, or when coming back from the summary, the
                        // mailing line falls back to the account's postal or move-out address;
                        // otherwise it shows the saved address.
                        if (refundAddr.isNullOrEmpty() || moveRequest.isFromSummary == true) {
                            val moveOutAddress = getUserInfoServiceV2().currentCasItem?.takeIf { !it.postEngAddress.isNullOrEmpty() }
                            if (moveOutAddress != null) {
                                binding().refundContent.chequeSection.mailingAddressTv.text = moveOutAddress.postEngAddress
                            } else {
                                binding().refundContent.chequeSection.mailingAddressTv.text = moveRequest.moveOutAddress
                            }
                        } else {
                            binding().addressForm.rootView.visibility = View.GONE
                            binding().refundContent.chequeSection.mailingAddressCn.visibility = View.VISIBLE
                            binding().refundContent.chequeSection.mailingAddressTv.text = moveRequest.refundAddress
                        }
                        // In "init" the address form ends hidden whichever branch ran.
                        binding().addressForm.rootView.visibility = View.GONE
                    }
                }
            }
            selectedRefundType == LanguageStrings.getString(2131758602) -> {
                binding().addressForm.rootView.visibility = View.GONE
                binding().refundContent.refundDescTv.text = LanguageStrings.getString(2131758477)
            }
            selectedRefundType == LanguageStrings.getString(2131758448) -> {
                binding().addressForm.rootView.visibility = View.GONE
                binding().refundContent.refundDescTv.text = LanguageStrings.getString(2131760250)
            }
        }
        updateNextButton()
    }

    /**
     * When the selection matches no option, for example an empty string, the button keeps its
     * previous state.
     */
    fun updateNextButton() {
        when (selectedRefundType) {
            LanguageStrings.getString(2131758448) -> {
                binding().nextBtn.isEnabled = true
            }
            // For example, consent checked, a bank chosen, account "12345678901" (11 characters)
            // and one valid document enable Next; removing the document disables it only when
            // uploads are required.
            LanguageStrings.getString(2131758601) -> {
                val flowSubType = getUserInfoServiceV2().moveInRequest.moveFlowSubType
                // Documents are only mandatory when the upload section is shown
                if (getUserInfoServiceV2().requiresDocumentUpload() || flowSubType == "MOVE_FLOW_TERMINATE_EV") {
                    binding().nextBtn.isEnabled =
                        getUserInfoServiceV2().uploadDocuments.isNotEmpty() &&
                                eftConsentChecked &&
                                bankNameAndCode.isNotEmpty() &&
                                isValidBankAccountNumber(bankAccountNumber) &&
                                filesValid
                } else {
                    binding().nextBtn.isEnabled =
                        eftConsentChecked &&
                                bankNameAndCode.isNotEmpty() &&
                                isValidBankAccountNumber(bankAccountNumber) &&
                                filesValid
                }
            }
            // Outside "edit" the cheque option always allows Next; while editing, a saved address
            // must be non-empty, or else room, building, street and district must all be filled.
            LanguageStrings.getString(2131758603) -> {
                if (_currentStep != "edit") {
                    binding().nextBtn.isEnabled = true
                } else if (getUserInfoServiceV2().hasSavedRefundAddress) {
                    binding().nextBtn.isEnabled = !moveRequest.refundAddress.isNullOrEmpty()
                } else {
                    binding().nextBtn.isEnabled =
                        addressRoom.isNotEmpty() &&
                                addressBuilding.isNotEmpty() &&
                                addressStreet.isNotEmpty() &&
                                addressDistrict.isNotEmpty()
                }
            }
            LanguageStrings.getString(2131758602) -> {
                // The transfer choice needs a selected account id; the index alone is not enough.
                binding().nextBtn.isEnabled = selectedAddressId.isNotEmpty()
            }
        }
    }

    /**
     * Uses the same format and size checks as addFiles and stops at the first failing file; an
     * empty list leaves filesValid true.
     */
    fun checkFileValidity() {
        filesValid = true
        for (file in getUserInfoServiceV2().uploadDocuments) {
            if (!checkFileFormatValid(file, GlobalFields.EEUS_UPLOAD_DOCUMENT_FILE_TYPE) ||
                !checkFileSizeValid(file, 10485760L)) {
                filesValid = false
                break
            }
        }
    }

    /**
     * Clears the live upload lists and the bank choice only after a back press or past step 1; the
     * saved copies used by the summary path are left as they are.
     */
    fun resetRefundState() {
        val isInProgress = stepIndex > 1 || backPressed
        if (isInProgress) {
            backPressed = false
            binding().refundContent.eftSection.bankSpinner.clearSelectedItem()
            getUserInfoServiceV2().uploadDocuments.clear()
            getUserInfoServiceV2().uploadUris.clear()
            getUserInfoServiceV2().uploadUrls.clear()
            getUserInfoServiceV2().uploadRecords.clear()
            refreshUploadList()
        }
    }

    /**
     * The leave dialog runs LeaveRefundAction on confirm and does nothing on cancel.
     */
    override fun rightBarAction(barType: RightBarType) {
        val leavePage = LeavePageAlertView()
        leavePage.withFragmentManager(requireActivity().supportFragmentManager)
        leavePage.setOnConfirm(LeaveRefundAction(this))
        leavePage.setOnCancel(NoOpDialogAction.FIRST)
        leavePage.build()
        leavePage.show()
    }

    /**
     * Set only in onCreateView; using any of the three accessors before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RefundNewBinding
    override fun binding(): RefundNewBinding = binding
    fun requireBinding(): RefundNewBinding = binding
    override fun viewBinding(): RefundNewBinding = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefundNewBinding(requireContext())
        return binding.root
    }

    // The names the step's handlers (app/moveout/refund) use for the state above.
    val bankCodes = ArrayList<String>()
    val bankNames: ArrayList<String> get() = bankItems
    val bankCodeOptions: ArrayList<String> get() = bankCodes
    val bankNameOptions: ArrayList<String> get() = bankItems
    var accountNumber: String
        get() = bankAccountNumber
        set(value) { bankAccountNumber = value }
    /**
     * accountHolderName and nameOfBank write the same field, so setting one changes the other; the
     * same holds for the other alias groups below.
     */
    var accountHolderName: String
        get() = bankAccountName
        set(value) { bankAccountName = value }
    var nameOfBank: String
        get() = bankAccountName
        set(value) { bankAccountName = value }
    var bankName: String
        get() = bankNameAndCode
        set(value) { bankNameAndCode = value }
    var selectedBankName: String
        get() = bankNameAndCode
        set(value) { bankNameAndCode = value }
    var selectedBankCode: String
        get() = bankCode
        set(value) { bankCode = value }
    var refundMethod: String
        get() = selectedRefundType
        set(value) { selectedRefundType = value }
    var selectedRefundMethod: String
        get() = selectedRefundType
        set(value) { selectedRefundType = value }
    val refundMethodOptions: ArrayList<String> get() = refundTypeItems
    var refundMethodSelectCount = 0
    /** The cheque address form's step ("init", "edit", "done") and the one kept across the summary. */
    var addressEditMode: String
        get() = _currentStep
        set(value) { _currentStep = value }
    /**
     * addressEditMode, accountFieldState and checkSource all share _currentStep, the step that
     * updateRefundViews branches on.
     */
    var accountFieldState: String
        get() = _currentStep
        set(value) { _currentStep = value }
    /**
     * accountEditMode and bankFieldState write the service's addressEditState, which onViewCreated
     * reads back into _currentStep on the summary path.
     */
    var accountEditMode: String
        get() = getUserInfoServiceV2().addressEditState
        set(value) { getUserInfoServiceV2().addressEditState = value }
    var bankFieldState: String
        get() = getUserInfoServiceV2().addressEditState
        set(value) { getUserInfoServiceV2().addressEditState = value }
    var checkSource: String
        get() = _currentStep
        set(value) { _currentStep = value }
    val mailingSource: String get() = _entryStep
    val requestModel get() = moveRequest
    val pageInfo: PageEventEntity? get() = pageEventEntity
    val trackingPage: PageEventEntity? get() = pageEventEntity
    val pageEvent: PageEventEntity? get() = pageEventEntity
    val regionOptions: List<String> get() = districtOptions
    var selectedRegion: String
        get() = region
        set(value) { region = value }
    val chequeDistrict: String get() = district
    val chequeStreet: String get() = street
    val chequeHouseStreet: String get() = houseStreet
    val chequeEstate: String get() = estate
    val chequePhase: String get() = phase
    val chequeBlock: String get() = block
    val chequeFloor: String get() = floor
    val chequeUnit: String get() = room
    /**
     * Wraps the already injected view model, so it resolves to the same instance as
     * personalInfoViewModel.
     */
    val documentViewModel: Lazy<PersonalInfoViewModel> = lazy { personalInfoViewModel }
    val documentAdapter: FileUploadAdapter? get() = _fileUploadAdapter
    val activityResultHandler: FilePicker? get() = filePicker
    val cameraImageUri: Uri? get() = pendingPhotoUri
    val requestCameraPermissionLauncher: ActivityResultLauncher<String> get() = permissionLauncher
    val pickVisualMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> get() = pickMediaLauncher
    val legacyPhotoPickerLauncher: ActivityResultLauncher<String> get() = getContentLauncher
    val startFileSelectLauncher: ActivityResultLauncher<Intent> get() = refundLauncher
    var selectedAddress: String
        get() = selectedAddressEng
        set(value) { selectedAddressEng = value }
    var selectedCa: String
        get() = selectedAddressId
        set(value) { selectedAddressId = value }

    /** Setters on the move request, by the names the handlers call. */
    inner class RequestFields {
        fun setChangeRegion(changed: Boolean) { moveRequest.isChangeRegion = changed }
        fun setMoveOutRefundEftConsentCb(checked: Boolean) { moveRequest.isMoveOutRefundEftConsentCb = checked }
        fun setTransferDepositSelectAddressId(id: String) { moveRequest.transferDepositSelectAddressId = id }
        fun setTransferDepositCurrSelectedAddressIndex(index: Int) { moveRequest.transferDepositCurrSelectedAddressIndex = index }
    }
    val addressModel get() = RequestFields()
    val refundFormData get() = RequestFields()
    val transferModel get() = RequestFields()

    /**
     * These aliases only re-run the Next check, while updateRefundMethodViews and updateEditViews
     * redo the whole section layout, which also ends with that check.
     */
    fun validateForm() = updateNextButton()
    /** An address field changed (app.analytics.ScreenActionLambda kind 2): Next is re-checked. */
    fun submit() = updateNextButton()
    fun refreshBankForm() = updateNextButton()
    fun refreshDepositAccount() = updateNextButton()
    fun updateRefundMethodViews() = updateRefundViews()
    fun updateFieldVisibility() = updateNextButton()
    fun updateEditViews() = updateRefundViews()
    fun refreshDocumentList() = refreshUploadList()
    fun openCamera() = launchCamera()
    fun handleSelectedFile(uri: Uri) = addFile(uri)
    fun onFilesSelected(files: List<FileSelectResult>?) = addFiles(files)
    /**
     * When there is no view, the task is dropped rather than queued.
     */
    fun postAction(task: Runnable) { view?.post(task) }
    /**
     * Every change in the address form runs the Next check again through submit.
     */
    override fun setupAddressForm() {
        watchAddressForm(binding.addressForm) { submit() }
    }

    /** A valid Next moves the step on: from here on going back drops the picked documents. */
    fun goToNextStep() { stepIndex++ }
    /** Below five documents another may be added. */
    fun updateUploadState() {
        // filesValid is recomputed here but Next is not checked again.
        binding.refundContent.uploadDocument.uploadBtn.isEnabled = getUserInfoServiceV2().uploadDocuments.size < 5
        checkFileValidity()
    }
}
