/*
 * Drives the EEUS application form screen: it reads the application model and rate category from
 * its arguments, builds the spinners and lists, and links every widget to EeusApplicationViewModel
 * through Rx streams. onCreate must run first, because it clears the shared product and document
 * lists in stateHolder and registers the five result launchers; onCreateView then sets binding,
 * and onViewCreated wires the inputs, the outputs and three validation merges into the inherited
 * disposeBag. Picked files pass through addFileFromUri or uploadSelectedFiles, which read each
 * file's name and size. A file that passes the format and size checks is copied into the cache
 * directory, and one that fails is added straight to the shared document list. Contact text is
 * saved in onPause and written back in onResume.
 */
package com.belvavex.clp_revamp.modules.eeus.screen

import com.belvavex.clp_revamp.modules.eeus.screen.EeusDocDownloadResult as MultiDispatchListener
import app.billing.flow.TncModel
import app.billing.flow.SearchSubmitLambda as TncResultHandler
import app.profile.callbacks.ActionFunction as DelegateDispatcher
import app.profile.callbacks.ScreenClickListener
import app.rec.callbacks.RecEeusScrollListener
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import filepicker.FilePicker
import filepicker.FileSelectResult
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.eeus.components.i
import com.belvavex.clp_revamp.modules.billing.models.ContactInfoModel
import com.belvavex.clp_revamp.modules.common.checkFileFormatValid
import com.belvavex.clp_revamp.modules.common.checkFileSizeValid
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.common.toFourDigital
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationEnum
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationOptionModel
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.adapter.EeusProductAdapter
import app.ui.adapter.FileUploadAdapter
import app.ui.adapter.OptionSpinnerAdapter
import app.cytador.callbacks.AddProductsNavigator
import app.cytador.callbacks.DeleteDocumentAction
import app.cytador.callbacks.EeusOptionChangeLambda
import app.cytador.callbacks.EeusResultCallback
import app.cytador.callbacks.EeusSettingChangeLambda
import app.cytador.callbacks.EeusViewUpdater
import app.cytador.callbacks.HomePopDialogLambda
import app.cytador.callbacks.InputTextMapper
import app.cytador.callbacks.NoOpDialogLambda
import app.cytador.callbacks.RemoveProductAction
import app.cytador.callbacks.ResumeEventFilter2
import app.cytador.callbacks.ScrollToAnchorTask
import app.cytador.callbacks.TncTypeProvider
import app.cytador.AddProductClickHandler
import app.cytador.AgreeCheckboxHandler
import app.cytador.ApplicationModelConsumer
import app.cytador.ConfirmEmailHandler
import app.cytador.ConfirmEmailStateHandler
import app.cytador.ContactEmailHandler
import app.cytador.ContactEmailStateHandler
import app.cytador.ContactMobileHandler
import app.cytador.ContactMobileStateHandler
import app.cytador.ContactNameHandler
import app.cytador.ContactNameStateHandler
import app.cytador.DocumentListHandler
import app.cytador.EeusApplicationViewModel
import app.cytador.ExemptSwitchHandler
import app.cytador.NextClickHandler
import app.cytador.ProductListHandler
import app.cytador.SubmitEventHandler
import app.cytador.ValidationConsumer
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import org.koin.android.ext.android.inject
import app.dorrinor.ActionConsumer
import app.dorrinor.FileDownloadAction
import app.dorrinor.NoOpUnitFunction
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreenBinding as ScreenVariantBinding
import app.cytador.clickAddType
import app.cytador.clickNext
import app.cytador.documentList
import app.cytador.inputProductList
import app.cytador.productList
import app.cytador.toApplicationOptions
import app.api.UserInfoService2

/**
 * Fragment behind the EEUS application form. All its subscriptions go into the inherited
 * disposeBag, so they live as long as that bag and are not disposed one by one.
 */
