/*
 * Drives a move-in document upload screen: it inflates and binds its layout by hand, sets titles,
 * texts and visibility from a power type passed in its arguments, and keeps up to five selected
 * files alongside display-name and upload-name lists. Picked files arrive through activity-result
 * launchers registered in onCreate and reach addSelectedFiles, which drops duplicates, caps the
 * total, resolves names through the content resolver and copies valid files into the cache. The
 * file state is written into the shared request on back press by saveTempFiles and read back by
 * loadTempFiles when the premise still matches. Submit and upload-later controls are recomputed by
 * updateSubmitState after files are added or the checkbox changes. View-model results go to
 * callback objects subscribed in onViewCreated and held by disposeBag.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import app.movein.callbacks.CloseDialogAction as ClosePageCallback

import app.analytics.MoveInEventLogger as MoveInTracker
import app.movein.callbacks.track
import app.movein.callbacks.getLanguage
import app.analytics.MovePageEvent as TrackEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.movein.callbacks.DownloadFileAction
import app.movein.callbacks.MiUploadFileActions
import app.movein.callbacks.MiUploadFileCallback
import app.movein.callbacks.MiUploadFileClickListener
import app.movein.callbacks.MiUploadFileCodeCallback
import app.movein.callbacks.MiUploadSubmitLambda
import app.movein.callbacks.MiUploadFileErrorReporter
import app.movein.callbacks.MiUploadFileResultLambda
import app.movein.callbacks.MiUploadFileScreenCallbacks
import app.movein.callbacks.MiUploadHelpAction
import app.movein.callbacks.MiUploadResultCallback
import app.movein.callbacks.UploadResultSubscriber
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.GlobalFields
import com.belvavex.clp_revamp.modules.common.checkFileFormatValid
import com.belvavex.clp_revamp.modules.common.checkFileSizeValid
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextViewModel
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.movein.models.TempFileSelectResult
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.jakewharton.rxbinding3.view.clicks
import app.movein.ui.MiUploadFileBinding as MiUploadFileScreenBinding
import app.movein.ui.MiUploadFileBinding.Header as NavigationHeaderBinding
import filepicker.FilePicker
import filepicker.FileSelectResult
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.ui.binding.OptionRowBinding
import movein.flow.MoveInFlowRouter as MoveInSubmitViewModel
import movein.flow.MoveInUploadHandler as SubmitClickHandler
import movein.MoveInViewModel as UploadDocViewModel
import movein.MoveInViewModel
import org.koin.android.ext.android.inject
import movein.MoveInViewModel as ProjectViewModel
import app.movein.ui.FileUploadAdapter as UploadDocListAdapter
import app.movein.ui.UploadDocRules
import java.io.File
import java.util.Date
import analytics.event.Tracking

/**
 * Its views are bound only in onCreateView, so anything that touches binding must run from
 * onViewCreated onward.
 */
