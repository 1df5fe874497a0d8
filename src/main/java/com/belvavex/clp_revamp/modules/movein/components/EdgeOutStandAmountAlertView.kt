/*
 * Shows a dialog about an outstanding amount and picks its texts by an error code passed in the
 * arguments. onCreate copies the amount and the code from the argument bundle into fields.
 * onCreateView inflates the layout, checks every required child view and wraps the found views in
 * a PageVariantBinding kept in ob. onViewCreated then fills that binding's texts from
 * LanguageStrings and sends the analytics events for the chosen branch. It also writes the
 * formatted amount onto the button and wires two views to dismiss the dialog.
 */
package com.belvavex.clp_revamp.modules.movein.components

import app.movein.ui.MoveInAcceptAction
import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.toThousandSeparator
import com.belvavex.clp_revamp.modules.login.components.SignAlertView
import app.ui.binding.PageVariantBinding

/**
 * The dismiss() that both click handlers call is inherited from SignAlertView.
 */
class EdgeOutStandAmountAlertView : SignAlertView() {

    companion object {
        @JvmField
        var moveInAcceptAction: MoveInAcceptAction? = null
    }

    /**
     * Stays null until onCreateView finds every required view; each use in onViewCreated goes
     * through ?., so a null binding leaves texts and listeners unset instead of throwing.
     */
    private var ob: PageVariantBinding? = null
    private var outstandingAmount = ""
    /**
     * Stays -1 when the arguments lack "edge_code", so onViewCreated takes the generic branch
     * unless the deposit error code itself converts to -1.
     */
    private var edgeCode = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments can be absent when the dialog is created without a bundle; both fields then
        // keep their defaults.
        val b = arguments
        if (b != null) {
            outstandingAmount = b.getString("edge_outstanding_amount", "")
            edgeCode = b.getInt("edge_code", -1)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.edge_out_stand_amount_alert_view, container, false)
        // Binds the layout's child views; a missing required view ends in the exception below
        var missingId = 2131362226
        val button = ViewBindings.findChildViewById<Button>(view, 2131362226)
        if (button != null) {
            missingId = 2131362498
            // Several views, such as this scroll view, the ConstraintLayout and the three
            // LinearLayoutCompats, are only checked for presence and never passed to the binding.
            if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131362498) != null) {
                missingId = 2131363240
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131363240)
                if (image != null) {
                    missingId = 2131363297
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363297) != null) {
                        // The inflated layout root must itself be a RelativeLayout, or this cast
                        // throws ClassCastException before the missing-view check can report
                        // anything.
                        val root = view as RelativeLayout
                        missingId = 2131364434
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364434) != null) {
                            missingId = 2131364436
                            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131364436)
                            if (firstText != null) {
                                missingId = 2131364437
                                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131364437)
                                if (secondText != null) {
                                    missingId = 2131364438
                                    val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131364438)
                                    if (thirdText != null) {
                                        missingId = 2131364439
                                        if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131364439) != null) {
                                            missingId = 2131364440
                                            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131364440) != null) {
                                                missingId = 2131364442
                                                if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131364442) != null) {
                                                    missingId = 2131364784
                                                    val fourthText = ViewBindings.findChildViewById<TextView>(view, 2131364784)
                                                    if (fourthText != null) {
                                                        missingId = 2131365007
                                                        if (ViewBindings.findChildViewById<ImageView>(view, 2131365007) != null) {
                                                            missingId = 2131365012
                                                            val fifthText = ViewBindings.findChildViewById<TextView>(view, 2131365012)
                                                            if (fifthText != null) {
                                                                // The binding receives the root, the button, the
                                                                // image and the five texts in the order they were
                                                                // found.
                                                                ob = PageVariantBinding(
                                                                    root, button, image, firstText, secondText,
                                                                    thirdText, fourthText, fifthText
                                                                )
                                                                // Falls back to the base class's view only if the
                                                                // new binding exposes a null root.
                                                                return ob?.root
                                                                    ?: super.onCreateView(inflater, container, savedInstanceState)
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ob?.apply {
            // This text is the same for both branches, so it is set before the code check.
            contentView?.text = LanguageStrings.getString(R.string.edg_you_have_outstand_e091)
        }
        // Both branches compare the raw code from the arguments with the deposit error code
        // converted to Int: an equal code selects the deposit texts, and any other value,
        // including the default -1, selects the outstanding-bill texts.
        if (edgeCode == ErrorCode.MoveInDepositLessThan3000.code.toInt()) {
            AnalyticsReporter.send("0EA3OV")
            ob?.apply {
                headerView?.text =
                    LanguageStrings.getString(R.string.movein_unfortunately_due_e091)
                footerView?.text =
                    LanguageStrings.getString(R.string.edg_you_can_still_pay_e091)
                bodyView?.text =
                    LanguageStrings.getString(R.string.edg_maximum_deposit_of_e091)
            }
        } else {
            AnalyticsReporter.send("OXOFYD")
            ob?.apply {
                headerView?.text = LanguageStrings.getString(R.string.account_you_have_outstanding_e091)
                footerView?.text =
                    LanguageStrings.getString(R.string.edg_up_to_account_activation_e091)
                bodyView?.text = LanguageStrings.getString(R.string.edg_settle_bill_und_e091)
            }
        }
        // The amount string goes through toThousandSeparator(2), and String.format puts the result
        // into the localized template, so the template must contain a matching format specifier.
        ob?.buttonView?.text =
            LanguageStrings.getString(R.string.account_settle_hk_edt_e091).format(
                outstandingAmount.toThousandSeparator(2)
            )

        // This is a second event for the same branch, sent only after every text, including the
        // button label, has been set.
        if (edgeCode == ErrorCode.MoveInDepositLessThan3000.code.toInt()) {
            AnalyticsReporter.send("R5PS29")
        } else {
            AnalyticsReporter.send("Q0F6DT")
        }

        // buttonListener is a property initialised when the instance is constructed, so it is
        // already set here even though it is declared later in the class.
        ob?.actionView?.setOnClickListener(buttonListener)
        // The panel tap closes the dialog the same way as buttonListener, but its handler is
        // written inline.
        ob?.panelView?.setOnClickListener {
            it.isClickable = false
            this@EdgeOutStandAmountAlertView.dismiss()
        }
    }

    /**
     * The tapped view is marked not clickable before dismiss, so it stops registering clicks while
     * the dialog closes.
     */
    private val buttonListener = View.OnClickListener {
        it.isClickable = false
        this@EdgeOutStandAmountAlertView.dismiss()
    }
}

// The binding's views are typed Object: the texts and clicks of this dialog reach them through these.
private var Any?.text: CharSequence?
    get() = (this as? TextView)?.text
    set(value) { (this as? TextView)?.text = value }

/**
 * Unlike the text property, this casts without a check, so a receiver that is not a View throws
 * ClassCastException; the callers' ?. keeps null receivers from reaching it.
 */
private fun Any?.setOnClickListener(listener: View.OnClickListener?) = (this as View).setOnClickListener(listener)