class EeusAppScreen : BaseScreen() {
    /**
     * Set in onCreateView. onPause, onResume and onViewCreated all read it, so any use before the
     * view is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenVariantBinding
    var hasFlag = false
    /**
     * Filled from the "EEUS_APPLICATION_MODEL" argument in onCreate. It stays null when the screen
     * has no arguments or the stored value is not an EEUSApplicationModel.
     */
    var applicationModel: EEUSApplicationModel? = null
    /**
     * Holds the observables built in onViewCreated, which are then subscribed to the view model's
     * handlers.
     */
    lateinit var input: EeusApplicationViewModel.Input
    /**
     * The five launchers are registered in onCreate because registerForActivityResult must be
     * called before the fragment is started. Each one sends its result to an EeusResultCallback
     * with its own index, 0 to 4.
     */
    lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var getContentLauncher: ActivityResultLauncher<String>
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Set by launchCamera before the camera opens. The TakePicture contract only reports whether
     * it succeeded, so the target Uri has to be kept here.
     */
    var cameraImageUri: Uri? = null
    lateinit var attachment: FilePicker
    /**
     * The three services are injected lazily through Koin. stateHolder owns the productList and
     * documentList that feed the form, and it also carries eeusAppState between screens.
     */
    val viewModel by inject<EeusApplicationViewModel>()
    val uploadRepository by inject<TncModel>()
    val stateHolder by inject<UserInfoService2>()
    /**
     * A snapshot of the four contact fields, taken in onPause and written back in onResume.
     */
    val contactInfo = ContactInfoModel()
    /**
     * Read from the "rateCategory" argument and defaults to empty. Only the exact value "GST"
     * makes the upload section visible.
     */
    var rateCategory: String = ""

    /** The form's view model (the upload callback hands the copied document to it). */
    fun eeusViewModel() = viewModel

