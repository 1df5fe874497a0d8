/*
 * Full-screen page with no left bar item, a close item on the right, and the nav bar shown.
 * onCreateView inflates screen_no_clp_account and checks that every required child exists. It then
 * packs the root, two option buttons, the action button and five texts into a FormViewBinding2
 * kept in a field. onViewCreated reads that field to set localized texts, option types, card
 * backgrounds and a click listener. That step depends on onCreateView having returned normally
 * first.
 */
package com.belvavex.clp_revamp.modules.home.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ui.binding.FormViewBinding2
import app.profile.callbacks.ScreenClickListener
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.home.components.ButtonView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import menu.ButtonType

class NoClpAccountScreen : BaseScreen(){
    companion object {
        /**
         * Builds a fresh instance with no arguments bundle, so the screen carries no input state.
         */
        fun create(): NoClpAccountScreen {
            return NoClpAccountScreen()
        }
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.None
    }

    override fun rightBarType(): RightBarType {
        return RightBarType.Close
    }

    override fun isShowNavBar(): Boolean {
        return true
    }

    /**
     * Set only on the success path of onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenNoClpAccountBinding: FormViewBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        val view = inflater.inflate(R.layout.screen_no_clp_account, container, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var id = R.id.first_option_button
        // id is reassigned before each lookup so that, when a lookup fails, it still holds that
        // child's id for the error below.
        val firstOptionButton = ViewBindings.findChildViewById<ButtonView>(view, id)
        if (firstOptionButton != null) {
            id = R.id.action_button
            val actionButton = ViewBindings.findChildViewById<Button>(view, id)
            if (actionButton != null) {
                id = R.id.second_option_button
                val secondOptionButton = ViewBindings.findChildViewById<ButtonView>(view, id)
                if (secondOptionButton != null) {
                    id = R.id.option_layout
                    // option_layout, content_layout and header_image must exist but are only
                    // checked, not kept in the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.content_layout
                        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                            id = R.id.header_image
                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                id = R.id.first_text
                                val firstText = ViewBindings.findChildViewById<TextView>(view, id)
                                if (firstText != null) {
                                    id = R.id.second_text
                                    val secondText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (secondText != null) {
                                        id = R.id.third_text
                                        val thirdText = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (thirdText != null) {
                                            id = R.id.fourth_text
                                            val fourthText = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (fourthText != null) {
                                                id = R.id.fifth_text
                                                val fifthText = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (fifthText != null) {
                                                    // Assumes the layout root is a ScrollView; any other
                                                    // root fails here with ClassCastException rather
                                                    // than the missing-view error.
                                                    val root = view as ScrollView
                                                    // Arguments are the root followed by the kept
                                                    // lookups in lookup order: first option, action,
                                                    // second option, then the five texts.
                                                    screenNoClpAccountBinding = FormViewBinding2(
                                                        root,
                                                        firstOptionButton,
                                                        actionButton,
                                                        secondOptionButton,
                                                        firstText,
                                                        secondText,
                                                        thirdText,
                                                        fourthText,
                                                        fifthText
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
        }
        // Reached only after a null lookup. Example: if first_text and second_text were found but
        // third_text was not, id is R.id.third_text and its full resource name goes into the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }



    /**
     * Each binding property is cast to a concrete widget type, so a property holding another view
     * type fails with ClassCastException. Texts come from LanguageStrings, and the two option
     * buttons get ButtonType.Store and ButtonType.EvCharging. The field button gets a
     * ScreenClickListener built from this screen and 17.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (screenNoClpAccountBinding.action as TextView).text = LanguageStrings.getString(R.string.bimb_general_cancel)

        (screenNoClpAccountBinding.header as TextView).text = LanguageStrings.getString(R.string.bimb_setBGM_page1Header)
        (screenNoClpAccountBinding.footer as TextView).text = LanguageStrings.getString(R.string.bimb_setBGM_page1Footer)
        (screenNoClpAccountBinding.title as TextView).text = LanguageStrings.getString(R.string.create_an_asknow_account)
        (screenNoClpAccountBinding.subtitle as TextView).text = LanguageStrings.getString(R.string.you_entered_your_camcard)

        (screenNoClpAccountBinding.spinner as ButtonView).setButtonOption(ButtonType.Store)
        (screenNoClpAccountBinding.input as ButtonView).setButtonOption(ButtonType.EvCharging)

        // Both option cards get the bg_feedback_error_form drawable, resolved against each
        // button's own context; the same steps are repeated for spinner and input.
        val spinner = screenNoClpAccountBinding.spinner as ButtonView
        spinner.binding.card.background = ContextCompat.getDrawable(spinner.context, R.drawable.bg_feedback_error_form)
        val input = screenNoClpAccountBinding.input as ButtonView
        input.binding.card.background = ContextCompat.getDrawable(input.context, R.drawable.bg_feedback_error_form)

        (screenNoClpAccountBinding.field as Button).text = LanguageStrings.getString(R.string.bimb_code_verify_resend)

        (screenNoClpAccountBinding.field as Button).setOnClickListener(ScreenClickListener(this, 17))



    }

}
