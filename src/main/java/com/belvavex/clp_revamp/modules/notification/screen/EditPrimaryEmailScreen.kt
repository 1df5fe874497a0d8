/*
 * Edits the primary email for one account. The selected account, a multiple-account flag and an
 * optional email to pre-fill arrive as fragment arguments and are read back in onCreate.
 * onCreateView then inflates and binds the layout, and onViewCreated turns back clicks, email text
 * changes and update clicks into streams for EditPrimaryEmailViewModel. It also subscribes the
 * screen's UI updaters and OTP navigator to the view model's outputs. Every subscription goes into
 * disposeBag, and onViewCreated relies on the binding that onCreateView stores.
 */
package com.belvavex.clp_revamp.modules.notification.screen

import rx.view.ViewClickObservable
import app.notification.EditPrimaryEmailViewModel
import app.notification.BackClickHandler
import app.notification.EmailChangeHandler
import app.notification.PrimaryEmailUpdateClickHandler as UpdateClickHandler
import app.billing.binding.LoginLandingBinding
import app.notification.callbacks.OtpVerifyNavigator
import app.notification.callbacks.PrimaryEmailUiUpdater
import app.notification.callbacks.ScreenFunctionMapper
import app.notification.callbacks.TextFieldReader
import app.analytics.UiHelpers.Companion.wrapButton
import app.rx.disposedBy as addToBag
import app.rx.RxUtils.wrapClicks
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.login.models.CasItem
import app.textinput.TextFieldEvents
import app.util.TypedBundleReads
import app.ui.binding.ToolbarBinding
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import java.io.Serializable

class EditPrimaryEmailScreen : BaseScreen() {

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenEditPrimaryEmailBinding: LoginLandingBinding
    override fun isShowNavBar(): Boolean = false

    val viewModel: EditPrimaryEmailViewModel by inject()

    /**
     * If arguments are null, onCreate never runs its block, so this stays null, multipleCa stays
     * false and prefillEmail stays empty.
     */
    var selectAccount: CasItem? = null
    var multipleCa: Boolean = false
    var prefillEmail: String = ""

    companion object {
        /**
         * prefillEmail may be null; onCreate reads it with an empty-string default, so a null here
         * ends up as "".
         */
        fun newInstance(
            selectAccount: CasItem,
            prefillEmail: String?,
            multipleCa: Boolean
        ): EditPrimaryEmailScreen {
            return EditPrimaryEmailScreen().apply {
                arguments = Bundle().apply {
                    // These three keys must match the ones onCreate reads, or the values fall back
                    // to their defaults.
                    putSerializable("notification_select_account", selectAccount)
                    putBoolean("notification_multiple_ca", multipleCa)
                    putString("prefill_email", prefillEmail)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The read goes through TypedBundleReads on SDK 33 and above, and through the deprecated
        // getSerializable below that. On the older path the safe cast turns a value of another
        // type into null.
        arguments?.let { bundle ->
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                TypedBundleReads.getNotificationSelectAccount(bundle)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("notification_select_account") as? CasItem
            }
            val item = serializable as CasItem?
            selectAccount = item ?: CasItem()
            multipleCa = bundle.getBoolean("notification_multiple_ca")
            prefillEmail = bundle.getString("prefill_email", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Binds the inflated layout's child views, failing on the first missing one
        val view = inflater.inflate(2131558794, container, false)
        // missingId is set to each ID just before that view is looked up. When a lookup returns
        // null, control leaves the nested ifs with that ID still in place, and the error message
        // names the first absent view.
        var missingId = 2131362060
        val toolbarView = ViewBindings.findChildViewById<View>(view, 2131362060)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.b(toolbarView)
            missingId = 2131362225
            val btnUpdate = ViewBindings.findChildViewById<Button>(view, 2131362225)
            if (btnUpdate != null) {
                missingId = 2131362886
                val etPrimaryEmail = ViewBindings.findChildViewById<EditText>(view, 2131362886)
                if (etPrimaryEmail != null) {
                    missingId = 2131364734
                    val textView = ViewBindings.findChildViewById<TextView>(view, 2131364734)
                    if (textView != null) {
                        // The layout root must be a LinearLayout; any other root type throws
                        // ClassCastException here.
                        val root = view as LinearLayout
                        screenEditPrimaryEmailBinding =
                            LoginLandingBinding(root, toolbar, btnUpdate, etPrimaryEmail, textView, 21)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((screenEditPrimaryEmailBinding.toolbar as ToolbarBinding).e as LinearLayoutCompat)
            .setBackgroundResource(R.drawable.payment_info_bg)
        // The three stream fields of Input are filled in first, and only then subscribed to below.
        val input = EditPrimaryEmailViewModel.Input()
        val backRoot = (screenEditPrimaryEmailBinding.toolbar as ToolbarBinding).c as ConstraintLayout
        input.backClicks = wrapClicks(ViewClickObservable(backRoot))
        val etPrimaryEmail = screenEditPrimaryEmailBinding.etPrimaryEmail as EditText
        // Each text change is passed through the mapper before it reaches EmailChangeHandler.
        input.emailChanges = TextFieldEvents.textChanges(etPrimaryEmail, "etPrimaryEmail", etPrimaryEmail)
            .map(ScreenFunctionMapper(TextFieldReader.textReaderTen, 7))
        val btnUpdate = screenEditPrimaryEmailBinding.btnUpdate as Button
        input.updateClicks = wrapButton(btnUpdate, "btnUpdate", btnUpdate)
            .map(ScreenFunctionMapper(PrimaryEmailUiUpdater(this, 2), 8))
        viewModel.output.replayClicks.subscribeBy(onNext = PrimaryEmailUiUpdater(this, 0)).addToBag(disposeBag)
        // Feeds each input stream into the view model
        val bag = disposeBag
        input.backClicks.subscribeBy(onNext = BackClickHandler(viewModel)).addToBag(bag)
        input.emailChanges.subscribeBy(onNext = EmailChangeHandler(viewModel)).addToBag(bag)
        // The update handler receives the bag as well as the view model.
        input.updateClicks.subscribeBy(onNext = UpdateClickHandler(viewModel, bag)).addToBag(bag)
        // The field is filled only after the email-change subscription exists, so any change event
        // this setText raises reaches the view model. An empty prefill, including one passed as
        // null, leaves the field untouched.
        if (prefillEmail.isNotEmpty()) {
            (screenEditPrimaryEmailBinding.etPrimaryEmail as EditText).setText(prefillEmail)
        }
        viewModel.output.replayState.subscribeBy(onNext = PrimaryEmailUiUpdater(this, 1)).addToBag(disposeBag)
        // Effects emitted by the view model are handed to OtpVerifyNavigator.
        viewModel.output.replayEffect.subscribeBy(onNext = OtpVerifyNavigator(this)).addToBag(disposeBag)
    }
}
