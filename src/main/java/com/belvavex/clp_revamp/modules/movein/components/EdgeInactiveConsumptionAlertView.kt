/*
 * Shows a move-in alert about inactive consumption for one premise. onCreate reads the premise,
 * the last metering timestamp and the cancel flag from the fragment arguments. onCreateView
 * resolves every child view into a binding kept in binding2, makes the scroll area 80% of the
 * screen height and applies the cancel flag to the dialog. onViewCreated fills in localized texts,
 * formats the last metering date for the saved language, wires the listeners and pre-ticks the
 * checkbox from the move-in request in the shared service. Every later step reaches views through
 * binding2 with safe calls, so nothing is written if the binding was never built.
 */
package com.belvavex.clp_revamp.modules.movein.components

import app.movein.ui.CallbackAdapter
import app.analytics.AnalyticsReporter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.components.ClpPartialBoldTextView
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.login.components.SignAlertView
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import app.rx.RxUtils
import app.movein.ui.InactiveConsumptionBinding as FormViewBinding
import app.movein.callbacks.scope
import app.listeners.CheckedChangeListener
import app.movein.ui.InactiveConsumptionClickListener as ScreenClickListener
import app.common.language.LanguageManager
import app.api.UserInfoService2
import app.analytics.UiHelpers
import java.util.Date

