/*
 * Shows the tracking progress of one contract-account number in a vertical list. The number
 * travels in the arguments bundle from newInstance and is read in onCreate. onCreateView requires
 * a fixed set of child views and builds binding from the root, two layouts, the recycler view and
 * three text views. onViewCreated then wires the back button and adapter, starts the load and
 * subscribes to output.progressItems, adding both subscriptions to disposeBag.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.profile.callbacks.ActionFunction
import app.profile.callbacks.ScreenClickListener
import com.belvavex.clp_revamp.baseClass.BaseScreen
import app.dashboard.EmptyConsumer
import app.dashboard.FitTrackingInteractor
import app.dashboard.MappingFunction
import com.belvavex.clp_revamp.modules.fit.screens.FitTrackingProgressBinding as MoveInLinkExpiredBinding
import app.net.ActionHandler
import io.reactivex.Observable
import app.ui.listeners.ProgressItemClickHandler
import app.ui.listeners.TaggedConsumer
import app.fit.rows.TrackingProgressAdapter
import app.rx.RxUtils
import app.rx.rootScope

/**
 * Fit Tracking Progress Screen
 * Displays progress tracking for a CA number
 */
class FitTrackingProgressScreen : BaseScreen() {

    companion object {
        /**
         * Argument key read back in onCreate; it differs from the letter screen's key, so each
         * screen only sees a number stored under its own constant.
         */
        const val KEY_CA_NUMBER = "FIT_TRACKING_PROGRESS_CA"

        fun newInstance(caNo: String) = FitTrackingProgressScreen().apply {
            arguments = Bundle().apply { putString(KEY_CA_NUMBER, caNo) }
        }
    }

    /**
     * Resolved lazily from the root Koin scope with no qualifier; the first read, in
     * onViewCreated, performs the lookup, and later reads reuse that instance.
     */
    val viewModel: FitTrackingInteractor by lazy {
        RxUtils.injectorOf(this).rootScope.resolve(FitTrackingInteractor::class, null)
    }
    /**
     * Null only without an arguments bundle, in which case no load starts; a bundle lacking the
     * key gives an empty string, which still starts one.
     */
    var caNumber: String? = null
    /**
     * Set only when onCreateView finds every required view, so onViewCreated relies on that call
     * having succeeded.
     */
    lateinit var binding: MoveInLinkExpiredBinding
    /**
     * Created in onViewCreated with a click handler over this screen, then set on the recycler
     * view.
     */
    var progressAdapter: TrackingProgressAdapter? = null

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
        // Inflated without attaching to container; the framework adds the returned view itself.
        val view = inflater.inflate(2131558602, container, false)
        // Id of the required child view that is checked last; reported when it is missing
        var missingId = 2131362058
        // Each lookup records its id in missingId first and exits with return@run on null; a
        // missing third text view, for example, leaves missingId at 2131364842 for the message
        // below.
        run {
            ViewBindings.findChildViewById<ImageView>(view, 2131362058) ?: return@run
            missingId = 2131362066
            val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362066) ?: return@run
            missingId = 2131363647
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363647) ?: return@run
            missingId = 2131363648
            ViewBindings.findChildViewById<ImageView>(view, 2131363648) ?: return@run
            missingId = 2131363962
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363962) ?: return@run
            missingId = 2131364077
            ViewBindings.findChildViewById<RelativeLayout>(view, 2131364077) ?: return@run
            missingId = 2131364798
            ViewBindings.findChildViewById<TextView>(view, 2131364798) ?: return@run
            missingId = 2131364799
            ViewBindings.findChildViewById<TextView>(view, 2131364799) ?: return@run
            missingId = 2131364800
            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131364800) ?: return@run
            missingId = 2131364804
            ViewBindings.findChildViewById<TextView>(view, 2131364804) ?: return@run
            missingId = 2131364805
            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131364805) ?: return@run
            missingId = 2131364806
            ViewBindings.findChildViewById<TextView>(view, 2131364806) ?: return@run
            missingId = 2131364828
            ViewBindings.findChildViewById<TextView>(view, 2131364828) ?: return@run
            missingId = 2131364833
            ViewBindings.findChildViewById<TextView>(view, 2131364833) ?: return@run
            missingId = 2131364841
            ViewBindings.findChildViewById<TextView>(view, 2131364841) ?: return@run
            missingId = 2131364842
            val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131364842) ?: return@run
            missingId = 2131364859
            ViewBindings.findChildViewById<TextView>(view, 2131364859) ?: return@run
            // Throws ClassCastException if the layout root is not a LinearLayout.
            val root = view as LinearLayout
            // Only the kept views are passed, in the binding constructor's parameter order; the
            // rest were checked for presence only.
            binding = MoveInLinkExpiredBinding(
                root, constraintLayout, relativeLayout, recyclerView, firstText, secondText, thirdText, 6
            )
            // Returns from onCreateView, so the exception below is thrown only when the block
            // exited early.
            return root
        }
        // The resource name makes the exception identify the missing view instead of giving only
        // its numeric id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arrow back
        (binding.backButton as ConstraintLayout).setOnClickListener(ScreenClickListener(this, 13))

        // Setup recycler view
        (binding.fourthView as RecyclerView).layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // The adapter gets a click handler over this screen and is attached before the load starts
        // and before the progress subscription is made.
        progressAdapter = TrackingProgressAdapter(ProgressItemClickHandler(this))
        (binding.fourthView as RecyclerView).adapter = progressAdapter

        // Load tracking progress for the CA number
        caNumber?.let { ca ->
            val interactor = viewModel
            val disposeBag = disposeBag
            // isAvailable is evaluated once, eagerly, when just builds the observable; flatMap
            // hands that Boolean, with the interactor and number, to ActionFunction(28, ...), and
            // EmptyConsumer receives whatever it emits.
            val disposable = Observable.just(interactor.repository.isAvailable())
                .flatMap { ActionFunction(28, interactor, ca).invoke(it) as Observable<Any> }
                .subscribe(EmptyConsumer())
            // Collected into disposeBag alongside the progress subscription made below.
            RxUtils.addTo(disposable, disposeBag)
        }

        // Subscribe to progress items
        RxUtils.addTo(viewModel.output.progressItems.subscribe(TaggedConsumer(ActionHandler(this, 10), 14)), disposeBag)
    }
}

/**
 * Same Koin lookup helper as in the letter screen: get by class and qualifier, with null meaning
 * the unqualified definition.
 */
private fun <T : Any> org.koin.core.scope.Scope.resolve(clazz: kotlin.reflect.KClass<T>, qualifier: org.koin.core.qualifier.Qualifier?): T = get(clazz, qualifier)
/**
 * isAvailable simply returns the service's isLoggedIn result.
 */
private fun app.api.UserInfoService2.isAvailable() = isLoggedIn()