    companion object {
        /**
         * The bundle keys written here must match the keys read in onCreate, or the model and rate
         * category arrive as null and empty.
         */
        fun newInstance(
            eeusApplicationModel: EEUSApplicationModel,
            rateCategory: String
        ) = EeusAppScreen().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putSerializable("EEUS_APPLICATION_MODEL", eeusApplicationModel)
                bundle.putString("rateCategory", rateCategory)
            }
        }
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    /**
     * Every right-bar action, whatever barType it carries, opens the leave-page alert. Its home
     * button goes to HomePopDialogLambda for this screen.
     */
    override fun rightBarAction(barType: RightBarType) {
        val alertView = LeavePageAlertView()
        alertView.withFragmentManager(requireActivity().supportFragmentManager)
        alertView.clickHome(HomePopDialogLambda(this))
        alertView.clickCancel(NoOpDialogLambda.cancelAction)
        alertView.build()
        alertView.show()
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and above the typed getSerializable overload is used. Older versions use
            // the deprecated untyped call with a safe cast, so a value of the wrong type becomes
            // null instead of throwing.
            applicationModel =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "EEUS_APPLICATION_MODEL",
                        EEUSApplicationModel::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION") it.getSerializable("EEUS_APPLICATION_MODEL") as? EEUSApplicationModel?
                }
            rateCategory = it.getString("rateCategory") ?: ""
        }
        // Emptying the shared lists here means a new form starts with no products or documents,
        // even if the injected holder kept entries from an earlier one.
        stateHolder.productList.clear()
        stateHolder.documentList.clear()
        // Initialize Activity Result Launchers
        startActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            EeusResultCallback(this, 0),
        )

        // Index 1 is photo-picker results, 2 is content-picker results, 3 is camera capture, and 4
        // is permission replies.
        pickMediaLauncher = registerForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            EeusResultCallback(this, 1),
        )

        getContentLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            EeusResultCallback(this, 2),
        )

        takePictureLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture(),
            EeusResultCallback(this, 3),
        )

        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            EeusResultCallback(this, 4),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated with attachToRoot false, as fragments require, and the binding is
        // created from that root view.
        return inflater.inflate(R.layout.screen_eeus_application, container, false).also {
            binding = ScreenVariantBinding.bind(it)
        }
    }

    /**
     * The contact text is copied out before the screen is paused, so onResume can restore it if
     * the fields come back empty.
     */
    override fun onPause() {
        super.onPause()
        contactInfo.name = binding.fifthView.contactNameEt.text.toString()
        contactInfo.mobile = binding.fifthView.contactMobileEt.text.toString()
        contactInfo.email = binding.fifthView.contactEmailEt.text.toString()
        contactInfo.confirmEmail = binding.fifthView.contactConfirmEmailEt.text.toString()
    }

    override fun onResume() {
        super.onResume()
        // Only non-empty saved values are written back, so a blank snapshot never clears text the
        // user typed. Each setText also emits through textChanges, so the view model receives the
        // restored value again.
        contactInfo.name.takeIf { it.isNotEmpty() }?.let { binding.fifthView.contactNameEt.setText(it) }
        contactInfo.mobile.takeIf { it.isNotEmpty() }?.let { binding.fifthView.contactMobileEt.setText(it) }
        contactInfo.email.takeIf { it.isNotEmpty() }?.let { binding.fifthView.contactEmailEt.setText(it) }
        contactInfo.confirmEmail.takeIf { it.isNotEmpty() }?.let { binding.fifthView.contactConfirmEmailEt.setText(it) }
        // eeusAppState picks the section to scroll to: APPLICATION scrolls to the application-info
        // anchor and CONTACT to the contact anchor. post delays the scroll until after the pending
        // layout pass.
        when (stateHolder.eeusAppState) {
            EEUSApplicationEnum.APPLICATION -> {
                val anchorViewAppInfo = binding.anchorViewAppInfo
                anchorViewAppInfo.post(ScrollToAnchorTask(this, anchorViewAppInfo, 0))
            }

            EEUSApplicationEnum.CONTACT -> {
                val anchorViewContact = binding.anchorViewContact
                anchorViewContact.post(ScrollToAnchorTask(this, anchorViewContact, 1))
            }

            else -> {}
        }
        // The state is reset to INIT on every resume, so a requested scroll happens once and not
        // on each later return.
        stateHolder.eeusAppState = EEUSApplicationEnum.INIT
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        //Spinners
        binding.thirdView.llUpload.visibility = if (rateCategory == "GST") View.VISIBLE else View.GONE
        // Each spinner follows the same order: adapter, items, lifecycle owner, selection
        // listener, and finally a call with its value from viewModel.cache.
        binding.thirdView.spinnerSecond.apply {
            setSpinnerAdapter(OptionSpinnerAdapter(this))
            // The yes/no labels are localised and turned into option models by the view model's
            // toApplicationOptions.
            val list = listOf(R.string.yes.getLocalString(), R.string.no.getLocalString())
            setItems(viewModel.toApplicationOptions(list))
            lifecycleOwner = viewLifecycleOwner
            setOnSpinnerItemSelectedListener(EeusOptionChangeLambda(this@EeusAppScreen, 0))
            i(viewModel.cache.yesNoSelection)
        }
        binding.thirdView.spinnerFirst.apply {
            setSpinnerAdapter(OptionSpinnerAdapter(this))
            val natureServiceArray = resources.getStringArray(R.array.nature_service)
            // Option ids are the 1-based position padded to four digits
            val natureServiceOptions = natureServiceArray.mapIndexed { index, natureService ->
                EEUSApplicationOptionModel(
                    (index + 1).toFourDigital(),
                    natureService,
                )
            }
            setItems(natureServiceOptions)
            lifecycleOwner = viewLifecycleOwner
            // This is the only spinner that uses EeusSettingChangeLambda. The other three share
            // EeusOptionChangeLambda and are told apart by the indices 0, 1 and 2.
            setOnSpinnerItemSelectedListener(EeusSettingChangeLambda(this@EeusAppScreen))
            i(viewModel.cache.natureServiceSelection)
        }
        binding.thirdView.spinnerThird.apply {
            setSpinnerAdapter(OptionSpinnerAdapter(this))
            val list = listOf(
                R.string.sme_owner.getLocalString(),
                R.string.executor_administrator.getLocalString(),
                R.string.both.getLocalString(),
            )
            setItems(viewModel.toApplicationOptions(list))
            lifecycleOwner = viewLifecycleOwner
            setOnSpinnerItemSelectedListener(EeusOptionChangeLambda(this@EeusAppScreen, 1))
            i(viewModel.cache.applicantTypeSelection)
        }
        binding.fifthView.spinnerView.apply {
            setSpinnerAdapter(OptionSpinnerAdapter(this))
            val preferredContactsOptions = listOf(R.string.english.getLocalString(), R.string.chinese.getLocalString())
            // Option ids are the 1-based position
            val options = ArrayList<EEUSApplicationOptionModel>()
            // For example, English gets id "1" and Chinese gets id "2".
            for (index in preferredContactsOptions.indices) {
                options.add(EEUSApplicationOptionModel((index + 1).toString(), preferredContactsOptions[index]))
            }
            setItems(options)
            lifecycleOwner = viewLifecycleOwner
            setOnSpinnerItemSelectedListener(EeusOptionChangeLambda(this@EeusAppScreen, 2))
            i(viewModel.cache.preferredContactSelection)
        }
        // Each Input field is a cold stream from a widget or a fixed value. Nothing runs until the
        // handlers further down subscribe to it.
        val builder = EeusApplicationViewModel.Input().also {
            // Emits the argument model once, as the starting point for the form.
            it.inputApplicationModel = Observable.just(applicationModel)
            it.switchExempt = binding.thirdView.switchExempt.checkedChanges()
            it.clickAddType = binding.thirdView.tvAddProduct.clicks().map(EeusViewUpdater(this, 7))
            it.inputContactName =
                binding.fifthView.contactNameEt.textChanges().map(InputTextMapper.contactName)
            it.inputContactMobile =
                binding.fifthView.contactMobileEt.textChanges().map(InputTextMapper.contactMobile)
            it.inputContactEmail =
                binding.fifthView.contactEmailEt.textChanges().map(InputTextMapper.contactEmail)
            it.inputContactConfirmEmail =
                binding.fifthView.contactConfirmEmailEt.textChanges().map(InputTextMapper.contactConfirmEmail)
            // Both lists are emitted once as the same list objects stateHolder holds. Later
            // changes, such as in uploadSelectedFiles, are pushed through output.documentList and
            // not through these inputs.
            it.inputDocumentList = Observable.just(stateHolder.documentList)
            it.inputProductList = Observable.just(stateHolder.productList)
            it.clickAgreeCheckbox = binding.secondView.cbAgree.checkedChanges()
            it.clickNext = binding.btnNext.clicks().map(EeusViewUpdater(this, 8))
        }
        input = builder
        // The view-updating subscriptions are set up before the Input streams are bound further
        // down, so every output already has a listener when the first input values arrive.
        viewModel.output.applicationModel.subscribe(EeusViewUpdater(this, 9)).addTo(disposeBag)
        viewModel.output.applicantTypeOption.subscribe(EeusViewUpdater(this, 10)).addTo(disposeBag)
        binding.thirdView.button.setOnClickListener(ScreenClickListener(this, 8))
        viewModel.output.exemptVisibility.subscribe(EeusViewUpdater(this, 11)).addTo(disposeBag)
        viewModel.output.productSectionUpdate.subscribe(EeusViewUpdater(this, 12)).addTo(disposeBag)
        viewModel.output.documentSectionUpdate.subscribe(EeusViewUpdater(this, 13)).addTo(disposeBag)
        viewModel.output.exemptOption.subscribe(EeusViewUpdater(this, 14)).addTo(disposeBag)
        // The adapter gets the remove and add-product callbacks. Its contents come from
        // output.productList through DelegateDispatcher 19.
        val productAdapter = EeusProductAdapter(
            RemoveProductAction(this),
            AddProductsNavigator(this),
        )
        binding.thirdView.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.thirdView.recyclerView.adapter = productAdapter
        viewModel.output.productList.subscribe(DelegateDispatcher(19, this, productAdapter)).addTo(disposeBag)
        viewModel.output.productError.subscribe(EeusViewUpdater(this, 6)).addTo(disposeBag)

        val deleteDocumentAction = DeleteDocumentAction(this)
        val fileUploadAdapter =
            FileUploadAdapter(
                deleteDocumentAction,
            )
        binding.thirdView.list.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.thirdView.list.adapter = fileUploadAdapter
        // The document adapter is fed the same way as the product adapter, through
        // DelegateDispatcher 20.
        viewModel.output.documentList.subscribe(DelegateDispatcher(20, this, fileUploadAdapter)).addTo(disposeBag)
        val iInput = TncModel.TncInput()
        // take(1) limits the terms request to the first resume event that passes
        // ResumeEventFilter2. That event is mapped to the terms type and handed to
        // uploadRepository through TncResultHandler.
        iInput.tnc =
            screenLifeCycle.event.filter(ResumeEventFilter2.instance).map(TncTypeProvider.instance).take(1)
        iInput.tnc.subscribeBy(onNext = TncResultHandler(uploadRepository, disposeBag)).addTo(disposeBag)
        uploadRepository.output.result.subscribe(EeusViewUpdater(this, 15)).addTo(disposeBag)

        binding.secondView.tncScrollView.setOnScrollChangeListener(RecEeusScrollListener(this, 1))
        viewModel.output.resetEvent.subscribe(EeusViewUpdater(this, 0)).addTo(disposeBag)
        viewModel.output.optionListUpdate.subscribe(EeusViewUpdater(this, 1)).addTo(disposeBag)

        // Bind the form input to the view model
        val applicationInput = input
        val output = viewModel.output
        // Each input stream and each contact output is subscribed to its own handler on the view
        // model. The contact outputs go back in through the *StateHandler classes.
        applicationInput.inputApplicationModel.subscribe(ApplicationModelConsumer(viewModel)).addTo(disposeBag)
        applicationInput.switchExempt.subscribe(ExemptSwitchHandler(viewModel)).addTo(disposeBag)
        applicationInput.clickAddType.subscribe(AddProductClickHandler(viewModel, disposeBag)).addTo(disposeBag)
        applicationInput.inputContactName.subscribe(ContactNameHandler(viewModel)).addTo(disposeBag)
        output.contactName.subscribe(ContactNameStateHandler(viewModel)).addTo(disposeBag)
        applicationInput.inputContactMobile.subscribe(ContactMobileHandler(viewModel)).addTo(disposeBag)
        output.contactMobile.subscribe(ContactMobileStateHandler(viewModel)).addTo(disposeBag)
        applicationInput.inputContactEmail.subscribe(ContactEmailHandler(viewModel)).addTo(disposeBag)
        output.contactEmail.subscribe(ContactEmailStateHandler(viewModel)).addTo(disposeBag)
        applicationInput.inputContactConfirmEmail.subscribe(ConfirmEmailHandler(viewModel)).addTo(disposeBag)
        output.contactConfirmEmail.subscribe(ConfirmEmailStateHandler(viewModel)).addTo(disposeBag)
        applicationInput.inputProductList.subscribe(ProductListHandler(viewModel)).addTo(disposeBag)
        applicationInput.inputDocumentList.subscribe(DocumentListHandler(viewModel)).addTo(disposeBag)
        // submitEvent and the next-button handler also get disposeBag, so any work they start is
        // disposed along with the screen.
        output.submitEvent.subscribe(SubmitEventHandler(viewModel, disposeBag)).addTo(disposeBag)
        applicationInput.clickAgreeCheckbox.subscribe(AgreeCheckboxHandler(viewModel)).addTo(disposeBag)
        applicationInput.clickNext.subscribe(NextClickHandler(viewModel, disposeBag)).addTo(disposeBag)
        // Re-validate the whole form, the application section and the contact section on changes
        Observable.mergeArray<Any>(
            output.yesNoOption,
            output.natureServiceOption,
            output.applicantTypeOption,
            output.contactName,
            output.contactMobile,
            output.contactEmail,
            output.contactConfirmEmail,
            output.preferredContactOption,
            output.exemptOption,
            output.productList,
            output.documentList,
        ).subscribe(ValidationConsumer(viewModel, 2)).addTo(disposeBag)
        // Any emission from a merged stream runs that mode's check, and a stream listed in two
        // merges runs both. For example, a contactName change runs mode 2 (whole form) and mode 1
        // (contact), but not mode 0 (application).
        Observable.mergeArray<Any>(
            output.yesNoOption,
            output.natureServiceOption,
            output.applicantTypeOption,
            output.productList,
            output.documentList,
        ).subscribe(ValidationConsumer(viewModel, 0)).addTo(disposeBag)
        Observable.mergeArray<Any>(
            output.contactName,
            output.contactMobile,
            output.contactEmail,
            output.contactConfirmEmail,
            output.preferredContactOption,
        ).subscribe(ValidationConsumer(viewModel, 1)).addTo(disposeBag)

        // Error messages, the submit result and the two section states are shown through updaters
        // 2 to 5.
        viewModel.output.errorMessage.subscribe(EeusViewUpdater(this, 2)).addTo(disposeBag)
        viewModel.output.submitResult.subscribe(EeusViewUpdater(this, 3)).addTo(disposeBag)
        viewModel.output.applicationSectionState.subscribe(EeusViewUpdater(this, 4)).addTo(disposeBag)
        viewModel.output.contactSectionState.subscribe(EeusViewUpdater(this, 5)).addTo(disposeBag)
    }

    /**
     * Only the first selected result is used; null, empty, or a null first uri does nothing. If
     * the content query returns null, the method returns without adding anything.
     */
    fun uploadSelectedFiles(uris: List<FileSelectResult>?) {
        if (!uris.isNullOrEmpty()) {
            uris[0].uri?.let { uri ->
                val cursor =
                    requireContext().contentResolver.query(uri, null, null, null, null) ?: return
                var fileName = ""
                var fileSize: Long = -1L
                // The loop keeps the values from the last row. With no rows, the name stays empty
                // and the size stays -1, and that model goes on to the format and size checks.
                while (cursor.moveToNext()) {
                    fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    fileSize = cursor.getLong(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))
                }
                cursor.close()
                // The model only carries the display name and size. Both middle fields are left
                // empty at this point.
                val model = FileUploadDocModel(fileName, "", "", fileSize)
                // A file that passes both checks is copied into the cache directory and handed on
                // through the listener. A file that fails either check is added straight to the
                // shared list and republished, so the document adapter shows it.
                if (model.checkFileFormatValid() && model.checkFileSizeValid()) {
                    // The listener gets the model and this screen. Going by the eeusViewModel
                    // comment above, it passes the copied document to the view model.
                    val listener = MultiDispatchListener(15, model, this)
                    // The copy goes into the app's cache directory, with an empty parent path if
                    // cacheDir has no path.
                    val parentPath = requireContext().cacheDir?.absolutePath ?: ""
                    val stream = requireContext().contentResolver.openInputStream(uri)!!
                    val indicator = viewModel.activityIndicator
                    // The activity indicator is switched on (ActionConsumer 0) before the copy and
                    // off (ActionConsumer 1) after it, on success or on error.
                    Observable.just(Unit)
                        .doOnNext(ActionConsumer(indicator, 0))
                        .flatMap { FileDownloadAction(parentPath, cacheFileName(fileName), stream, listener)(it) as Observable<Unit> }
                        .doOnNext(ActionConsumer(indicator, 1))
                        .doOnError(ActionConsumer(indicator, 1))
                        .subscribe(NoOpUnitFunction.UNIT_IDENTITY::invoke)
                        .addTo(disposeBag)
                } else {
                    stateHolder.documentList.add(model)
                    viewModel.output.documentList.accept(stateHolder.documentList)
                }
            }
        }
    }

    /**
     * Keeps only the part after the last slash, so a display name cannot point outside the cache
     * folder. A bare "." becomes "_" and ".." becomes "__". For example, "a/b/report.pdf" becomes
     * "report.pdf".
     */
    private fun cacheFileName(displayName: String): String {
        val name = displayName.substringAfterLast('/')
        return if (name == "." || name == "..") name.replace('.', '_') else name
    }

    /**
     * Wraps a single Uri in a FileSelectResult with its string form, MIME type and size, then
     * passes it to uploadSelectedFiles, which queries the name and size again on its own.
     */
    fun addFileFromUri(uri: Uri) {
        val fileSelectResult = FileSelectResult()
        fileSelectResult.uri = uri
        fileSelectResult.uriString = uri.toString()

        // 获取文件的 MIME 类型
        val mimeType = requireContext().contentResolver.getType(uri)
        fileSelectResult.mimeType = mimeType

        // 获取文件大小
        val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
        // use closes the cursor even if reading fails. The size is set only when the SIZE column
        // exists, there is a first row, and the value is not null.
        cursor?.use {
            val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
            if (it.moveToFirst() && sizeIndex >= 0 && !it.isNull(sizeIndex)) {
                val fileSize = it.getLong(sizeIndex)
                fileSelectResult.size = fileSize
            }
        }

        uploadSelectedFiles(listOf(fileSelectResult))
    }

    /**
     * The photo file goes into filesDir with a millisecond timestamp in its name, so each capture
     * gets a new file. The authority "<packageName>.fileprovider" must match a FileProvider
     * declared under that authority, or getUriForFile throws IllegalArgumentException.
     */
    fun launchCamera() {
        val file = File(requireContext().filesDir, "eeus_upload_${System.currentTimeMillis()}.jpg")
        cameraImageUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.fileprovider",
            file,
        )
        cameraImageUri?.let { takePictureLauncher.launch(it) }
    }
}
