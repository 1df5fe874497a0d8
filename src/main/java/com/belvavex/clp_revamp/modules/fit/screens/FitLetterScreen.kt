/*
 * Shows the letters of one contract-account number in a vertical list, with two filter spinners
 * and a button, and opens a downloaded letter in an external PDF viewer. The number travels in the
 * arguments bundle built by newInstance and is read back in onCreate. onCreateView inflates the
 * layout, requires a fixed set of child views and builds binding from some of them. onViewCreated
 * must run after that, because it reads binding to start the load, wire the list, spinners and
 * button, and subscribe to the view model's letters and downLoadPdf streams. Each subscription is
 * added to disposeBag, and the list fields below hold the spinner values and loaded letters kept
 * between those steps.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import app.ui.listeners.PdfDownloadTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.profile.callbacks.ActionFunction
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.skydoves.powerspinner.PowerSpinnerView
import app.dashboard.DispatchConsumer
import app.dashboard.FitViewModel
import app.dashboard.IgnoreUnitAction
import com.belvavex.clp_revamp.modules.fit.screens.FitLetterBinding as MoveInLinkExpiredBinding
import io.reactivex.Observable
import app.ui.listeners.FitLetterClickListener
import app.ui.listeners.FitLetterHandler
import app.ui.listeners.TaggedConsumer
import app.cytador.callbacks.ReactiveMapperDispatcher
import app.fit.rows.LetterListAdapter
import com.skydoves.powerspinner.DefaultSpinnerAdapter as SelectableAdapter
import app.rx.RxUtils
import app.rx.rootScope

/**
 * Fit Letter Screen
 * Displays the FIT letters of a contract account
 */
class FitLetterScreen : BaseScreen() {

    companion object {
        /**
         * Argument key for the contract-account number; newInstance writes it and onCreate reads
         * it, so both must use this same constant.
         */
        const val KEY_CA_NUMBER = "FIT_LETTER"

        /**
         * Puts the number into arguments before the screen is shown, so the value survives the
         * framework recreating the fragment and is there by the time onCreate runs.
         */
        fun newInstance(caNo: String) = FitLetterScreen().apply {
            arguments = Bundle().apply { putString(KEY_CA_NUMBER, caNo) }
        }
    }

    /**
     * Resolved from the root Koin scope with no qualifier on first access, which happens in
     * onViewCreated; later reads return the same instance.
     */
    val viewModel: FitViewModel by lazy { RxUtils.injectorOf(this).rootScope.resolve(FitViewModel::class, null) }
    /**
     * Stays null only when the screen has no arguments bundle, and then onViewCreated skips the
     * load; a bundle without the key yields an empty string, which is not null, so the load still
     * runs.
     */
    var caNumber: String? = null
    /**
     * Assigned only in onCreateView after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MoveInLinkExpiredBinding
    /**
     * Null until onViewCreated creates it and hands it to the recycler view.
     */
    var letterAdapter: LetterListAdapter? = null

    /**
     * Spinner value lists; onViewCreated seeds each one with its localized placeholder string.
     */
    val firstSpinnerItems = arrayListOf<String>()
    val secondSpinnerItems = arrayListOf<String>()
    /**
     * Current spinner selections; they start empty, and onViewCreated sets each to the same
     * placeholder string it shows as hint and text.
     */
    var firstSelection: String = ""
    var secondSelection: String = ""
    /**
     * Typed as Any, so it can hold entries of other types; pendingItems keeps only the
     * FitLetterItemLettersData entries.
     */
    val letterItems = arrayListOf<Any>()
    // The letter list handler's names: the two spinners' values (application numbers, locations)
    // and the letters loaded so far.
    val applicationNumbers get() = firstSpinnerItems
    val locations get() = secondSpinnerItems
    val letters get() = letterItems

    /** Opens a downloaded letter (PDF) in a viewer through the app's file provider. */
    fun sideEffect(body: okhttp3.ResponseBody) {
        // The response body is handed to PdfDownloadTask, and the file its save call returns is
        // the one the viewer opens.
        val file = PdfDownloadTask(body).save()
        val context = requireContext()
        // The authority is the package name plus ".fileprovider"; getUriForFile throws
        // IllegalArgumentException when no provider with that authority covers the saved file's
        // location.
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // NO_HISTORY keeps the viewer activity out of the back stack once the user leaves it.
        intent.flags = android.content.Intent.FLAG_ACTIVITY_NO_HISTORY
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }

