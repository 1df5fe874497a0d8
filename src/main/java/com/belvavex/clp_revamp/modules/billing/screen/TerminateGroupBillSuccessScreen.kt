/*
 * Inflates the bill-success layout and checks that a fixed chain of child views exists before
 * wrapping two of them in a QrAlphanumericDecoder binding. Once the view exists, onViewCreated
 * gives the help text a hyperlink action and turns back-button clicks into an observable that
 * feeds PopToHomeOnClick with the injected BackButtonViewModel. Because binding is lateinit,
 * onCreateView must finish successfully before onViewCreated reads it. The click subscription is
 * added to the disposeBag from BaseScreen.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.api.UserInfoService2
import app.billing.callbacks.TerminateGroupBillSuccessHelpAction
import app.billing.flow.BackButtonViewModel
import app.billing.flow.PopToHomeOnClick
import app.billing.binding.TerminateGroupBillSuccessBinding as QrAlphanumericDecoder
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import rx.view.ViewClickObservable
import io.reactivex.rxkotlin.addTo

class TerminateGroupBillSuccessScreen : BaseScreen() {

    companion object {
        /**
         * The factory sets no arguments bundle, so onCreate has nothing to read here.
         */
        fun create(): TerminateGroupBillSuccessScreen {
            return TerminateGroupBillSuccessScreen()
        }
    }

    /**
     * This is assigned only in onCreateView, after every lookup succeeds. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: QrAlphanumericDecoder

    /**
     * Koin resolves this lazily on first access, which happens when PopToHomeOnClick is built in
     * onViewCreated.
     */
    private val groupBillSuccessViewModel by inject<BackButtonViewModel>()
    private val billDetailViewModel by inject<UserInfoService2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558901, container, false)
        // id of the child view reported when it is missing from the layout
        var missingId = 2131362061
        // The checks are nested so that missingId always holds the id of the first lookup that
        // fails. Each success moves it to the next id before that id is checked. For example, if
        // backBtn is found but the 2131362159 lookup returns null, that id is the one reported.
        val backBtn = ViewBindings.findChildViewById<Button>(view, 2131362061)
        if (backBtn != null) {
            missingId = 2131362159
            if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
                missingId = 2131363168
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363168) != null) {
                    missingId = 2131363608
                    val helpTextView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (helpTextView != null) {
                        missingId = 2131363760
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131363760) != null) {
                            missingId = 2131363769
                            if (ViewBindings.findChildViewById<TextView>(view, 2131363769) != null) {
                                missingId = 2131364435
                                if (ViewBindings.findChildViewById<TextView>(view, 2131364435) != null) {
                                    // The cast assumes the layout root is a ConstraintLayout. Any
                                    // other root type throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    // Only backBtn and helpTextView go into the binding. The other
                                    // lookups only prove that those views are present.
                                    binding = QrAlphanumericDecoder(root, backBtn, helpTextView, 2)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup failed. getResourceName turns the numeric id into
        // its resource name for the message, and it throws Resources.NotFoundException if the id
        // is unknown.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.helpTextView as ClpNeedHelpTextView).applyDefaultHyperLink(TerminateGroupBillSuccessHelpAction(this))

        // A fresh Input is created and its clickBackBtn is set before subscribing. Every click
        // then runs PopToHomeOnClick, and the subscription lives as long as disposeBag.
        with(BackButtonViewModel.Input()) {
            clickBackBtn = ViewClickObservable(binding.backBtn as Button)
            clickBackBtn.subscribeBy(onNext = PopToHomeOnClick(groupBillSuccessViewModel)).addTo(disposeBag)
        }
    }
}
