/*
 * Builds the screen where a user picks a bill end date to terminate, from a CaNumber and bill date
 * passed in as arguments. onCreate reads the arguments, and onCreateView checks and binds the
 * layout's views into a CompleteProfileBinding. onViewCreated then fills the labels, wires the
 * terminate button into TransactionHistoryViewModel through BillDateClickHandler, listens to the
 * view model's dateSelected output and logs a page view. The nav bar's back action posts an
 * analytics request, and its close action opens a leave-page alert. screenErrorHandler reveals the
 * error text only for the TerminateBillDateFail code.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.billing.callbacks.LambdaConsumer
import app.billing.callbacks.NoOpDialogAction
import app.billing.callbacks.ScreenFunctionMapper
import app.billing.callbacks.TerminateSelfDialogHandler
import app.billing.callbacks.TerminateSelfHelpAction
import app.billing.callbacks.TerminateSelfLambda
import app.billing.flow.BillDateClickHandler
import app.billing.flow.TransactionHistoryViewModel
import app.ui.binding.ImageTextBinding2
import analytics.event.PageViewEvent
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import app.analytics.UiHelpers
import app.analytics.UiHelpers.Companion.newLeavePageAlert
import app.analytics.UiHelpers.Companion.postGlideRequest
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import app.billing.binding.TerminateSelfBinding as CompleteProfileBinding
import org.koin.android.ext.android.inject
import io.reactivex.rxkotlin.addTo
import analytics.event.Tracking

/**
 * terminate screen -self
 */

class TerminateSelfScreen : BaseScreen() {

    companion object {
        /**
         * Both strings are stored under the keys "CaNumber" and "billDate", which onCreate reads
         * back. The keys must match on both sides.
         */
        fun newInstance(ca: String, billDate: String): TerminateSelfScreen {
            return TerminateSelfScreen().apply {
                arguments = Bundle().apply {
                    putString("CaNumber", ca)
                    putString("billDate", billDate)
                }
            }
        }
    }

