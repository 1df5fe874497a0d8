/*
 * Shows a full-screen tip for finding either the ID number or the name on an identity card, picked
 * by a display type passed in the arguments. newInstance stores the type, onCreateView reads it
 * and binds four child views, and onViewCreated fills the title, image and bold description for
 * that type and sets the dismiss listeners. onViewCreated relies on onCreateView having already
 * set binding and displayType.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import app.login.callbacks.HkidTipsClickListener
import com.belvavex.clp_revamp.modules.login.screens.HKIDTipsBinding as CompleteProfileBinding

class HKIDTipsScreen : BaseScreen() {

    lateinit var binding: CompleteProfileBinding
    /**
     * Stays empty when the screen has no arguments, and onViewCreated treats that like NAME,
     * because only the exact value ID_NUMBER selects the ID number tips.
     */
    var displayType = ""

    override fun isShowNavBar(): Boolean = false
    override fun isShowBarIcon(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A bundle without this key gives NAME.
        arguments?.let { args ->
            displayType = args.getString("HKID_TIPS_DISPLAY_TYPE","NAME")
        }
        // Bind the required child views; the first missing one is reported by its resource name
        val view = inflater.inflate(2131558499, container, false)
        // missingId holds the ID of the view being looked up, so a null lookup makes the throw
        // below name exactly that view; for example, a missing description view leaves it at the
        // third ID.
        var missingId = 2131362374
        val ivDoneIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
        if (ivDoneIcon != null) {
            missingId = 2131363104
            val ivHkidTips = ViewBindings.findChildViewById<ImageView>(view, 2131363104)
            if (ivHkidTips != null) {
                missingId = 2131363105
                val tvDescription = ViewBindings.findChildViewById<TextView>(view, 2131363105)
                if (tvDescription != null) {
                    // The layout root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    val root = view as LinearLayout
                    // Unlike the earlier lookups, missingId is set only after this one fails,
                    // which reports the same ID.
                    val tvTips = ViewBindings.findChildViewById<TextView>(view, 2131364464)
                    if (tvTips != null) {
                        binding = CompleteProfileBinding(root, ivDoneIcon, ivHkidTips, tvDescription, root, tvTips, 5)
                        return root
                    }
                    missingId = 2131364464
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID into a readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other value, including NAME, the empty default or an unknown string, falls through
        // to the name tips branch.
        if (displayType == "ID_NUMBER"){
            (binding.tvTips as TextView).text = LanguageStrings.get(R.string.how_to_find_id_number_title)
            (binding.ivHkidTips as ImageView).setImageResource(R.drawable.hkid_bg)

            (binding.tvDescription as TextView).text = StyleSheetUtils.textWithBold(requireContext(),LanguageStrings.get(R.string.setup_your_card_hkid_tips_desc_part_1),
                LanguageStrings.get(R.string.setup_your_card_hkid_tips_desc_part_2)
            )

        }else{
            (binding.tvTips as TextView).text = LanguageStrings.get(R.string.hkid_name_tips)
            (binding.ivHkidTips as ImageView).setImageResource(R.drawable.hkid_together)

            (binding.tvDescription as TextView).text = StyleSheetUtils.textWithBold(requireContext(),LanguageStrings.get(R.string.setup_your_card_hkid_tips_desc_1),
                LanguageStrings.get(R.string.setup_your_card_hkid_tips_desc_2)
            )
        }

        (binding.ivDoneIcon as ImageView).setOnClickListener(HkidTipsClickListener(this, 0))
        (binding.llTapAnyWhere as LinearLayout).setOnClickListener(HkidTipsClickListener(this, 1))
        (binding.llTapAnyWhere as LinearLayout).visibility = View.VISIBLE
    }

    companion object {
        /**
         * Puts the type into the arguments, where onCreateView reads it back, including when the
         * fragment is recreated.
         */
        fun newInstance(
            type: String
        ): HKIDTipsScreen = HKIDTipsScreen().apply {
            arguments = Bundle().apply {
                putString("HKID_TIPS_DISPLAY_TYPE", type)
            }
        }
    }
}
