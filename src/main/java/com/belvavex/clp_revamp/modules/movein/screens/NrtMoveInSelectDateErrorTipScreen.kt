/*
 * Shows a tip message built from three localized strings, with the daily-tip part in bold, and
 * offers two exits: one control closes the activity and the other goes back one fragment.
 * onCreateView checks that every required child view exists before it creates binding, and
 * onViewCreated then wires the clicks and sets the text. The navigation bar and its icon are
 * hidden, and the left bar is a back type.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.language.LanguageStrings as Localization
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.rxkotlin.addTo as disposedBy
import io.reactivex.rxkotlin.subscribeBy

class NrtMoveInSelectDateErrorTipScreen : BaseScreen() {
private lateinit var binding: ToolbarBinding

    companion object {
        fun newInstance(): NrtMoveInSelectDateErrorTipScreen = NrtMoveInSelectDateErrorTipScreen()
    }

    override fun isShowNavBar(): Boolean = false

    override fun isShowBarIcon(): Boolean = false

    override fun leftBarType(): LeftBarType = LeftBarType.Back


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container, because the fragment manager adds the returned view.
        val v = inflater.inflate(R.layout.screen_movein_nrt_select_date_error, container, false)
        // Each required child is looked up in turn; the first one missing is reported by its resource name
        var missingId = 2131362852
        val backButton = ViewBindings.findChildViewById<Button>(v, 2131362852)
        if (backButton != null) {
            missingId = 2131362854
            val closeImage = ViewBindings.findChildViewById<ImageView>(v, 2131362854)
            if (closeImage != null) {
                missingId = 2131362855
                val tipText = ViewBindings.findChildViewById<TextView>(v, 2131362855)
                if (tipText != null) {
                    missingId = 2131362859
                    if (ViewBindings.findChildViewById<ImageView>(v, 2131362859) != null) {
                        missingId = 2131362864
                        if (ViewBindings.findChildViewById<TextView>(v, 2131362864) != null) {
                            // Reached only when all five lookups succeeded; the root must be a
                            // ScrollView or this cast throws.
                            val root = v as ScrollView
                            binding = ToolbarBinding(root, backButton, closeImage, tipText, 25)
                            return root
                        }
                    }
                }
            }
        }
        // missingId still holds the ID of the lookup that returned null, so the exception names
        // the first missing view.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * A click on the binding view cast to ImageView finishes the activity, and a click on the one
     * cast to Button pops the back stack. Both subscriptions go into disposeBag, so they end with
     * the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.d_3 as ImageView).clicks().subscribeBy(onNext = { requireActivity().finish() }).disposedBy(disposeBag)
        (binding.c as Button).clicks().subscribeBy(onNext = { parentFragmentManager.popBackStack() }).disposedBy(disposeBag)
        // English joins the three strings with single spaces, and other languages join them with
        // nothing between. For pieces A, B and C, that gives "A B C" against "ABC".
        val mainText = if (LocaleManager.currentLanguage == "en") {
            Localization.getString(R.string.ereceipt_registration_empty_text_notification) + " " + Localization.getString(
                R.string.movein_nrt_select_date_daily_tip_text,
            ) + " " + Localization.getString(R.string.movein_nrt_select_date_instant_tip_text)
        } else {
            Localization.getString(R.string.ereceipt_registration_empty_text_notification) + Localization.getString(
                R.string.movein_nrt_select_date_daily_tip_text,
            ) + Localization.getString(R.string.movein_nrt_select_date_instant_tip_text)
        }
        val targetText = Localization.getString(R.string.movein_nrt_select_date_daily_tip_text)
        val spannable = SpannableString(mainText)
        // indexOf returns the first occurrence, so the bold span lands on the first copy of the
        // daily tip text in the message. In English with a first string of length 10, the range
        // starts at 11, just after the space.
        val startIndex = mainText.indexOf(targetText)
        if (startIndex >= 0) {
            val endIndex = startIndex + targetText.length
            val boldStyle = StyleSpan(Typeface.BOLD)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from
            // becoming bold.
            spannable.setSpan(
                boldStyle,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        (binding.e as TextView).text = spannable
    }
}
