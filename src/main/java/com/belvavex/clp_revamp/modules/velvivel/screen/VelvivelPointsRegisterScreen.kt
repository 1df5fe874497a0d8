/*
 * Shows a points registration screen with a back button and without a nav bar or bar icon.
 * onCreateView checks six required views and keeps the header, button and terms view in a
 * ToolbarBinding. onViewCreated sends header and button taps to PointsRegisterClickListener with
 * indexes 0 and 1, and builds the linked terms text with spacing chosen by saved language. It
 * subscribes PointsRegisterLoginHandler to the presenter's result stream. openLink opens only two
 * exact URL templates through commonInteractor.
 */
package com.belvavex.clp_revamp.modules.velvivel.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.account.link.ConsumerDispatcher
import app.velvivel.points.PointsRegisterClickListener
import app.velvivel.points.PointsRegisterLoginHandler
import app.ui.binding.PointsHeaderBinding as HeaderBinding
import app.velvivel.rx.SsoPresenter
import app.rx.RxUtils
import app.analytics.ScreenActionLambda
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding
import org.koin.android.ext.android.inject

class VelvivelPointsRegisterScreen : BaseScreen() {

    /**
     * Delegated with `by`, so it is resolved on first use in openLink, unlike viewModel, which
     * holds the Lazy itself and needs `.value`.
     */
    private val commonInteractor: ClpCommonInteractor by inject()

    /**
     * Set only in onCreateView; onViewCreated reads it and so must run after it.
     */
    lateinit var binding: ToolbarBinding

    val viewModel = inject<SsoPresenter>()

    companion object{
        fun newInstance() = VelvivelPointsRegisterScreen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root must be a RelativeLayout for the cast when the binding is built.
        val view = inflater.inflate(R.layout.velvivel_points_register_fragment, container, false)
        // Required child views are looked up in turn; the first missing one is reported by name
        var missingId = R.id.header_ref
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_ref)
        if (headerView != null) {
            // Only header.root goes into the binding; onViewCreated binds the header again to
            // reach its secondary view.
            val header = HeaderBinding.bind(headerView)
            missingId = 2131362344
            val button = ViewBindings.findChildViewById<Button>(view, 2131362344)
            if (button != null) {
                missingId = 2131362364
                val terms = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131362364)
                if (terms != null) {
                    missingId = 2131363081
                    // These last three views are only checked for presence and are not stored.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363081) != null) {
                        missingId = 2131364749
                        if (ViewBindings.findChildViewById<TextView>(view, 2131364749) != null) {
                            missingId = 2131364883
                            if (ViewBindings.findChildViewById<ImageView>(view, 2131364883) != null) {
                                binding = ToolbarBinding(view as RelativeLayout, header.root, button, terms, 21)
                                return binding.b as RelativeLayout
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that returned null; later lookups are
        // skipped.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun isShowNavBar(): Boolean = false

    override fun isShowBarIcon(): Boolean = false

    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (HeaderBinding.bind(binding.c).secondary as LinearLayout).setOnClickListener(PointsRegisterClickListener(this, 0))
        val language = (languageManager as LocaleManager).getSavedLanguage()
        // Only an exact "en" turns addSpace on; any other saved language, null included, turns it
        // off, and this is set before applyHyperLink builds the text.
        if(language == "en"){
            (binding.e as ClpTermsTextView).addSpace = true
        }else{
            (binding.e as ClpTermsTextView).addSpace = false
        }
        (binding.e as ClpTermsTextView).applyHyperLink(
            LanguageStrings.get(R.string.DE_LINK_ACCOUNT_TERMS),
            LanguageStrings.get(R.string.DE_LINK_ACCOUNT_TERMS_1),
            LanguageStrings.get(R.string.DE_LINK_ACCOUNT_TERMS_2),
            R.color.color_spark,
            { ScreenActionLambda(this, 10)() })
        (binding.d_3 as Button).setOnClickListener(PointsRegisterClickListener(this, 1))
        // Each emitted result goes through ConsumerDispatcher to PointsRegisterLoginHandler bound
        // to this screen; `.value` resolves the presenter here on first use.
        val disposable = viewModel.value.outputs.result.subscribe(ConsumerDispatcher(PointsRegisterLoginHandler(this), 15))
        // Putting the subscription in disposeBag lets it be disposed along with the screen's other
        // subscriptions instead of being tracked separately.
        RxUtils.addTo(disposable, disposeBag)
    }


    /**
     * url must equal one of two templates exactly, placeholders included; any other value, null
     * included, opens nothing.
     */
    fun openLink(url: String?, token: String?) {
        if(url == "https://www.shop.example/{language}/customer/account/create/?frmPartnerApp=true"){
            // The `!!` cannot fail here, since url has just matched a non-null literal; the
            // template goes to getClpUrl unchanged.
            openUrl(commonInteractor.getClpUrl(url!!))
        }else if(url == "https://www.utility.example/services/{language}/SSO/shop-build-landing?token={token}&fromPartnerApp=true&loginPurpose=AppShopLinkageB"){
            // Only {token} is replaced here, so token "abc" turns "token={token}" into "token=abc"
            // while {language} stays for getClpUrl; a null token throws at `!!`.
            val updatedUrl = url!!.replace("{token}", token!!)
            openUrl(commonInteractor.getClpUrl(updatedUrl))
        }
    }
}
