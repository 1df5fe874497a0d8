/*
 * Shows the page that follows an auto-pay registration, with a title chosen by an integer screen
 * type that travels in the fragment arguments. newInstance stores the type, onCreate reads it
 * back, onCreateView inflates the layout and builds a PageVariantBinding only when every required
 * child is found, and onViewCreated turns clicks on the bound views into navigation calls on the
 * injected BillingLinksViewModel. The order matters: binding is lateinit and set only in
 * onCreateView, so onViewCreated relies on that step having succeeded. The back press and the
 * right-bar close button both open showClosePageDialog, but each passes a different follow-up
 * action.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import rx.view.ViewClickObservable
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
import app.billing.flow.BillingLinksViewModel
import app.billing.flow.HelpSupportNavigator
import app.billing.flow.OpenCloseAccountHelpNavigator
import app.billing.flow.BillingLinksPopRouteHandler
import app.billing.flow.SubsidiesHelpNavigator
import app.billing.flow.TariffsHelpNavigator
import app.billing.callbacks.AutoPayNavigateHomeLambda
import app.billing.callbacks.PopRouteAction
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.ui.binding.PageVariantBinding

class AutoPayRegisteredScreen :BaseScreen(){

    /**
     * Koin resolves this lazily on first access, which here is the navigator construction in
     * onViewCreated.
     */
    private val viewModel: BillingLinksViewModel by inject()

    /**
     * Any read before onCreateView returns successfully throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PageVariantBinding

    companion object {
        /**
         * Private key shared only by newInstance and onCreate, so the bundle written here is the
         * one read back there.
         */
        private const val SCREEN_TYPE = "auto_pay_registered_screen_type_params"
        /**
         * Values other than 1 and 2 are stored as given, but onViewCreated then leaves the title
         * text as the layout defines it.
         */
        fun newInstance(screenType: Int): AutoPayRegisteredScreen {
            val screen = AutoPayRegisteredScreen()
            val args = Bundle()
            args.putInt(SCREEN_TYPE,screenType)
            screen.arguments = args
            return screen
        }
    }
    /**
     * Keeps 1 when the screen is created without arguments.
     */
    private var screenType:Int=1

    override fun onBackPressed(): Boolean {
        // The back path hands over PopRouteAction, while rightBarAction hands over
        // AutoPayNavigateHomeLambda.
        showClosePageDialog(PopRouteAction(this))
        return true
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    /**
     * barType is ignored, so every right-bar action opens the same dialog.
     */
    override fun rightBarAction(barType: RightBarType) {
        showClosePageDialog(AutoPayNavigateHomeLambda(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // The default of 1 also covers arguments that lack the key.
            screenType = args.getInt(SCREEN_TYPE,1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot means the container only supplies layout params, and the
        // inflated tree is returned to the framework.
        val view:View=inflater.inflate(R.layout.page_variant_layout,container,false)
        // Every required child has to be present; the id checked last is reported when one is missing
        var missingId = 2131362012
        // Some checked children, such as this ImageView, are only required to exist and are not
        // passed to PageVariantBinding; only eight views are kept.
        if (ViewBindings.findChildViewById<ImageView>(view, 2131362012) != null) {
            missingId = 2131362068
            val backButton = ViewBindings.findChildViewById<Button>(view, 2131362068)
            if (backButton != null) {
                missingId = 2131362596
                val projectNoView = ViewBindings.findChildViewById<ClpProjectNoTextView>(view, 2131362596)
                if (projectNoView != null) {
                    missingId = 2131362979
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362979) != null) {
                        missingId = 2131363084
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131363084) != null) {
                            missingId = 2131363608
                            val needHelpView = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                            if (needHelpView != null) {
                                missingId = 2131364345
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131364345) != null) {
                                    missingId = 2131364347
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131364347) != null) {
                                        missingId = 2131364464
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131364464) != null) {
                                            missingId = 2131364578
                                            val billsView = ViewBindings.findChildViewById<TextView>(view, 2131364578)
                                            if (billsView != null) {
                                                missingId = 2131364668
                                                val helpAndSupportView =
                                                    ViewBindings.findChildViewById<TextView>(view, 2131364668)
                                                if (helpAndSupportView != null) {
                                                    missingId = 2131364709
                                                    val openAndCloseElectricityView =
                                                        ViewBindings.findChildViewById<TextView>(view, 2131364709)
                                                    if (openAndCloseElectricityView != null) {
                                                        missingId = 2131364775
                                                        val subsidyView =
                                                            ViewBindings.findChildViewById<TextView>(view, 2131364775)
                                                        if (subsidyView != null) {
                                                            // The cast assumes the layout root is a
                                                            // LinearLayout; any other root type throws
                                                            // ClassCastException here.
                                                            val layout = view as LinearLayout
                                                            binding = PageVariantBinding(
                                                                layout, backButton, projectNoView, needHelpView,
                                                                billsView, helpAndSupportView,
                                                                openAndCloseElectricityView, subsidyView
                                                            )
                                                            // This is the only normal exit; every missing child
                                                            // falls through to the throw below.
                                                            return layout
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
        val resourceName = view.resources.getResourceName(missingId)
        // For example, if all views up to the need-help view are found but that one is null,
        // missingId still holds the id assigned just before its lookup, and its resource name is
        // reported.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each cast below assumes the runtime type of the bound view, so a layout change that
        // alters a view's class fails here with ClassCastException.
        val linksInput = BillingLinksViewModel.Input()
        linksInput.clickBillsLink = ViewClickObservable(binding.headerView as TextView)
        linksInput.clickSubsidyLink = ViewClickObservable(binding.buttonView as TextView)
        linksInput.clickOpenAndCloseElectricityLink = ViewClickObservable(binding.footerView as TextView)
        linksInput.clickHelpLink = ViewClickObservable(binding.bodyView as TextView)
        linksInput.clickBackBtn = ViewClickObservable(binding.actionView as Button)
        (binding.contentView as ClpNeedHelpTextView).visibility = View.GONE

        // Each click stream gets its own navigator built around the same viewModel. Adding the
        // subscriptions to disposeBag ties their lifetime to that container rather than to the
        // views.
        linksInput.clickBillsLink.subscribeBy(onNext = TariffsHelpNavigator(viewModel)).addTo(disposeBag)
        linksInput.clickSubsidyLink.subscribeBy(onNext = SubsidiesHelpNavigator(viewModel)).addTo(disposeBag)
        linksInput.clickOpenAndCloseElectricityLink.subscribeBy(onNext = OpenCloseAccountHelpNavigator(viewModel)).addTo(disposeBag)
        linksInput.clickHelpLink.subscribeBy(onNext = HelpSupportNavigator(viewModel)).addTo(disposeBag)
        linksInput.clickBackBtn.subscribeBy(onNext = BillingLinksPopRouteHandler(viewModel)).addTo(disposeBag)

        // Only 1 and 2 set panelView's text; with any other value the when matches nothing and no
        // title is set.
        when(screenType){
            1 ->{
                (binding.panelView as ClpProjectNoTextView).setText(LanguageStrings.getString(R.string.auto_debit_registered_main_title_thank))
            }
            2->{
                (binding.panelView as ClpProjectNoTextView).setText(LanguageStrings.getString(R.string.auto_debit_already_registered_main_title))
            }
        }
    }
}
