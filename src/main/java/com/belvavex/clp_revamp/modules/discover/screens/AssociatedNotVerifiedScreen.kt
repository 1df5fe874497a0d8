/*
 * Shows a status page for an account association that is not verified. newInstance stores a tag,
 * onCreate reads it, and onCreateView inflates the layout, checks six required children and builds
 * the binding. onViewCreated sets the close and notifications handlers first, then fills the
 * title, subtitle and button text for the two known tags. Any other tag pops the screen.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.association.listeners.NotVerifiedClickListener
import app.ui.binding.AssociatedNotVerifiedBinding
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.navigation.LeftBarType

class AssociatedNotVerifiedScreen: BaseScreen() {

    private lateinit var binding:AssociatedNotVerifiedBinding
    /**
     * Empty when there are no arguments, the key is absent or the stored value is null.
     */
    private var verifiedTag: String = ""

    override fun isShowBarIcon(): Boolean {
        return false
    }
    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // orEmpty turns the null from newInstance(null) into "", which later falls through to
            // router.pop.
            verifiedTag = it.getString("ASSOCIATION_VERIFIED_TAG").orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558739, container, false)
        // id of the first required child that is missing
        var missingId = 2131362061
        // Each child that is found moves missingId to the next id, so the exception names the
        // first absent child.
        val statusCta = ViewBindings.findChildViewById<Button>(view, 2131362061)
        if (statusCta != null) {
            missingId = 2131362068
            val notificationsCta = ViewBindings.findChildViewById<TextView>(view, 2131362068)
            if (notificationsCta != null) {
                missingId = 2131362374
                val closeIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362374)
                if (closeIcon != null) {
                    missingId = 2131362863
                    // This child only has to exist; it is not kept in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362863) != null) {
                        missingId = 2131364212
                        val statusSubtitle = ViewBindings.findChildViewById<TextView>(view, 2131364212)
                        if (statusSubtitle != null) {
                            missingId = 2131364464
                            val statusTitle = ViewBindings.findChildViewById<TextView>(view, 2131364464)
                            if (statusTitle != null) {
                                // The cast requires the inflated root to be a LinearLayout.
                                val root = view as LinearLayout
                                binding = AssociatedNotVerifiedBinding(root, statusCta, notificationsCta, closeIcon, statusSubtitle, statusTitle, 9)
                                return root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        fun newInstance(verifiedTag: String?):AssociatedNotVerifiedScreen{
            return AssociatedNotVerifiedScreen().apply {
                arguments = Bundle().apply {
                    // putString accepts null, and onCreate maps that back to an empty tag.
                    putString("ASSOCIATION_VERIFIED_TAG",verifiedTag)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each NotVerifiedClickListener gets its own int: 0 for close, 1 for notifications, and 2
        // or 3 for the status button depending on the tag.
        binding.closeIcon.setOnClickListener(
            NotVerifiedClickListener(this,0)
        )
        binding.notificationsCta.setOnClickListener(
            NotVerifiedClickListener(this,1)
        )
        // Exact, case-sensitive comparison; "unverified" would fall through to router.pop.
        if (verifiedTag == "Unverified") {
            binding.statusTitle.text =
                LanguageStrings.getString(2131755100)
            binding.statusSubtitle.text =
                LanguageStrings.getString(2131755099)
            // Here the listener is set before the text, and in the UnderReview branch after it;
            // both end in the same state.
            binding.statusCta.setOnClickListener(
                NotVerifiedClickListener(this,2)
            )
            binding.statusCta.text =
                LanguageStrings.getString(2131755097)
        } else if (verifiedTag == "UnderReview") {
            binding.statusTitle.text =
                LanguageStrings.getString(2131755104)
            binding.statusSubtitle.text =
                LanguageStrings.getString(2131755103)
            binding.statusCta.text =
                LanguageStrings.getString(2131755101)
            binding.statusCta.setOnClickListener(
                NotVerifiedClickListener(this,3)
            )
        }else {
            // Runs for any other tag, including an empty one, after the close and notifications
            // listeners are already set.
            router.pop()
        }
    }
}
