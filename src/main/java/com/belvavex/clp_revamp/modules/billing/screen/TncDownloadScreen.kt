/*
 * Shows terms text and lets the user save it to a file they pick. onCreate reads the
 * TncDownloadModel from the arguments and registers the create-file launcher. onCreateView builds
 * TncDownloadBinding by hand. onViewCreated feeds the first resume event, checkbox changes and
 * button clicks into TncDownloadViewModel, and routes its four outputs to TncDownloadCallback
 * instances. The save path ends in download, which opens the chosen Uri for writing. Every
 * subscription is added to disposeBag, so they all share one lifetime.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBindings
import app.billing.callbacks.CallbackDispatcher
import app.billing.callbacks.ResumeEventMatcher
import app.billing.callbacks.TncDownloadCallback
import app.billing.callbacks.TncDownloadTypeProvider
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.TncDownloadModel
import com.belvavex.clp_revamp.modules.common.contract.CreateFileContractListener
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.billing.binding.TncDownloadBinding
import app.rx.disposedBy as addToDisposeBag
import app.rx.throttleClicks
import app.billing.flow.TncAgreeConsumer
import app.billing.flow.TncDownloadTrigger
import app.billing.flow.TncDownloadViewModel
import app.billing.flow.UnitEmitter
import app.movein.callbacks.FetchBillingAction as BundleExtras
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import rx.view.ViewClickObservable
import app.cytador.checkBoxChanges as CheckBoxObservable

class TncDownloadScreen : BaseScreen() {
    lateinit var binding: TncDownloadBinding
    /**
     * Null until onCreate reads the arguments; readers go through downloadMode, which falls back
     * to a default model.
     */
    private var downloadModel: TncDownloadModel? = null
    private val viewModel: TncDownloadViewModel by inject()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fileLauncher: ActivityResultLauncher<String>

    /** The create-file picker the download step opens (TncDownloadCallback). */
    val createFileLauncher get() = fileLauncher

    /** The terms page to show and download (the arguments' model, or a default one). */
    val downloadMode get() = downloadModel ?: TncDownloadModel()

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, downloadModel stays null and downloadMode supplies a default.
        arguments?.let {
            // On API 33 and later the read goes through BundleExtras. Older releases use the
            // deprecated getSerializable with the key that newInstance writes. A failed cast
            // yields null, which is then replaced by a default model.
            val model =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    BundleExtras.getTncDownloadModel(it) as? TncDownloadModel
                else
                    @Suppress("DEPRECATION")
                    ((it.getSerializable("tnc_download_model")) as? TncDownloadModel)
            downloadModel = model ?: TncDownloadModel()
        }
        // AndroidX requires result launchers to be registered before the fragment is started, so
        // this happens here rather than on click. CallbackDispatcher(this, 0) receives the
        // contract's result.
        fileLauncher = registerForActivityResult(CreateFileContractListener(), CallbackDispatcher(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558905, container, false)
        // Tracks which required view is missing for the error message
        var missingId = 2131362195
        // missingId is moved forward before each lookup, so the exception below names the first
        // child not found.
        val button = ViewBindings.findChildViewById<Button>(view, 2131362195)
        if (button != null) {
            missingId = 2131362308
            val checkBox = ViewBindings.findChildViewById<CheckBox>(view, 2131362308)
            if (checkBox != null) {
                missingId = 2131364628
                val textView = ViewBindings.findChildViewById<TextView>(view, 2131364628)
                if (textView != null) {
                    // The inflated root must be a ScrollView; any other root type throws
                    // ClassCastException.
                    val root = view as ScrollView
                    binding = TncDownloadBinding(root, button, checkBox, textView, 28)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val input =
            TncDownloadViewModel.Input().also {
                // Only the first event passing ResumeEventMatcher is mapped through
                // TncDownloadTypeProvider. take(1) then completes the stream, so later resumes
                // never reach TncDownloadTrigger again.
                it.tnc = getScreenLifeCycle().screenDidLoad
                    .filter(ResumeEventMatcher)
                    .map(TncDownloadTypeProvider(this))
                    .take(
                        1L)
                it.clickAgreeCheckbox = CheckBoxObservable(binding.d_3 as CheckBox)
                it.clickDownloadBtn = ViewClickObservable(binding.c as Button).throttleClicks()
            }

        // These output subscriptions are made before any input is subscribed below, so they are in
        // place when the inputs start feeding the view model. The index given to each
        // TncDownloadCallback is what tells them apart.
        viewModel.output.apply {
            tncContent.subscribe(TncDownloadCallback(this@TncDownloadScreen, 0)).addToDisposeBag(disposeBag)
            agreeEnabled.subscribe(TncDownloadCallback(this@TncDownloadScreen, 1)).addToDisposeBag(disposeBag)
            downloadFile.subscribe(TncDownloadCallback(this@TncDownloadScreen, 2)).addToDisposeBag(disposeBag)
            errorMessage.subscribe(TncDownloadCallback(this@TncDownloadScreen, 3)).addToDisposeBag(disposeBag)
        }
        (binding.e as TextView).movementMethod = ScrollingMovementMethod()

        input.tnc.subscribeBy(onNext = TncDownloadTrigger(viewModel, disposeBag))
            .addToDisposeBag(disposeBag)

        input.clickAgreeCheckbox.subscribeBy(onNext = TncAgreeConsumer(viewModel))
            .addToDisposeBag(disposeBag)

        // Each click that passes throttleClicks goes through UnitEmitter to the view model.
        input.clickDownloadBtn.subscribeBy(onNext = UnitEmitter(viewModel))
            .addToDisposeBag(disposeBag)
    }

    /** The file picked to save into: the usage data is downloaded into it. */
    fun download(file: android.net.Uri, callback: CallbackDispatcher) {
        // The !! turns a null stream into a NullPointerException before viewModel.download runs.
        // The stream, the model, the callback and the dispose bag are all handed over together.
        viewModel.download(downloadMode, requireContext().contentResolver.openOutputStream(file)!!, callback, disposeBag)
    }

    companion object {
        /**
         * Writes the model under the same key that onCreate reads on releases before API 33.
         */
        fun newInstance(downloadModel: TncDownloadModel): TncDownloadScreen {
            return TncDownloadScreen().apply {
                arguments = Bundle().also {
                    it.putSerializable("tnc_download_model", downloadModel)
                }
            }
        }
    }
}