class MiUploadFileScreen : BaseScreen() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MiUploadFileScreenBinding
    /**
     * Read for the flow type, pending types and upload-skip rules, while secondaryMoveInModel
     * below carries the saved file lists and the premise numbers.
     */
    val moveInModel: MoveInViewModel by inject()

    /**
     * Zero means no date has been chosen; every reader here checks for a value above zero before
     * formatting.
     */
    var moveInDateMillis: Long = 0L
    var moveOutDateMillis: Long = 0L
    var lastUpdateMillis: Long = 0L

    /**
     * Both come from the fragment arguments and fall back to an empty string when missing.
     */
    var lastFragmentName: String = ""
    var powerType: String = ""

    val secondaryMoveInModel: MoveInViewModel by inject()
    /**
     * Reused buffer for saveTempFiles: it is cleared on each save and then handed to the request
     * itself, so the request holds this same list object.
     */
    val tempFileResults = arrayListOf<TempFileSelectResult>()

    /**
     * Date pattern for the visible dates; set in onViewCreated before applyPowerType reads it.
     */
    var dateFormat = ""
    var extraText = ""

    var filePicker: FilePicker? = null
    /**
     * Set by launchCamera to the content URI the camera writes into, so the capture result can
     * find the image.
     */
    var cameraImageUri: Uri? = null

    companion object {
        /**
         * Forwards to the instance method so callers holding only the screen can add files.
         */
        fun addSelectedFiles(screen: MiUploadFileScreen, files: List<FileSelectResult>?) = screen.addSelectedFiles(files)

        /**
         * The two argument keys must match the ones read back in onCreate.
         */
        fun newInstance(type: String, lastFragment: String): MiUploadFileScreen {
            return MiUploadFileScreen().apply {
                arguments = Bundle().apply {
                    putString("MOVE_IN_POWER_TYPE", type)
                    putString("LAST_FRAGMENT_NAME", lastFragment)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the field as an empty string rather than null.
        arguments?.let { args ->
            powerType = args.getString("MOVE_IN_POWER_TYPE") ?: ""
            lastFragmentName = args.getString("LAST_FRAGMENT_NAME") ?: ""
        }
        // Launchers must be registered before the fragment reaches the started state, hence in
        // onCreate; all five share MiUploadResultCallback and each gets its own integer, 0 through
        // 4.
        startActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MiUploadResultCallback(this, 0))

        pickMediaLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia(), MiUploadResultCallback(this, 1))

        getContentLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent(), MiUploadResultCallback(this, 2))

        takePictureLauncher =
            registerForActivityResult(ActivityResultContracts.TakePicture(), MiUploadResultCallback(this, 3))

        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission(), MiUploadResultCallback(this, 4))
    }

    lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>
    lateinit var getContentLauncher: ActivityResultLauncher<String>
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val rootView = inflater.inflate(2131558841, container, false)
        // Every listed child must exist; the first missing one aborts with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // Lookups whose results are discarded still run findRequired, so they only check that the
        // view exists.
        findRequired<TextView>(2131361921)
        val optionRow = OptionRowBinding.bind(findRequired<View>(2131362062))
        findRequired<View>(2131362159)
        val cantFindDomainTv = findRequired<ClpProjectNoTextView>(2131362281)
        val changeActivationCn = findRequired<ConstraintLayout>(2131362328)
        findRequired<TextView>(2131362329)
        findRequired<ConstraintLayout>(2131362575)
        val activationDateTv = findRequired<TextView>(2131362581)
        val projectNoTv = findRequired<ClpProjectNoTextView>(2131362596)
        val descTv = findRequired<TextView>(2131362611)
        val moveInDateTv = findRequired<TextView>(2131362866)
        val forceCl = findRequired<ConstraintLayout>(2131362980)
        findRequired<LinearLayoutCompat>(2131362981)
        findRequired<LinearLayoutCompat>(2131362982)
        findRequired<LinearLayoutCompat>(2131362983)
        val forceTitleTv = findRequired<TextView>(2131362984)
        val forceSubtitleTv = findRequired<TextView>(2131362985)
        val forceFieldTv = findRequired<TextView>(2131362986)
        val header = NavigationHeaderBinding.bind(findRequired<View>(2131363081))
        val line = findRequired<View>(2131363370)
        val needHelpTv = findRequired<ClpNeedHelpTextView>(2131363608)
        findRequired<ConstraintLayout>(2131363657)
        val addFileIv = findRequired<ImageView>(2131363659)
        findRequired<TextView>(2131363660)
        findRequired<ConstraintLayout>(2131363711)
        val forceNoteTv = findRequired<TextView>(2131364021)
        val remarkTv = findRequired<TextView>(2131364033)
        val submitBtn = findRequired<Button>(2131364329)
        val pageTitleTv = findRequired<TextView>(2131364464)
        val uploadDocRv = findRequired<RecyclerView>(2131364888)
        findRequired<ConstraintLayout>(2131364892)
        val uploadBtn = findRequired<Button>(2131364895)
        findRequired<ConstraintLayout>(2131364896)
        val uploadDocumentCb = findRequired<CheckBox>(2131364897)
        val uploadLaterSignTv = findRequired<TextView>(2131364917)
        val uploadSignTv = findRequired<TextView>(2131364919)
        findRequired<ImageView>(2131365007)
        val hintTv = findRequired<TextView>(2131365015)

        // The root is cast to LinearLayout, so a layout with a different root type throws
        // ClassCastException here.
        binding = MiUploadFileScreenBinding(
            rootView as LinearLayout, optionRow, cantFindDomainTv, changeActivationCn, activationDateTv,
            projectNoTv, descTv, moveInDateTv, forceCl, forceTitleTv, forceSubtitleTv, forceFieldTv, header,
            line, needHelpTv, addFileIv, forceNoteTv, remarkTv, submitBtn, pageTitleTv, uploadDocRv, uploadBtn,
            uploadDocumentCb, uploadLaterSignTv, uploadSignTv, hintTv
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        moveInModel.request.moveInPendingPopScreen = false
        // The page-show event is logged with the current request before any view is configured.
        MoveInTracker.track(moveInModel.request, "page_show")
        binding.header.titleTv.text = LanguageStrings.get(2131758367)
        binding.header.closeIv.visibility = View.VISIBLE
        // The project number help text is five localized lines joined with newline separators.
        val projectNoText = listOf(
            LanguageStrings.get(2131760264),
            "\n",
            LanguageStrings.get(2131760265),
            "\n",
            LanguageStrings.get(2131760266),
            "\n",
            LanguageStrings.get(2131760267),
            "\n",
            LanguageStrings.get(2131760268)
        ).joinToString("")
        binding.projectNoTv.bind(ClpProjectNoTextViewModel(
            projectNoText
        ))
        binding.needHelpTv.applyDefaultHyperLink(MiUploadHelpAction(this))
        // In the agent flow the upload-later checkbox and its sign are hidden; every other flow
        // type shows them.
        binding.uploadDocumentCb.visibility =
            if (moveInModel.request.flowType == "agent") View.GONE else View.VISIBLE
        binding.uploadLaterSignTv.visibility =
            if (moveInModel.request.flowType == "agent") View.GONE else View.VISIBLE
        // English uses a day-month-year pattern such as "3 Feb 2025"; every other language uses
        // the year-month-day pattern with CJK unit characters.
        dateFormat = if ((languageManager as LocaleManager).getLanguage() == "en") "d MMM yyyy" else "yyyy年M月d日"
        applyPowerType(powerType)
        binding.uploadDocRv.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // The adapter must exist before loadTempFiles, which always calls setData on it.
        uploadDocListAdapter =
            UploadDocListAdapter(MiUploadFileActions(this, 3))
        uploadDocListAdapter.errorListener =
            MiUploadFileErrorReporter(this)
        binding.uploadDocRv.adapter = uploadDocListAdapter
        loadTempFiles()
        // With a move-in date of zero, the current date fills the same localized template.
        if (moveInDateMillis > 0L) {
            binding.moveInDateTv.text = String.format(
                LanguageStrings.get(2131759925), DateUtils.dateToString(Date(moveInDateMillis), dateFormat))
        } else {
            // Without a move-in date, today's date is shown
            binding.moveInDateTv.text = String.format(
                LanguageStrings.get(2131759925), DateUtils.dateToString(Date(), dateFormat))
        }
        loadTempFiles()
        // With no files, upload is allowed only while upload-later is unticked; with files, it
        // stays enabled below five, so four files leave it on and five turn it off.
        if (selectedFiles.isEmpty()) {
            binding.uploadBtn.isEnabled = !binding.uploadDocumentCb.isChecked
        } else {
            binding.uploadBtn.isEnabled = selectedFiles.size < 5
        }
        updateSubmitState()
        // Ticking or unticking upload-later changes whether an empty list can be submitted, so the
        // state is recomputed on each change.
        binding.uploadDocumentCb.setOnCheckedChangeListener { _, _ ->
            updateSubmitState()
        }
        // One click listener class serves all five targets, told apart by the integer 0 through 4.
        binding.addFileIv.setOnClickListener(MiUploadFileClickListener(this, 0))
        binding.uploadBtn.setOnClickListener(MiUploadFileClickListener(this, 1))
        binding.header.closeIv.setOnClickListener(MiUploadFileClickListener(this, 2))
        binding.optionRow.container.setOnClickListener(MiUploadFileClickListener(this, 3))
        binding.changeActivationCn.setOnClickListener(MiUploadFileClickListener(this, 4))

        Tracking.trackPage(TrackEvent("sbbj5r", "move_in_upload_doc"))

        // Submit clicks are mapped by MiUploadSubmitLambda into a submit value and handed to
        // SubmitClickHandler together with disposeBag.
        val input = MoveInSubmitViewModel.Input()
        input.submitClick = binding.submitBtn.clicks().map(MiUploadSubmitLambda(this))
        input.submitClick.subscribeBy(onNext = SubmitClickHandler(submitViewModel, disposeBag)).addTo(disposeBag)

        // Every subscription is added to disposeBag so it ends together with the bag; both error
        // streams of the submit and upload models share callback index 3.
        projectModelLazy.value.output.result.subscribe(MiUploadFileScreenCallbacks(this, 0)).addTo(disposeBag)
        projectModelLazy.value.output.error.subscribe(MiUploadFileScreenCallbacks(this, 1)).addTo(disposeBag)
        submitViewModel.output.result.subscribe(MiUploadFileCodeCallback(this)).addTo(disposeBag)
        submitViewModel.output.error.subscribe(MiUploadFileScreenCallbacks(this, 3)).addTo(disposeBag)
        uploadDocModelLazy.value.output.result.subscribe(MiUploadFileScreenCallbacks(this, 2)).addTo(disposeBag)
        uploadDocModelLazy.value.output.error.subscribe(MiUploadFileScreenCallbacks(this, 3)).addTo(disposeBag)
    }

    /**
     * Switches the page from the description layout to the force panel; the remark is shown only
     * when isAmount is false.
     */
    fun setDetailsVisibility(isAmount: Boolean) {
        binding.descTv.visibility = View.GONE
        binding.cantFindDomainTv.visibility = View.GONE
        binding.line.visibility = View.GONE
        binding.uploadSignTv.visibility = View.GONE
        binding.forceCl.visibility = View.VISIBLE
        binding.remarkTv.visibility = if (isAmount) View.GONE else View.VISIBLE
    }

    val submitViewModel: MoveInSubmitViewModel by inject()
    lateinit var uploadDocListAdapter: UploadDocListAdapter
    /**
     * Kept as Lazy, so each model is resolved on the first .value access.
     */
    val projectModelLazy = inject<ProjectViewModel>()
    val uploadDocModelLazy = inject<UploadDocViewModel>()

    /**
     * Declared var because loadTempFiles replaces it; the alias getters below read the field on
     * every access, so they always see the current list.
     */
    var selectedFiles = arrayListOf<FileSelectResult>()
    // The names the upload callbacks use for the same state: the launchers, the files chosen and
    // the two lists kept in step with them (display names, upload names).
    val pickVisualMediaLauncher get() = pickMediaLauncher
    val legacyPhotoPickerLauncher get() = getContentLauncher
    val requestCameraPermissionLauncher get() = requestPermissionLauncher
    val startFileSelectLauncher get() = startActivityLauncher
    val resultHandler: FilePicker? get() = filePicker
    val uploadedFiles: ArrayList<FileSelectResult> get() = selectedFiles
    val selectedUris: ArrayList<FileSelectResult> get() = selectedFiles
    val fileUris: MutableList<String> get() = displayNames
    val fileTypes: MutableList<String> get() = uploadNames
    /** The document types chosen and the day the list last changed (MiUploadFileCallback). */
    val docNames = mutableListOf<String>()
    var lastUpdateDate = ""
    /**
     * Wraps the already injected model, creating a new Lazy on each access.
     */
    val flowViewModel: Lazy<MoveInViewModel> get() = lazyOf(moveInModel)
    val userInfoService get() = moveInModel.userInfoServiceV2
    val viewModel: MoveInViewModel get() = moveInModel
    /** The files chosen, their upload names joined, and the activation date picked (MiUploadSubmitLambda). */
    val fileList: ArrayList<FileSelectResult> get() = selectedFiles
    /**
     * Upload names joined with commas, e.g. ["a.pdf", "b.jpg"] gives "a.pdf,b.jpg"; placeholder
     * entries for rejected files are joined too.
     */
    val documentUrl: String get() = uploadNames.joinToString(",")
    /**
     * Move-in date as yyyyMMdd text, or an empty string when no date is set.
     */
    val moveInDate: String get() = if (moveInDateMillis > 0L) DateUtils.dateToString(Date(moveInDateMillis), "yyyyMMdd") else ""
    /**
     * After addSelectedFiles these hold one resolved name per entry of selectedFiles, in the same
     * order.
     */
    var displayNames = mutableListOf<String>()
    /**
     * addSelectedFiles appends a placeholder entry here for each file that fails the format or
     * size check.
     */
    var uploadNames = mutableListOf<String>()
    /**
     * Only restored by loadTempFiles and saved by saveTempFiles.
     */
    var fileNames = mutableListOf<String>()

    /**
     * Restores the saved files only when the list is non-empty and either the same-address flag is
     * true or the saved premise equals the current premise; otherwise selectedFiles is left as it
     * is.
     */
    fun loadTempFiles() {
        secondaryMoveInModel.request.tempFileList?.let { tempFiles ->
            val condition = (secondaryMoveInModel.request.isSelectSameAddressAfterEdit == true ||
                    (secondaryMoveInModel.request.miStreet == "CTFA" &&
                            secondaryMoveInModel.request.tempAddressPremise == secondaryMoveInModel.request.premiseNo) ||
                    secondaryMoveInModel.request.tempAddressPremise == secondaryMoveInModel.request.premiseNo)

            if (tempFiles.isNotEmpty() && condition) {
                // Convert TempFileSelectResult to FileSelectResult
                val convertedFiles = ArrayList<FileSelectResult>()
                // Only MIME type, path and size are restored, not the URI, so resolvedName falls
                // back to filePath for these entries and addSelectedFiles skips them in its name
                // loop.
                secondaryMoveInModel.request.tempFileList?.forEach { tempFile ->
                    val fileSelectResult = FileSelectResult()
                    fileSelectResult.mimeType = tempFile.mimeType
                    fileSelectResult.filePath = tempFile.filePath
                    fileSelectResult.fileSize = tempFile.fileSize
                    convertedFiles.add(fileSelectResult)
                }
                selectedFiles = convertedFiles
                // A null saved list becomes a new empty list.
                fileNames = secondaryMoveInModel.request.tempFileNames ?: arrayListOf<String>()
                uploadNames = secondaryMoveInModel.request.tempUploadLists ?: arrayListOf<String>()
                displayNames = secondaryMoveInModel.request.tempShowLists ?: arrayListOf<String>()
            }
        }
        // Runs whether or not anything was restored, so the adapter always shows the current list.
        uploadDocListAdapter.setData(selectedFiles)
    }

    /**
     * Save information for initial state of view based off
     * of power type
     */
    fun applyPowerType(powerType: String) {
        // Default title; the CantFindAddress and inactive-consumption paths overwrite it.
        binding.pageTitleTv.text = LanguageStrings.get(2131757759)
        when (powerType) {
            "AmountBetween2000And3000" -> {
                setDetailsVisibility(true)
                binding.forceTitleTv.text = LanguageStrings.get(2131758374)
                binding.forceSubtitleTv.text = LanguageStrings.get(2131758375)
                binding.forceFieldTv.text = LanguageStrings.get(2131758376)
                binding.forceNoteTv.text = LanguageStrings.get(2131758373)
            }

            "Amount3000" -> {
                setDetailsVisibility(true)
                binding.forceTitleTv.text = LanguageStrings.get(2131758374)
                binding.forceSubtitleTv.text = LanguageStrings.get(2131758382)
                binding.forceFieldTv.text = LanguageStrings.get(2131758377)
                binding.forceNoteTv.text = LanguageStrings.get(2131758381)
            }

            "ForcedMoveOut",
            "Disconnected155DaysAndGreater3500" -> {
                binding.descTv.visibility = View.GONE
                setDetailsVisibility(false)
                binding.forceTitleTv.text = LanguageStrings.get(2131757762)
                binding.forceSubtitleTv.text = LanguageStrings.get(2131757764)
                binding.forceFieldTv.text = LanguageStrings.get(2131757765)
                binding.forceNoteTv.text = LanguageStrings.get(2131757761)
                binding.remarkTv.text = LanguageStrings.get(2131757763)
            }

            "CantFindAddress" -> {
                // This case hides the force panel and upload controls and shows the two-line
                // domain help instead.
                binding.pageTitleTv.text = LanguageStrings.get(2131756057)
                binding.descTv.text = LanguageStrings.get(2131756056)
                binding.cantFindDomainTv.visibility = View.VISIBLE
                val text = listOf(
                    LanguageStrings.get(2131756053),
                    "\n",
                    LanguageStrings.get(2131756055),
                    "\n",
                    LanguageStrings.get(2131756054)
                ).joinToString("")
                binding.cantFindDomainTv.bind(ClpProjectNoTextViewModel(
                    text
                ))
                binding.uploadSignTv.visibility = View.GONE
                binding.forceCl.visibility = View.GONE
                hideUploadControls()
            }

            else -> {
                // Chosen for an inactive consumption change, or for a pending upload when
                // documents are required and the rules do not skip the upload.
                if (powerType == "InactiveConsumptionChange" ||
                    (moveInModel.request.requiredUploadDoc == true &&
                            !UploadDocRules.isUploadSkipped(moveInModel.request) &&
                            powerType == "PendingDocUpload")
                ) {
                    binding.pageTitleTv.text = LanguageStrings.get(2131756418)
                    setDetailsVisibility(true)
                    binding.forceTitleTv.text = LanguageStrings.get(2131758212)
                    binding.forceSubtitleTv.text =
                        LanguageStrings.get(2131758217)
                    binding.forceFieldTv.text = LanguageStrings.get(2131758215)
                    binding.forceNoteTv.text = LanguageStrings.get(2131758210)
                    // Only load when neither edit popup flag is set
                    if (moveInModel.request.moveOutEditPop == false && moveInModel.request.confirmAddressEditPop == false) {
                        uploadDocModelLazy.value.loadPremise(
                            secondaryMoveInModel.request.premiseNo ?: "", disposeBag
                        )
                    }
                    // Show the chosen date, preferring the move-out date
                    if (moveInDateMillis > 0L || moveOutDateMillis > 0L) {
                        // A non-zero move-out date wins: move-in set and move-out zero shows the
                        // move-in date, both set shows the move-out date.
                        if (moveOutDateMillis == 0L) {
                            binding.activationDateTv.text =
                                DateUtils.dateToString(Date(moveInDateMillis), dateFormat)
                        } else {
                            binding.activationDateTv.text =
                                DateUtils.dateToString(Date(moveOutDateMillis), dateFormat)
                        }

                    }
                    // Date pattern depends on the app language
                    dateFormat = if ((languageManager as LocaleManager).getLanguage() == "en") {
                        "d MMM yyyy"
                    } else {
                        "yyyy年M月d日"
                    }
                } else if (powerType == "PendingDocUpload" || powerType == "RejectDoc") {
                    // Re-enters with the pending edge type so the page takes that type's layout; a
                    // null edge type becomes an empty string and lands in the final else branch.
                    hideUploadControls()
                    applyPowerType(moveInModel.request.moveInPendingEdgeType ?: "")
                } else {
                    // Any other type keeps the plain description layout with the force panel
                    // hidden.
                    binding.descTv.text = LanguageStrings.get(2131760272)
                    binding.uploadSignTv.text = LanguageStrings.get(2131756668)
                    binding.forceCl.visibility = View.GONE
                }
            }
        }
        // Logged at the end of every call, including nested calls made from within.
        MoveInTracker.track(moveInModel.request, "box_view")
    }

    /**
     * Copies the current selection into the request so loadTempFiles can restore it after the
     * screen is recreated.
     */
    fun saveTempFiles() {
        val tempFiles = tempFileResults
        tempFiles.clear()

        selectedFiles.forEach { file ->
            val tempFile = TempFileSelectResult(
                mimeType = file.mimeType,
                filePath = file.filePath,
                fileSize = file.fileSize
            )
            // contains relies on TempFileSelectResult equality, so entries that compare equal are
            // stored once.
            if (!tempFiles.contains(tempFile)) {
                tempFiles.add(tempFile)
            }
        }

        // The lists are assigned by reference, so later changes to the screen's name lists also
        // show in the request.
        secondaryMoveInModel.request.tempFileList = tempFiles
        secondaryMoveInModel.request.tempFileNames = fileNames
        secondaryMoveInModel.request.tempUploadLists = uploadNames
        secondaryMoveInModel.request.tempShowLists = displayNames
        // The premise is recorded so loadTempFiles can check that the address has not changed; a
        // null premise is saved as an empty string.
        secondaryMoveInModel.request.tempAddressPremise = secondaryMoveInModel.request.premiseNo ?: ""
    }

    fun resetUploadPending() {
        // Pending on-app upload: clear the document data and mark it for later upload
        if (secondaryMoveInModel.request.uploadDocOnAppPending == true) {
            secondaryMoveInModel.request.docUrl2 = ""
            secondaryMoveInModel.request.miDate = ""
            secondaryMoveInModel.request.uploadSPALater = "Y"
            secondaryMoveInModel.request.uploadDocOnAppPending = false
        }
    }


    override fun onBackPressed(): Boolean {
        // State is saved and the pending flag reset before the base class handles the back press.
        saveTempFiles()
        resetUploadPending()
        return super.onBackPressed()
    }

    /**
     * Recomputes submit enablement and the visibility of the related controls from the current
     * files and checkbox.
     */
    fun updateSubmitState() {
        if (selectedFiles.isEmpty()) {
            binding.submitBtn.isEnabled = binding.uploadDocumentCb.isChecked
        } else {
            // Every file must be at most 10 MiB (10 × 1024 × 1024 bytes) and of an accepted type;
            // one 12 MB file among two disables submit.
            binding.submitBtn.isEnabled = selectedFiles.all {
                it.checkFileSizeValid(10485760L) &&
                        it.checkFileFormatValid(GlobalFields.EEUS_UPLOAD_DOCUMENT_FILE_TYPE)
            }
        }
        // The extra visibility rules apply only to the inactive-consumption and required
        // pending-upload cases.
        if (powerType == "InactiveConsumptionChange" ||
            (moveInModel.request.moveInPendingEdgeType ?: "") == "InactiveConsumptionChange" ||
            (moveInModel.request.requiredUploadDoc == true && !UploadDocRules.isUploadSkipped(moveInModel.request) && powerType == "PendingDocUpload")
        ) {
            // The change-activation row shows only while submit is enabled.
            binding.changeActivationCn.visibility = if (binding.submitBtn.isEnabled) View.VISIBLE else View.GONE
            if (moveInModel.request.flowType == "agent" || moveInModel.request.moveInPendingType == "RejectDoc") {
                hideUploadControls()
                binding.changeActivationCn.visibility = View.GONE
            } else {
                if (moveInModel.request.moveInPendingType == "PendingDocUpload") {
                    hideUploadControls()
                } else {
                    // Outside agent and pending types, upload-later is offered only while submit
                    // is disabled.
                    binding.uploadDocumentCb.visibility = if (binding.submitBtn.isEnabled) View.GONE else View.VISIBLE
                    binding.uploadLaterSignTv.visibility = if (binding.submitBtn.isEnabled) View.GONE else View.VISIBLE
                }
            }

        }
    }

    /**
     * Hides the upload-later checkbox and its sign together.
     */
    fun hideUploadControls() {
        binding.uploadDocumentCb.visibility = View.GONE
        binding.uploadLaterSignTv.visibility = View.GONE
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.None
    }

    /**
     * Every right-bar action opens the close confirmation, whatever bar type is passed.
     */
    override fun rightBarAction(barType: RightBarType) {
        showClosePageDialog(ClosePageCallback(this))
    }

    /**
     * Creates a uniquely named JPEG file in app storage and passes its content URI to the
     * TakePicture launcher.
     */
    fun launchCamera() {
        // Create a temporary file
        val imageFile = File(requireContext().filesDir, "mi_upload_${System.currentTimeMillis()}.jpg")
        // Get the content URI for the file using the FileProvider
        val imageUri = FileProvider.getUriForFile(this.requireContext(),
            requireContext().packageName + ".fileprovider", imageFile)
        cameraImageUri = imageUri
        // Open the camera through the TakePicture contract
        if (imageUri != null) {
            takePictureLauncher.launch(imageUri)
        }
    }

    /**
     * Builds a file entry for the chosen content URI, reading its MIME type and size, and adds it.
     */
    fun handleSelectedUri(uri: Uri) {
        val file = FileSelectResult()
        file.uri = uri
        file.filePath = uri.toString()
        file.mimeType = requireContext().contentResolver.getType(uri)
        // Size comes from the "_size" column and stays unset when that column is absent, empty or
        // null.
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val columnIndex = cursor.getColumnIndex("_size")
            if (cursor.moveToFirst() && columnIndex >= 0 && !cursor.isNull(columnIndex)) {
                file.fileSize = cursor.getLong(columnIndex)
            }
        }
        // Goes through addSelectedFiles so single picks get the same duplicate, cap and copy
        // handling.
        addSelectedFiles(listOf(file))
    }

    /**
     * Adds new files (at most 5 in total), resolves their display names and copies each valid one
     * into the cache; invalid ones are recorded with a placeholder upload entry.
     */
    fun addSelectedFiles(files: List<FileSelectResult>?) {
        // A null or empty list skips straight to the button, adapter and submit refresh at the
        // end.
        if (files != null && files.isNotEmpty()) {
            // Duplicates are matched by comparing each new file's resolved name against displayNames.
            var validFiles: List<FileSelectResult> = files.filterNot {
                val name = resolvedName(it)
                !name.isNullOrEmpty() && displayNames.contains(name)
            }
            if (validFiles.isNotEmpty()) {
                // Trims to the remaining room: three selected plus four new keeps the first two,
                // making five.
                if (validFiles.size + selectedFiles.size > 5) {
                    validFiles = validFiles.subList(0, (5 - selectedFiles.size))
                }
                // Files join the list before their names are resolved and before validation, so
                // rejected files remain listed.
                selectedFiles.addAll(validFiles)

                for (file in validFiles) {
                    // Entries without a URI keep their existing filePath and get no name lookup or
                    // copy.
                    val uri = file.uri ?: continue
                    val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
                    var fileName = ""
                    if (cursor != null) {
                        // If several rows come back, the last row's name wins;
                        // getColumnIndexOrThrow throws when "_display_name" is missing.
                        while (cursor.moveToNext()) {
                            fileName = baseFileName(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")))
                        }
                        cursor.close()
                    }
                    // filePath now holds the display name, or an empty string if the query
                    // returned no cursor.
                    file.filePath = fileName
                    // Rejected files get a placeholder upload name and no copy.
                    if (!file.checkFileFormatValid(GlobalFields.EEUS_UPLOAD_DOCUMENT_FILE_TYPE)) {
                        uploadNames.add("EEUS_UPLOAD_DOCUMENT_FAKE_URL")
                        continue
                    }
                    if (!file.checkFileSizeValid(10485760L)) {
                        uploadNames.add("EEUS_UPLOAD_DOCUMENT_FAKE_URL")
                        continue
                    }
                    val imageResultCallback = MiUploadFileResultLambda(0, file, this)
                    // The copy into the cache runs only when a name was resolved; the activity
                    // indicator turns on before it and off after success or error.
                    if (fileName.isNotEmpty()) {
                        val cachePath = requireContext().cacheDir?.absolutePath ?: ""
                        val inputStream = requireContext().contentResolver.openInputStream(uri)
                        Observable.just(1)
                            .doOnNext { activityIndicator.onNext(true) }
                            .flatMap(
                                DownloadFileAction(
                                    cachePath,
                                    fileName,
                                    inputStream,
                                    imageResultCallback
                                )
                            ).doOnNext { activityIndicator.onNext(false) }
                            .doOnError { activityIndicator.onNext(false) }
                            .subscribe(UploadResultSubscriber)
                            .addTo(disposeBag)
                    }
                }

                // Rebuilt after the loop above has replaced filePath with the display name, so
                // every entry holds a resolved name. This local shadows the property until the
                // next line stores it.
                val displayNames = selectedFiles.map {
                    it.filePath ?: ""
                }

                this.displayNames = displayNames.toMutableList()
            }
        }
        // Reaching five disables upload; nothing here turns it back on.
        if (selectedFiles.size == 5) {
            binding.uploadBtn.isEnabled = false
        }
        uploadDocListAdapter.setData(selectedFiles)
        updateSubmitState()
    }

    /**
     * Returns filePath, possibly null, for entries without a URI; otherwise the last row's base
     * name, or an empty string when the column is missing or no row comes back.
     */
    private fun resolvedName(file: FileSelectResult): String? {
        val uri = file.uri ?: return file.filePath
        var name = ""
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex("_display_name")
            while (index >= 0 && cursor.moveToNext()) {
                name = baseFileName(cursor.getString(index))
            }
        }
        return name
    }

    /**
     * Keeps the part after the last slash, e.g. "docs/a.pdf" gives "a.pdf", and returns an empty
     * string for "." or "..".
     */
    private fun baseFileName(name: String): String {
        val base = name.substringAfterLast('/')
        return if (base == "." || base == "..") "" else base
    }

}