    /**
     * Back on the left and Close on the right select which overrides run below:
     * onLeftBackBarAction for the left and rightBarAction for the right.
     */
    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    lateinit var binding: CompleteProfileBinding
    private val terminateSelfViewModel by inject<TransactionHistoryViewModel>()
    /**
     * This stays empty until onCreate reads the argument. It also stays empty when there is no
     * arguments bundle or the key is absent.
     */
    var caNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "" default means a missing key yields an empty string rather than null.
            caNumber = it.getString("CaNumber", "")
            it.getString("billDate", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This follows the same missingId pattern as the other screens. Each success moves it to
        // the next id, so the exception names the first view that is absent.
        val view = inflater.inflate(2131558902, container, false)
        // id of the child view reported when it is missing from the layout
        var missingId = 2131362866
        // For example, if errorTv and navHeader are found but needHelp is not, missingId is
        // 2131363608 when the throw is reached.
        val errorTv = ViewBindings.findChildViewById<TextView>(view, 2131362866)
        if (errorTv != null) {
            missingId = 2131363081
            val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
            if (navHeader != null) {
                missingId = 2131363608
                val needHelp = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                if (needHelp != null) {
                    missingId = 2131363970
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131363970) != null) {
                        missingId = 2131364400
                        val terminateBtn = ViewBindings.findChildViewById<Button>(view, 2131364400)
                        if (terminateBtn != null) {
                            missingId = 2131364441
                            if (ViewBindings.findChildViewById<TextView>(view, 2131364441) != null) {
                                missingId = 2131364451
                                val imageTextView = ViewBindings.findChildViewById<View>(view, 2131364451)
                                if (imageTextView != null) {
                                    // The nested view is wrapped with ImageTextBinding2.bind, so
                                    // onViewCreated can reach its labelText.
                                    val imageText = ImageTextBinding2.bind(imageTextView)
                                    missingId = 2131364938
                                    if (ViewBindings.findChildViewById<View>(view, 2131364938) != null) {
                                        // The cast requires the layout root to be a LinearLayout.
                                        // Any other root type throws ClassCastException.
                                        val root = view as LinearLayout
                                        // errorTv, navHeader, needHelp, terminateBtn and imageText
                                        // are kept. The two other lookups only prove that those
                                        // views are present.
                                        binding = CompleteProfileBinding(
                                            root, errorTv, navHeader, needHelp,
                                            terminateBtn, imageText, 19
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
        // This is reached only after a failed lookup. The numeric id is turned into a resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the label, header title and help link are filled from
        // LanguageStrings and TerminateSelfHelpAction. These casts depend on onCreateView having
        // assigned binding.
        super.onViewCreated(view, savedInstanceState)
        (binding.imageText as ImageTextBinding2).labelText.text = LanguageStrings.get(R.string.select_bill_end_title)
        (binding.navHeader as NavHeaderComponent).bind(LanguageStrings.get(R.string.terminate_select_bill_eend_date))
        (binding.needHelp as ClpNeedHelpTextView).applyDefaultHyperLink(TerminateSelfHelpAction(this))

        with(TransactionHistoryViewModel.Input()) {
            val terminateBtn = binding.terminateBtn as Button
            // Clicks from UiHelpers.wrapButton are mapped through ScreenFunctionMapper with
            // TerminateSelfLambda variant 0. The results are then treated as a triple of three
            // strings.
            billDateClick =
                UiHelpers.wrapButton(terminateBtn, "terminateBtn", terminateBtn)
                    .map(ScreenFunctionMapper(TerminateSelfLambda(this@TerminateSelfScreen, 0), 18)).map { @Suppress("UNCHECKED_CAST") (it as Triple<String, String, String>) }
            // Each triple goes to BillDateClickHandler together with the view model and
            // disposeBag. The subscription itself is also tied to disposeBag.
            billDateClick.subscribeBy(onNext = BillDateClickHandler(terminateSelfViewModel, disposeBag))
                .addTo(disposeBag)
        }

        // This is a separate TerminateSelfLambda built with 1, distinct from the 0 used for the
        // button mapping.
        val selectedLambda = TerminateSelfLambda(this, 1)
        // Every dateSelected emission from the view model's output is passed to LambdaConsumer,
        // which wraps selectedLambda.
        val disposable: Disposable =
            terminateSelfViewModel.output.dateSelected.subscribe(LambdaConsumer(selectedLambda, 13))
        // Adding this to disposeBag disposes it together with the click subscription.
        disposable.addTo(disposeBag)

        // This runs on every onViewCreated, so recreating the view logs the page again.
        Tracking.trackPage(PageViewEvent("eyyR3t", "eBilling_terminate_self_selected_bill_date", "eBilling"))
    }

    override fun onLeftBackBarAction() {
        // The back action reuses the same three strings as the page view in onViewCreated, passed
        // in a different argument order.
        postGlideRequest("eBilling", "eyyR3t", "eBilling_terminate_self_selected_bill_date")
    }

    override fun rightBarAction(type: RightBarType) {
        // The alert is created from the tapped bar type. It needs the activity's fragment manager,
        // and requireActivity throws IllegalStateException if the screen is detached.
        val captchaDisable: LeavePageAlertView =
            newLeavePageAlert(type, "barType")
        captchaDisable.setFragmentManager(requireActivity().supportFragmentManager)
        // Confirm runs TerminateSelfDialogHandler with this screen, and cancel uses
        // NoOpDialogAction.NO_OP_11.
        captchaDisable.setOnConfirm(TerminateSelfDialogHandler(this))
        captchaDisable.setOnCancel(NoOpDialogAction.NO_OP_11)
        // build is called before show, after the manager and both actions are set.
        captchaDisable.build()
        captchaDisable.show()
    }

    override fun screenErrorHandler(errorCode: String) {
        // Only TerminateBillDateFail is handled. Any other code leaves errorTv unchanged.
        if (errorCode == ErrorCode.TerminateBillDateFail.code) {
            (binding.errorTv as TextView).text = LanguageStrings.get(R.string.billing_sth_wrong_it_will_be_fixed)
            (binding.errorTv as TextView).visibility = View.VISIBLE
        }
    }

}
