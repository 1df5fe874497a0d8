/*
 * Shows a screen with no left bar and a close button on the right, whose body is one terms text
 * view filled with three-part linked text. onCreateView inflates the layout, checks that both
 * required terms views exist and stores the result in binding, which onViewCreated then reads.
 * Tapping close opens a leave-page alert that hands confirmation to NoCaDialogHandler and ignores
 * cancel.
 */
package com.belvavex.clp_revamp.modules.velvivel.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.analytics.ScreenActionLambda
import app.analytics.UiHelpers
import app.velvivel.points.NoCaDialogHandler
import app.velvivel.points.NoOpDialogListener
import app.ui.binding.ComponentHolder
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import org.koin.android.ext.android.inject

class SSOSsrNoCaScreen : BaseScreen() {

    val commonInteractor = inject<ClpCommonInteractor>()

    companion object {
        fun newInstance() = SSOSsrNoCaScreen()
    }

    /**
     * Assigned only in onCreateView, so onViewCreated depends on the fragment lifecycle calling
     * onCreateView first; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ComponentHolder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the root must be a LinearLayout or the cast below fails.
        val view = inflater.inflate(R.layout.velvivel_sso_ssr_allused_fragment, container, false)
        // Required child views are looked up in turn; the first missing one is reported by name
        var missingId = 2131364461
        // Only this first view is kept in the holder; the second lookup only confirms that its
        // view exists.
        val content = ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364461)
        if (content != null) {
            missingId = 2131364464
            if (ViewBindings.findChildViewById<ClpTermsTextView>(view, 2131364464) != null) {
                val holder = ComponentHolder(9, view as LinearLayout, content)
                binding = holder
                return holder.root as LinearLayout
            }
        }
        // missingId still holds the id whose lookup returned null, so the message names that view;
        // if the first lookup fails, the second is never tried.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun leftBarType(): LeftBarType = LeftBarType.None

    override fun rightBarType(): RightBarType = RightBarType.Close

    override fun rightBarAction(type: RightBarType) {
        val alert = UiHelpers.newLeavePageAlert(type, "barType")
        alert.attach(requireActivity().supportFragmentManager)
        // The alert is attached, given both callbacks, then created and shown, in that order.
        alert.setOnConfirm(NoCaDialogHandler(this))
        alert.setOnCancel(NoOpDialogListener)
        alert.create()
        alert.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding.state is cast, so the holder must expose a ClpTermsTextView there; each tap on
        // the link builds a new ScreenActionLambda with this screen and 11 and invokes it.
        super.onViewCreated(view, savedInstanceState)
        (binding.state as ClpTermsTextView).applyHyperLink(
            LanguageStrings.get(R.string.VELVIVEL_SSO_SSR_NO_CA_CONTENT_1),
            LanguageStrings.get(R.string.VELVIVEL_SSO_SSR_NO_CA_CONTENT_2),
            LanguageStrings.get(R.string.VELVIVEL_SSO_SSR_NO_CA_CONTENT_3),
            R.color.color_spark,
            { ScreenActionLambda(this, 11)() })
    }
}
