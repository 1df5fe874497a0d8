/*
 * Shows a confirmation screen for passwordless login in either a phone or an email variant, chosen
 * by a request-type argument. newInstance puts that argument in the bundle, and onCreate reads it
 * into isPhone. onCreateView inflates the layout and checks every required child before it builds
 * the binding. onViewCreated then fills the headers, the icon and the description from server
 * labels, using bundled strings as fallbacks, and wires the help link and the button. The binding
 * is assigned only in onCreateView, so onViewCreated depends on that call having completed first.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.modules.login.screens.PasswordLessEnabledBinding as MoveInLinkExpiredBinding
import app.login.callbacks.PasswordLessHelpWebview
import app.login.clicks.ScreenClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import org.koin.android.ext.android.inject
import app.api.UserInfoService2
import app.keychain.KeychainModule

class PasswordLessEnabledScreen: BaseScreen() {

    companion object {
        /**
         * The value is compared with "phone" in onCreate, and any other string, such as "email",
         * selects the email texts and icon.
         */
        fun newInstance(requestType : String): PasswordLessEnabledScreen {
            val screen = PasswordLessEnabledScreen()
            val bundle = Bundle()
            bundle.putString("request_type", requestType)
            screen.arguments = bundle
            return screen
        }
    }

    /**
     * Assigned only when every required child is found in onCreateView, and reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MoveInLinkExpiredBinding

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    /**
     * Koin resolves this lazily on first access, and its labelsModel supplies the server labels,
     * which may be null.
     */
    private val labelsViewModel: UserInfoService2 by inject()
    /**
     * Exposes the same injected instance as labelsViewModel without a second lookup.
     */
    val userInfoService: UserInfoService2 get() = labelsViewModel
    val keychainModule: KeychainModule by inject()

    private var isPhone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the left side is null, which is not "phone", so the email texts are
        // used; a bundle without the key returns the default "phone" and selects the phone texts.
        isPhone = arguments?.getString("request_type", "phone") == "phone"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(2131558863, container, false)
        // Every child below is required; the id of the first missing one is reported
        var missingId = 2131362159
        // Each level sets missingId before its lookup, so if, say, the icon is absent the
        // exception names the icon's id; this first child is only checked for presence and is not
        // passed to the binding.
        if (ViewBindings.findChildViewById<View>(view, 2131362159) != null) {
            missingId = 2131363081
            val navHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131363081)
            if (navHeader != null) {
                missingId = 2131363282
                val icon = ViewBindings.findChildViewById<ImageView>(view, 2131363282)
                if (icon != null) {
                    missingId = 2131363608
                    val needHelp = ViewBindings.findChildViewById<ClpNeedHelpTextView>(view, 2131363608)
                    if (needHelp != null) {
                        missingId = 2131363621
                        val button = ViewBindings.findChildViewById<Button>(view, 2131363621)
                        if (button != null) {
                            missingId = 2131364212
                            val descriptionText = ViewBindings.findChildViewById<TextView>(view, 2131364212)
                            if (descriptionText != null) {
                                missingId = 2131364321
                                val secondaryHeader = ViewBindings.findChildViewById<NavHeaderComponent>(view, 2131364321)
                                if (secondaryHeader != null) {
                                    // The inflated root must be a NestedScrollView, and any other
                                    // root type fails this cast with ClassCastException.
                                    val root = view as NestedScrollView
                                    val binding = MoveInLinkExpiredBinding(
                                        root, navHeader, icon, needHelp, button, descriptionText, secondaryHeader, 18
                                    )
                                    this.binding = binding
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the error message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once here, and each text below treats a null labels model, null item or null field
        // the same as an empty string.
        val labels = labelsViewModel.labelsModel

        (binding.navHeader as NavHeaderComponent).bind(
            if (isPhone) {
                // orEmpty maps null to an empty string and ifEmpty then loads the bundled string,
                // so an absent or empty server label never reaches the header.
                labels?.item?.passwordlessloginenabledmobile.orEmpty().ifEmpty {
                    LanguageStrings.getString(R.string.uxcl_txt_psl_enabled_mobile_title)
                }
            } else {
                labels?.item?.passwordlessloginenabledemail.orEmpty().ifEmpty {
                    LanguageStrings.getString(R.string.uxcl_txt_password_less_enabled_email_title)
                }
            }
        )

        (binding.icon as ImageView).setBackgroundResource(if (isPhone) R.drawable.uxcl_ge_icon_psl_mobile else R.drawable.uxcl_ge_icon_psl_emailbox)

        (binding.secondaryHeader as NavHeaderComponent).bind(
            if (isPhone) {
                labels?.item?.passwordlessloginusemobilenext.orEmpty().ifEmpty {
                    LanguageStrings.getString(R.string.uxcl_txt_psl_usemobile_next_label)
                }
            } else {
                labels?.item?.passwordlessloginuseemailnext.orEmpty().ifEmpty {
                    LanguageStrings.getString(R.string.uxcl_txt_use_email_next_label)
                }
            }
        )
        (binding.descriptionText as TextView).text =
            if (isPhone) {
                // The description follows the same fallback rule, and both the label field and the
                // bundled string switch with isPhone.
                labels?.item?.passwordlessloginterminatedpasswordusemobile.orEmpty().ifEmpty {
                    LanguageStrings.getString(R.string.uxcl_txt_password_less_password_terminatedused_mobile_description)
                }
            } else {
                labels?.item?.passwordlessloginterminatedpassworduseemail.orEmpty().ifEmpty {
                    LanguageStrings.getString(R.string.uxcl_txt_password_less_password_terminatedused_email_description)
                }
            }

        (binding.needHelp as ClpNeedHelpTextView).applyDefaultHyperLink(
            PasswordLessHelpWebview(this)
        )
        (binding.button as Button).setOnClickListener(ScreenClickListener(this, 9))
    }
}
