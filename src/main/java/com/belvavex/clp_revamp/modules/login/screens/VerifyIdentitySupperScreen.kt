/*
 * Runs an identity-verification form in a fragment. The user chooses HKID or passport, enters a
 * number and a name, and picks or photographs a document, which is copied into the cache and sent
 * as a multipart upload. The upload answer returns through viewModel.output.upLoadFileData; the
 * handler stores it in uploadConfig and re-evaluates the continue button, which needs a non-empty
 * number, a non-empty name and an upload URL. The picker, permission and camera launchers are
 * registered in onCreate and route their results to VerifyIdentityResultCallback or processUri.
 * Many properties are getters over a few fields (idNumber, idName, idType, lastFragmentName,
 * preConsolidateData), and the open hooks are empty here for subclasses to override.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.Manifest
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.api.UserInfoService2
import app.login.callbacks.VerifyIdentityClickListener
import app.login.callbacks.VerifyIdentityFocusListener
import app.login.callbacks.VerifyIdentityResultCallback
import app.login.flow.MoveInAddressViewModel
import app.profile.PersonalInfoViewModel
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.models.PreConsolidateDataModel
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.profile.models.UploadIdVerificationFileData
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.android.ext.android.inject
import java.io.File

/**
 * Identity verification: the user picks the ID type, types the ID number and name and uploads a
 * photo or PDF of the document; the upload goes through PersonalInfoViewModel and its answer
 * (record id and URL) enables the continue button. Subclasses decide where the result is sent.
 */
open class VerifyIdentitySupperScreen : BaseScreen() {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException, so
     * methods that touch views need the view to exist.
     */
    lateinit var binding: VerifyIdentityBinding
    /**
     * Injected by Koin on first access. This view model both makes the upload request through
     * apiServiceV2 and carries its results on output.
     */
    val viewModel: PersonalInfoViewModel by inject()
    val userInfoService: UserInfoService2 by inject()
    val moveInAddressViewModel: MoveInAddressViewModel by inject()
    val clpErrorHandler: ClpErrorHandler by inject()

    /** The screen this one was opened from; it decides the title and where "later" goes. */
    var lastFragmentName = ""
    var identityStatus: IdentityStatusData? = null
    /**
     * Reads and writes the same backing field, identityStatus.
     */
    var identityStatusData: IdentityStatusData?
        get() = identityStatus
        set(value) { identityStatus = value }
    var preConsolidateData: PreConsolidateDataModel? = null
    /**
     * previousScreen, sourceScreen and navigationTarget all return lastFragmentName, while
     * servicesAddedData and pendingServices return preConsolidateData.
     */
    val previousScreen: String get() = lastFragmentName
    val sourceScreen: String get() = lastFragmentName
    val navigationTarget: String get() = lastFragmentName
    val servicesAddedData: PreConsolidateDataModel? get() = preConsolidateData
    val pendingServices: PreConsolidateDataModel? get() = preConsolidateData

    // The form
    var idType = "HKID"
    var idTypeIndex = 0
    /**
     * idNumber and idName are the only storage for the form text. hkid, hkidInput, inputIdNumber
     * and identityNumber, along with their name counterparts, read and write these two.
     */
    var idNumber = ""
    var idName = ""
    var hkid: String
        get() = idNumber
        set(value) { idNumber = value }
    var hkName: String
        get() = idName
        set(value) { idName = value }
    var hkidInput: String
        get() = idNumber
        set(value) { idNumber = value }
    var nameInput: String
        get() = idName
        set(value) { idName = value }
    var hkidFilled = false
    var nameFilled = false
    var validationOn = false
    var focusCount = 0
    /**
     * Built on first read, so the labels come from LanguageStrings in the language active at that
     * moment. Index 0 is HKID and index 1 is Passport, matching idTypeIndex.
     */
    val spinnerItems: List<String> by lazy {
        listOf(LanguageStrings.get(R.string.HKID), LanguageStrings.get(R.string.Passport))
    }

    // The uploaded document
    var uploadConfig = UploadIdVerificationFileData()
    /**
     * uploadConfig starts as a default instance and is replaced by each upload answer.
     * onConfirmClicked reads its url to decide the button.
     */
    val uploadFile: UploadIdVerificationFileData get() = uploadConfig
    var uploadedFileName = ""
    val uploadIdFileName: String get() = uploadedFileName
    /**
     * File("") points at no real file until processUri replaces it with the cached copy.
     */
    var uploadIdFile: File = File("")
    var pic = ""
    var uploadImage = false
    /**
     * pendingUri holds a document whose open failed with SecurityException while the read
     * permission is requested. cameraUri is the FileProvider uri handed to the camera and read
     * back when the picture result arrives.
     */
    var pendingUri: Uri? = null
    var cameraUri: Uri? = null
    val uploadRequest = MoveInRequestModel()