class EdgeInactiveConsumptionAlertView(

    private val languageManager: LanguageManager,
) : SignAlertView() {

    /**
     * Assigned in onViewCreated from the saved language, and empty until then.
     */
    private var dateFormatPattern: String = ""
    /**
     * Assigned in onCreateView only after every required child view has been found, so a non-null
     * value always holds a complete binding.
     */
    internal var binding2: FormViewBinding? = null
    /**
     * Epoch milliseconds from the arguments, defaulting to 0 when the argument is absent;
     * onViewCreated turns it into the displayed date.
     */
    var lastMeteringDate: Long = 0L
    private var premise: String = ""
    /**
     * Drives both setCancelable and setCanceledOnTouchOutside. It is false when the argument is
     * missing, so the dialog then ignores both back presses and outside touches.
     */
    var canceledOnTouchOutside2: Boolean = false
    /** The premise the alert is shown for (also passed in the arguments). */
    var premiseNo: String
        get() = premise
        set(value) { premise = value }
    fun showDialog() = showSafely()

    /**
     * Companion fields are static, so one value is shared by every instance of this alert and
     * outlives any single dialog.
     */
    companion object {
        var onConfirmCallback: ((android.app.Dialog, View) -> Unit)? = null
        var onCancelCallback: ((android.app.Dialog, View) -> Unit)? = null
        var sharedViewModel: CallbackAdapter? = null
    }

    /**
     * Arguments are read here, before any view exists, so both onCreateView and onViewCreated can
     * use them. A null arguments bundle leaves the defaults in place, and an analytics event is
     * sent each time the fragment is created.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        arguments?.apply {
            getString("MOVE_IN_POWER_TYPE", "")
            lastMeteringDate = getLong("inactive_consumption_last_metering_date", 0L)
            premise = getString("inactive_consumption_premise", "")
            canceledOnTouchOutside2 = getBoolean("mCanceledOnTouchOutside")
        }
        AnalyticsReporter.send("UPE13H")
    }

    /**
     * Returns the binding's root once all required views are found; otherwise it throws a
     * NullPointerException naming the first missing resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(
                R.layout.inactive_consumption_alert,
                container,
                false,
            )

        // Every required child view must be present; otherwise the id of the missing one is reported
        val missingId: Int =
            run {
                val acceptCheckBox =
                    ViewBindings.findChildViewById<CheckBox>(view, 2131361826) ?: return@run 2131361826
                val hyperlinkText =
                    ViewBindings.findChildViewById<ClpPartialBoldTextView>(view, 2131361827) ?: return@run 2131361827
                val firstButton =
                    ViewBindings.findChildViewById<Button>(view, 2131362193) ?: return@run 2131362193
                val secondButton =
                    ViewBindings.findChildViewById<Button>(view, 2131362199) ?: return@run 2131362199
                val thirdButton =
                    ViewBindings.findChildViewById<Button>(view, 2131362214) ?: return@run 2131362214
                val fourthButton =
                    ViewBindings.findChildViewById<Button>(view, 2131362226) ?: return@run 2131362226
                val scrollView =
                    ViewBindings.findChildViewById<NestedScrollView>(view, 2131362498) ?: return@run 2131362498
                val closeImage =
                    ViewBindings.findChildViewById<ImageView>(view, 2131363240) ?: return@run 2131363240
                val firstText =
                    ViewBindings.findChildViewById<TextView>(view, 2131363297) ?: return@run 2131363297
                // The root is cast directly, so a layout whose root is not a RelativeLayout throws
                // ClassCastException rather than reporting a missing id.
                val rootLayout = view as RelativeLayout
                // This view and those checked on the later unassigned lookups must exist, but they
                // are not handed to the binding.
                ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364434) ?: return@run 2131364434
                val secondText =
                    ViewBindings.findChildViewById<TextView>(view, 2131364436) ?: return@run 2131364436
                val thirdText =
                    ViewBindings.findChildViewById<TextView>(view, 2131364437) ?: return@run 2131364437
                val fourthText =
                    ViewBindings.findChildViewById<TextView>(view, 2131364438) ?: return@run 2131364438
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131364439) ?: return@run 2131364439
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131364440) ?: return@run 2131364440
                ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131364442) ?: return@run 2131364442
                val fifthText =
                    ViewBindings.findChildViewById<TextView>(view, 2131364784) ?: return@run 2131364784
                ViewBindings.findChildViewById<ImageView>(view, 2131365007) ?: return@run 2131365007
                val sixthText =
                    ViewBindings.findChildViewById<TextView>(view, 2131365012) ?: return@run 2131365012

                val binding =
                    FormViewBinding(
                        rootLayout,
                        acceptCheckBox,
                        hyperlinkText,
                        firstButton,
                        secondButton,
                        thirdButton,
                        fourthButton,
                        scrollView,
                        closeImage,
                        firstText,
                        secondText,
                        thirdText,
                        fourthText,
                        fifthText,
                        sixthText,
                    )
                binding2 = binding
                // Example: on a screen 2000 px tall, the list's height becomes (2000 *
                // 0.8).toInt() = 1600.
                val screenHeight = resources.displayMetrics.heightPixels
                val params =
                    binding.list
                        .layoutParams

                params?.height =
                    (screenHeight * 0.8).toInt()
                binding.list.layoutParams =
                    params

                // The cancel flags are applied only while a dialog exists; when dialog is null,
                // this whole block is skipped.
                dialog?.apply {
                    this@EdgeInactiveConsumptionAlertView.setCancelable(
                        canceledOnTouchOutside2,
                    )
                    setCanceledOnTouchOutside(
                        canceledOnTouchOutside2,
                    )
                }

                // This return leaves onCreateView from inside run, so missingId is assigned only
                // when a lookup fails.
                return binding.rootLayout
                    ?: super.onCreateView(
                        inflater,
                        container,
                        savedInstanceState,
                    )
            }

        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs after onCreateView, so binding2 is set whenever all views were found.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding2
            ?.viewHeader
            ?.text =
            LanguageStrings
                .getString(
                    R.string.alert_inactive_consumption_title,
                )
        AnalyticsReporter.send("L6NZHZ")

        binding2
            ?.footerText
            ?.let {
                UiHelpers.setTextWithPrefix(
                    R.string.button_accept_agree,
                    " ",
                    it,
                )
            }

        binding2
            ?.layout
            ?.let {
                UiHelpers.setTextWithPrefix(
                    R.string.button_reject_empower_label1,
                    " ",
                    it,
                )
            }
        binding2
            ?.container
            ?.text =
            LanguageStrings
                .getString(
                    R.string.alert_inactive_consumption_go_back,
                )
        binding2
            ?.helpView
            ?.text =
            LanguageStrings
                .getString(
                    R.string.alert_inactive_tooltip_textview,
                )
        // English joins the three descriptions with a space after each sentence, while every other
        // language joins them directly.
        val currentLanguageStr =
            (languageManager as LocaleManager).getSavedLanguage()
        val spaceAfterDot =
            if (currentLanguageStr == "en") " " else ""

        binding2
            ?.spinnerFirst
            ?.applyHyperLink(
                app.movein.ui.TextJoin.D(
                    LanguageStrings
                        .getString(
                            R.string.sp_mitoring_location_option1_desc,
                        ),
                    spaceAfterDot,
                    LanguageStrings
                        .getString(
                            R.string.sp_mitoring_location_option2_desc,
                        ),
                    spaceAfterDot,
                    LanguageStrings
                        .getString(
                            R.string.sp_mitoring_location_option3_desc,
                        ),
                ),
            )

        // Hides the submit button and the switch but shows the two spinners that receive
        // clickListener2 below.
        binding2
            ?.submitButton
            ?.visibility =
            View
                .GONE
        binding2
            ?.switchToggle
            ?.visibility =
            View
                .GONE
        binding2
            ?.spinnerThird
            ?.visibility =
            View
                .VISIBLE
        binding2
            ?.spinnerSecond
            ?.visibility =
            View
                .VISIBLE

        // "en" gets a day, short month, four-digit year pattern, and every other saved language
        // gets the second pattern.
        dateFormatPattern =
            when (
                (languageManager).getSavedLanguage()
            ) {
                "en" -> "d MMM yyyy"
                else -> "yyyy\u5e74M\u6708d\u65e5"
            }

        binding2
            ?.titleText
            ?.visibility =
            View
                .VISIBLE
        // Date(lastMeteringDate) treats the stored value as epoch milliseconds before formatting
        // it with the pattern chosen above.
        binding2
            ?.titleText
            ?.text =
            DateUtils
                .dateToString(
                    Date(
                        lastMeteringDate,
                    ),
                    dateFormatPattern,
                )

        binding2
            ?.recyclerView
            ?.setOnCheckedChangeListener(
                CheckedChangeListener(this, 0),
            )

        // One listener instance serves these three views, so it must tell them apart by the
        // clicked view.
        binding2
            ?.spinnerThird
            ?.setOnClickListener(
                clickListener2
            )

        binding2
            ?.spinnerSecond
            ?.setOnClickListener(
                clickListener2
            )

        binding2
            ?.subtitleText
            ?.setOnClickListener(
                clickListener2
            )

        // Reading viewModel.value resolves the lazy service on first use, here rather than at
        // construction.
        val request: MoveInRequestModel = viewModel.value.moveInRequest
        (binding2?.recyclerView as? CheckBox)?.apply {
            isChecked =
                premise == request.premiseNo &&
                        request.isAcceptLastRead == true &&
                        request.isFromSummary == true &&
                        request.edgeCaseCode?.let {
                            it.contains(
                                ErrorCode.MoveInInactiveConsumption.code.toInt(),
                            )
                        } ==
                        true
        }
    }

    /**
     * Writes a static field of the base class, so the value applies to every SignAlertView, not
     * just this one.
     */
    fun setFragmentManager(fragment: FragmentManager) {
        SignAlertView.fragmentManager = fragment
    }

    /**
     * Looked up in a component scope tied to this fragment, and only on first access.
     */
    private val viewModel: Lazy<UserInfoService2> =
        lazy { RxUtils.componentScope(this).scope.get(UserInfoService2::class, null) }

    private val clickListener2: ScreenClickListener =
        ScreenClickListener(this, 0)
}
