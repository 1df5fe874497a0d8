/*
 * Shows the current profile's name and a QR code, and turns the window to full brightness while
 * the screen is open. onCreateView looks up every required child view and builds the binding, so
 * it must run before onViewCreated or showQrCode. onViewCreated fills the name, sends filtered
 * lifecycle events to the injected CaListViewModel, and redraws from that model's output. It also
 * saves the window brightness and raises it to full, and onDestroyView puts the saved value back.
 * Both Rx subscriptions go into disposeBag.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.api.UserInfoService2
import config.DebugConfig
import app.log.Logger2
import app.profile.ActionConsumer
import app.profile.CaListViewModel
import app.profile.LoadContactsAction
import app.profile.callbacks.FunctionPredicate
import app.profile.callbacks.ScreenActionLambda
import app.profile.callbacks.ScreenLifecycleFilter
import app.rx.RxUtils
import app.profile.binding.QrScreenBinding as PageVariantBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.utils.QRCodeUtils
import com.belvavex.clp_revamp.modules.login.models.ProfileDataModel
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding
import com.google.zxing.WriterException
import com.skydoves.powerspinner.PowerSpinnerView

import analytics.event.PageViewEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.koin.android.ext.android.inject
import analytics.event.Tracking

private val UserInfoService2.profile get() = profileData

class QRScreen : BaseScreen() {
    /**
     * This is assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PageVariantBinding
    var profileData: ProfileDataModel? = null
    var items = ArrayList<String>()
    /**
     * Koin resolves both injected fields lazily, on first access.
     */
    private val profileViewModel: UserInfoService2 by inject()
    private val qrViewModel: CaListViewModel by inject()

    // Store original brightness
    private var savedBrightness: Float = 1f

    override fun isShowNavBar(): Boolean =
        false

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    companion object {
        @JvmStatic
        fun create(): QRScreen {
            return QRScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_page_variant_s1, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by its id
        var id = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
        if (toolbarView != null) {
            val actionView = ToolbarBinding.b(toolbarView)
            id = 2131363370
            // This lookup and those at 93 and 101 only check that the view exists; none of the
            // three views is passed into the binding.
            if (ViewBindings.findChildViewById<View>(view, id) != null) {
                id = 2131363479
                val bodyView = ViewBindings.findChildViewById<TextView>(view, id)
                if (bodyView != null) {
                    id = 2131363585
                    val contentLayout = ViewBindings.findChildViewById<LinearLayoutCompat>(view, id)
                    if (contentLayout != null) {
                        id = 2131363605
                        val labelView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (labelView != null) {
                            id = 2131363683
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = 2131363913
                                val panelView = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (panelView != null) {
                                    id = 2131364216
                                    val captionView = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (captionView != null) {
                                        id = 2131364448
                                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                            id = 2131364459
                                            val spinnerView =
                                                ViewBindings.findChildViewById<PowerSpinnerView>(view, id)
                                            if (spinnerView != null) {
                                                // The cast throws ClassCastException if the layout
                                                // root is not a ConstraintLayout.
                                                val root = view as ConstraintLayout
                                                binding = PageVariantBinding(
                                                    root, actionView, bodyView, contentLayout,
                                                    labelView, panelView, captionView, spinnerView
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached only when a lookup returned null; getResourceName itself throws
        // Resources.NotFoundException if the id is unknown.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after super.onDestroyView, while activity is usually still attached, so the
        // window brightness can be reset.
        restoreBrightness()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileData = profileViewModel.profile
        // A null profile or first name yields empty text.
        binding.bodyView.text = profileData?.firstName?.toString() ?: ""

        binding.actionView.c.setOnClickListener {
            onBackPressed()
        }

        val input = CaListViewModel.Input()
        val lifecycleEvents = screenLifeCycle.events.filter(FunctionPredicate(ScreenLifecycleFilter.INSTANCE, 15))
        // Each lifecycle event that passes the filter is mapped to Unit, so only its arrival
        // matters as a load trigger.
        input.loadApis = RxUtils.applySchedulers(lifecycleEvents.map { })
        val bag: CompositeDisposable = disposeBag
        // LoadContactsAction gets the same bag, so any work it adds is disposed together with this
        // subscription.
        val inputDisposable: Disposable =
            input.loadApis.subscribe(ActionConsumer(LoadContactsAction(qrViewModel, bag), 25))
        RxUtils.addTo(inputDisposable, bag)

        // Every CA list from the output redraws the QR card (one account or the account spinner).
        val outputDisposable: Disposable = qrViewModel.output.observable.subscribe {
            ScreenActionLambda(this, 3)(it)
        }
        RxUtils.addTo(outputDisposable, disposeBag)

        // A page view is recorded each time the view is created, not once per fragment instance.
        Tracking.trackPage(PageViewEvent(
            "apboNg",
            "profile_management_qr_code",
            "profile_management"
        ))

        // Save current brightness
        activity?.let {
            // window.attributes is read, changed and assigned back, and the assignment is what
            // applies the new brightness.
            val layoutParams = it.window.attributes
            // If no override was set, this is BRIGHTNESS_OVERRIDE_NONE (-1f), and restoring it
            // returns control to the system setting.
            savedBrightness = layoutParams.screenBrightness

            // Set max brightness (1f = 100%)
            layoutParams.screenBrightness = 1f
            it.window.attributes = layoutParams
        }
    }

    private fun restoreBrightness() {
        // The old saved value is captured before savedBrightness is overwritten. For example, if
        // saved is -1f and the current value is 1f, the window gets -1f and savedBrightness
        // becomes 1f. With no activity, nothing changes.
        val brightness = savedBrightness
        activity?.let {
            val layoutParams = it.window.attributes
            savedBrightness = layoutParams.screenBrightness
            layoutParams.screenBrightness = brightness
            it.window.attributes = layoutParams
        }
    }

    /**
     * canId is encoded into a bitmap shown in panelView. If encoding throws WriterException, the
     * previous image stays, and the error is logged only in debug builds.
     */
    fun showQrCode(canId: String) {
        try {
            binding.panelView.setImageBitmap(QRCodeUtils.getQrCodeBitmap(canId))
        } catch (ex: WriterException) {
            // If the exception has no message, toString on null gives the text "null".
            val errorMsg: String = ex.message.toString()
            if (DebugConfig.isDebug) {
                Logger2.log(errorMsg)
            }
        }

    }
}