    /**
     * These launchers are registered in onCreate because ActivityResult launchers have to be
     * registered before the fragment is started; the click handlers only launch them.
     */
    private lateinit var pickDocument: ActivityResultLauncher<String>
    private lateinit var takePicture: ActivityResultLauncher<Uri>
    private lateinit var readPermission: ActivityResultLauncher<String>
    private lateinit var cameraPermission: ActivityResultLauncher<String>

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the current value when the argument is absent, so a fragment built without
        // newInstance keeps an empty name.
        arguments?.let { lastFragmentName = it.getString("LAST_FRAGMENT_NAME", lastFragmentName) }
        // Each launcher passes its result to VerifyIdentityResultCallback with its own number: 1
        // for the document pick, 3 for the read permission and 4 for the camera permission.
        pickDocument = registerForActivityResult(ActivityResultContracts.GetContent()) { VerifyIdentityResultCallback(this, 1).onActivityResult(it) }
        readPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { VerifyIdentityResultCallback(this, 3).onActivityResult(it) }
        cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { VerifyIdentityResultCallback(this, 4).onActivityResult(it) }
        // The camera writes into cameraUri. The result is processed like a picked file only when
        // it is true, and fromPermission false lets processUri ask for read access if opening
        // fails.
        takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            val uri = cameraUri
            if (saved == true && uri != null) processUri(uri, false)
        }
    }

    /**
     * Inflated with attachToParent false because the fragment container adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerifyIdentityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the views are filled so that subclass state is ready. bindIdentityStatus
        // runs it again when a status arrives.
        initIdentityState()
        binding.imageText.labelText.text = LanguageStrings.get(R.string.verify_yourIdentity)
        // Starts with the two local labels, which onResultsLoaded may later replace with a loaded
        // list.
        binding.detailForm.spinnerView.setItems(spinnerItems)
        // idTypeIndex takes the new position, and selectIdType maps the label text to the wire
        // value. A label matching neither local string maps to "HKID".
        binding.detailForm.spinnerView.setOnSpinnerItemSelectedListener<String> { _, _, newIndex, newItem ->
            idTypeIndex = newIndex
            selectIdType(newItem)
        }
        // The number passed to each focus listener tells the two fields apart: 0 for the number
        // field and 1 for the name field.
        binding.detailForm.hkIdEt.onFocusChangeListener = VerifyIdentityFocusListener(this, 0)
        binding.detailForm.nameEt.onFocusChangeListener = VerifyIdentityFocusListener(this, 1)
        // Opens the system picker for any MIME type. The chosen uri goes to the callback
        // registered with 1.
        binding.detailForm.picCl.setOnClickListener { pickDocument.launch("*/*") }
        // The click listeners likewise take 0 for continue and 3 for the "later" link.
        binding.continueButton.setOnClickListener(VerifyIdentityClickListener(this, 0))
        binding.laterTv.setOnClickListener(VerifyIdentityClickListener(this, 3))
        // Disposed through disposeBag, and an answer that isn't an UploadIdVerificationFileData is
        // ignored. The label shows uploadedFileName, which processUri sets before the request, and
        // then the button is re-checked.
        viewModel.output.upLoadFileData.subscribe { data ->
            if (data is UploadIdVerificationFileData) {
                uploadConfig = data
                binding.detailForm.uploadFileTv.text = uploadedFileName
                onConfirmClicked()
            }
        }.addTo(disposeBag)
    }

    /** Prepares the form state before the views are filled; subclasses add their own. */
    open fun initIdentityState() {}

    /** Hides the validation errors before a newly loaded identity status is shown. */
    fun resetState() = setValidation(false)

    /** Shows a newly loaded identity status. */
    fun bindIdentityStatus(status: IdentityStatusData) {
        // Stores the status and reruns initIdentityState so subclasses can rebuild from it; the
        // views themselves aren't refreshed here.
        identityStatus = status
        initIdentityState()
    }

    fun setLoading(loading: Boolean) {
        // Drives the shared activityIndicator, the same one processUri shows during an upload.
        if (loading) activityIndicator.show() else activityIndicator.hide()
    }

    /** Called when the form changes so that the continue button can follow. */
    open fun onConfirmClicked() {
        // For example, number "A1234567" and name "Chan" with an empty upload url leave the button
        // disabled; once an upload answer sets a url, the same inputs enable it.
        binding.continueButton.isEnabled = idNumber.isNotEmpty() && idName.isNotEmpty() && !uploadConfig.url.isNullOrEmpty()
    }

    fun identityViewModel(): VerifyIdentitySupperScreen = this

    /** The move flow in progress, for the analytics of the move-in entry. */
    val flowInfo: MoveInRequestModel get() = userInfoService.moveInRequest

    fun setValidation(on: Boolean) {
        // Each error shows only when validation is on and its field is empty, and turning
        // validation off hides both regardless of the fields.
        validationOn = on
        binding.detailForm.hkidErrorTv.visibility = if (on && idNumber.isEmpty()) View.VISIBLE else View.GONE
        binding.detailForm.nameErrorTv.visibility = if (on && idName.isEmpty()) View.VISIBLE else View.GONE
    }

    fun selectIdType(label: String) {
        // Matches by the Passport label in the current language; any other text gives "HKID".
        idType = if (label == LanguageStrings.get(R.string.Passport)) "PASS" else "HKID"
    }

    fun updateBpType(type: String?) {
        // null counts as HKID, and any value other than "PASS" puts the spinner at index 0 while
        // idType keeps the value. For example, "BR" gives idType "BR" with the spinner on HKID.
        idType = type ?: "HKID"
        idTypeIndex = if (idType == "PASS") 1 else 0
        binding.detailForm.spinnerView.selectItemByIndex(idTypeIndex)
    }

    fun setInputsEnabled(enabled: Boolean) {
        binding.detailForm.spinnerView.isEnabled = enabled
        binding.detailForm.hkIdEt.isEnabled = enabled
        binding.detailForm.nameEt.isEnabled = enabled
    }

    /** Submits the form; the click listener of the continue button lands here. */
    fun handleNext() = proceed()

    open fun proceed() {
        // Shows errors for empty fields, then re-evaluates the button; nothing is sent here. The
        // method is open so a subclass can add the submit.
        setValidation(true)
        onConfirmClicked()
    }

    /** Picks the document again. */
    fun resend() {
        pickDocument.launch("*/*")
    }

    fun launchCamera() {
        // A timestamped name makes each photo a new file in the app cache.
        val file = File(requireContext().cacheDir, "verify_id_${System.currentTimeMillis()}.jpg")
        // The authority is the package name plus ".fileprovider". The manifest's FileProvider has
        // to declare that authority with a path covering cacheDir, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".fileprovider", file)
        // Stored before launching because the TakePicture result reports only success, not the
        // uri.
        cameraUri = uri
        takePicture.launch(uri)
    }

    fun askCamera() {
        cameraPermission.launch(Manifest.permission.CAMERA)
    }

    /**
     * Copies the picked document into the cache and uploads it. Without read access the uri is
     * kept and the permission asked for; the answer calls this again with fromPermission true.
     */
    fun processUri(uri: Uri, fromPermission: Boolean) {
        val resolver = requireContext().contentResolver
        // A SecurityException means no read access. On a first try the uri is parked and the
        // permission requested; when the call already came from the permission answer it returns
        // without asking again, so it cannot loop. A null stream returns silently.
        val input = try {
            resolver.openInputStream(uri)
        } catch (e: SecurityException) {
            if (!fromPermission) {
                pendingUri = uri
                readPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            return
        } ?: return
        // The name comes from the provider's DISPLAY_NAME column, otherwise the uri's last path
        // segment, otherwise "document".
        val name = resolver.query(uri, null, null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column) else null
        } ?: uri.lastPathSegment ?: "document"
        // File(name).name drops any directory parts of the display name, so the copy stays
        // directly in cacheDir. A later upload with the same name overwrites the earlier copy.
        val file = File(requireContext().cacheDir, "upload_" + File(name).name)
        // use closes both streams even if the copy throws.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        val type = resolver.getType(uri) ?: "application/octet-stream"
        uploadIdFile = file
        uploadedFileName = name
        pic = file.path
        uploadImage = type.startsWith("image/")
        // The whole file is read into memory for the body, and idType is taken as it stands at
        // upload time. A reply with code 200 is pushed to upLoadFileData, any other code goes to
        // upLoadFileError as text, and a failed call sends its Throwable there. The indicator
        // stays shown for the life of the request.
        val body = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", name, file.readBytes().toRequestBody(type.toMediaTypeOrNull()))
            .addFormDataPart("idType", idType)
            .build()
        // The ID document goes to the verification upload, whose answer carries the record id the submit sends.
        viewModel.apiServiceV2.uploadIdVerification(body).applySchedulers()
            .doOnSubscribe { activityIndicator.show() }
            .doFinally { activityIndicator.hide() }
            .subscribe({ if (it.code == 200) viewModel.output.upLoadFileData.accept(it.data) else viewModel.output.upLoadFileError.accept(it.code.toString()) },
                { viewModel.output.upLoadFileError.accept(it) })
            .addTo(disposeBag)
    }

    /** The ID-type list loaded for the current language. */
    fun onResultsLoaded(parsed: List<*>?) {
        // A null list returns early and an empty one leaves the current items. Each element is
        // shown by its toString().
        val labels = parsed?.map { it.toString() } ?: return
        if (labels.isNotEmpty()) binding.detailForm.spinnerView.setItems(labels)
    }

    fun showCloseDialog(onLeave: (Dialog, View) -> Unit) = showClosePageDialog(onLeave)

    // Members the move-in subclasses use.
    var addServiceModel: AddServiceModel? = null
    var screenName = ""
    val idTypeItems: List<String> get() = spinnerItems
    var inputIdNumber: String
        get() = idNumber
        set(value) { idNumber = value }
    var inputName: String
        get() = idName
        set(value) { idName = value }
    var identityNumber: String
        get() = idNumber
        set(value) { idNumber = value }
    var identityName: String
        get() = idName
        set(value) { idName = value }
    /**
     * Disables only the type picker, unlike setInputsEnabled, which also covers both text fields.
     */
    fun setIdTypeEnabled(enabled: Boolean) { binding.detailForm.spinnerView.isEnabled = enabled }

    // Hooks the move-in subclasses override (their analytics and id-type/error handling); empty here.
    open fun trackSubmit() {}
    open fun trackErrorStates() {}
    open fun trackErrorMessage(msg: String) {}
    open fun trackNextStep() {}
    open fun trackEditStep() {}
    open fun trackApiError(errorCode: String) {}
    open fun trackDisplayState() {}
    open fun onCancelClicked() {}
    open fun trackMobileShown() {}
    open fun trackErrorShown() {}
    open fun trackContinueClicked() {}
    open fun trackBackClicked() {}
    open fun trackScreenView() {}
    open fun onIdTypeSelected(idType: String) {}
    open fun onErrorReceived(errorCode: String) {}
    open fun updateIdTypeUi(idType: Int) {}

    // The id type state under the names of the shared id-type listener (SpinnerSelectionListener, default kind). This
    // form offers HKID and passport only, both required, neither a numeric business number.
    open val isOptional: Boolean get() = false
    val idTypeOptions: List<String> get() = spinnerItems
    var selectedIdType: String
        get() = idType
        set(value) { idType = value }
    /**
     * A new IdTypeState(false) is built on every read, so isAllowed() returns false.
     */
    val identityState: IdTypeState get() = IdTypeState(false)
    /**
     * A new selector is made per read. Its setIdType writes straight to idType without touching
     * idTypeIndex or the spinner.
     */
    val idTypeSelector: IdTypeSelector get() = IdTypeSelector(this)
    /**
     * Forwards to updateIdTypeUi, which is empty in this class.
     */
    fun refreshIdType(index: Int) = updateIdTypeUi(index)

    /** Whether the chosen id type takes a numeric (business register) number. */
    class IdTypeState(private val numeric: Boolean) {
        fun isAllowed(): Boolean = numeric
    }

    class IdTypeSelector(private val screen: VerifyIdentitySupperScreen) {
        fun setIdType(type: String) { screen.idType = type }
    }

    companion object {
        /**
         * Stores the caller's screen name under LAST_FRAGMENT_NAME, which onCreate reads back into
         * lastFragmentName. The returned fragment is this base class, not a subclass.
         */
        fun newInstance(lastFragmentName: String): VerifyIdentitySupperScreen =
            VerifyIdentitySupperScreen().apply {
                arguments = Bundle().apply { putString("LAST_FRAGMENT_NAME", lastFragmentName) }
            }
    }
}