    /** The letters loaded so far, which the filter button filters. */
    val pendingItems: List<com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData>
        get() = letterItems.filterIsInstance<com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData>()

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            caNumber = args.getString(KEY_CA_NUMBER) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false: container only supplies layout parameters, and the fragment
        // framework adds the returned view itself.
        val view = inflater.inflate(2131558598, container, false)
        // Id of the required child view that is checked last; reported when it is missing
        var missingId = 2131362058
        // Each lookup sets missingId before trying its view and leaves the block with return@run
        // on null, so after a failed lookup missingId names that view; for example, a missing
        // first spinner leaves it at 2131362092, and the message below reports that resource.
        run {
            // Some views are looked up only to require that they exist; their results are neither
            // kept nor passed to the binding.
            ViewBindings.findChildViewById<ImageView>(view, 2131362058) ?: return@run
            missingId = 2131362066
            val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362066) ?: return@run
            missingId = 2131362092
            val firstSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(view, 2131362092) ?: return@run
            missingId = 2131362100
            val secondSpinner = ViewBindings.findChildViewById<PowerSpinnerView>(view, 2131362100) ?: return@run
            missingId = 2131362955
            ViewBindings.findChildViewById<TextView>(view, 2131362955) ?: return@run
            missingId = 2131363647
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363647) ?: return@run
            missingId = 2131363648
            ViewBindings.findChildViewById<ImageView>(view, 2131363648) ?: return@run
            missingId = 2131363962
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962) ?: return@run
            missingId = 2131364077
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131364077) ?: return@run
            missingId = 2131364089
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131364089) ?: return@run
            missingId = 2131364090
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131364090) ?: return@run
            missingId = 2131364329
            val button = ViewBindings.findChildViewById<Button>(view, 2131364329) ?: return@run
            missingId = 2131364798
            ViewBindings.findChildViewById<TextView>(view, 2131364798) ?: return@run
            missingId = 2131364816
            ViewBindings.findChildViewById<TextView>(view, 2131364816) ?: return@run
            missingId = 2131364817
            ViewBindings.findChildViewById<TextView>(view, 2131364817) ?: return@run
            missingId = 2131364828
            ViewBindings.findChildViewById<TextView>(view, 2131364828) ?: return@run
            missingId = 2131364846
            ViewBindings.findChildViewById<TextView>(view, 2131364846) ?: return@run
            missingId = 2131364847
            ViewBindings.findChildViewById<TextView>(view, 2131364847) ?: return@run
            // The layout's root must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as LinearLayout
            // Arguments go in the order of the binding's constructor parameters; later code reads
            // these views back through the binding's backButton, thirdView, fourthView, sixthView
            // and seventhView properties with casts.
            binding = MoveInLinkExpiredBinding(
                root, constraintLayout, firstSpinner, secondSpinner, relativeLayout, recyclerView, button, 5
            )
            // This return leaves onCreateView itself, not just the run block, so the throw below
            // runs only when a lookup failed.
            return root
        }
        // getResourceName gives the full package:type/entry name for the message, which is clearer
        // than the numeric id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arrow back
        (binding.backButton as ConstraintLayout).setOnClickListener(FitLetterClickListener(this, 0))

        // Load letters for the CA number
        caNumber?.let { ca ->
            val model = viewModel
            // Captured locally so the chain below adds its subscription to the bag the screen
            // holds at this point.
            val disposeBag = disposeBag
            // Observable.just evaluates isAvailable once, right here, so ActionFunction sees the
            // login state from view creation; flatMap passes that Boolean, together with the view
            // model and the number, into the call, and the unchecked cast treats its result as
            // Observable<Any>.
            val disposable = Observable.just(model.repository.isAvailable())
                .flatMap { ActionFunction(27, model, ca).invoke(it) as Observable<Any> }
                .subscribe(DispatchConsumer(IgnoreUnitAction.instance, 17))
            // Adding the subscription to disposeBag lets it be disposed together with the screen's
            // other subscriptions.
            RxUtils.addTo(disposable, disposeBag)
        }

        // Setup recycler view
        (binding.sixthView as RecyclerView).layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // Handler variant 0 goes to the adapter; the letters and download subscriptions further
        // down use variants 1 and 2 of the same handler class over this screen.
        letterAdapter = LetterListAdapter(FitLetterHandler(this, 0))
        (binding.sixthView as RecyclerView).adapter = letterAdapter

        // Setup first spinner
        (binding.thirdView as PowerSpinnerView).setHint(LanguageStrings.getString(2131757633))
        (binding.thirdView as PowerSpinnerView).setText(LanguageStrings.getString(2131757633))
        // The selection starts as the placeholder, which is also the first entry added to
        // firstSpinnerItems and so the first value seen through applicationNumbers.
        firstSelection = LanguageStrings.getString(2131757633)
        (binding.thirdView as PowerSpinnerView).lifecycleOwner = viewLifecycleOwner
        firstSpinnerItems.add(LanguageStrings.getString(2131757633))


        // Setup second spinner
        val secondSpinner = binding.fourthView as PowerSpinnerView
        // Only the second spinner gets a DefaultSpinnerAdapter here; the first keeps whatever
        // adapter it already has.
        secondSpinner.setSpinnerAdapter(SelectableAdapter(secondSpinner))
        (binding.fourthView as PowerSpinnerView).setHint(LanguageStrings.getString(2131757634))
        (binding.fourthView as PowerSpinnerView).setText(LanguageStrings.getString(2131757634))
        // Same placeholder scheme as the first spinner: hint, text, selection and first list entry
        // all share one localized string.
        secondSelection = LanguageStrings.getString(2131757634)
        (binding.fourthView as PowerSpinnerView).lifecycleOwner = viewLifecycleOwner
        secondSpinnerItems.add(LanguageStrings.getString(2131757634))

        // Button click
        (binding.seventhView as Button).setOnClickListener(FitLetterClickListener(this, 1))

        // Subscribe to letters flow
        RxUtils.addTo(viewModel.output.letters.subscribe(TaggedConsumer(FitLetterHandler(this, 1), 12)), disposeBag)

        // Subscribe to errors flow
        RxUtils.addTo(viewModel.output.downLoadPdf.subscribe(TaggedConsumer(FitLetterHandler(this, 2), 13)), disposeBag)
    }
}

/**
 * Wraps Koin's Scope.get by class and qualifier; a null qualifier selects the unqualified
 * definition, and Koin throws when no definition matches.
 */
private fun <T : Any> org.koin.core.scope.Scope.resolve(clazz: kotlin.reflect.KClass<T>, qualifier: org.koin.core.qualifier.Qualifier?): T = get(clazz, qualifier)
/**
 * isAvailable is just another name for the service's isLoggedIn result.
 */
private fun app.api.UserInfoService2.isAvailable() = isLoggedIn()
