/*
 * Reacts to a choice in an input-type list by relabelling one text field, setting its hint and
 * storing the chosen type on the screen. The type given at construction picks the section: 0 the
 * primary section, any other value the joint section, each with its own label, field and
 * input-type property. In both sections the field is emptied first. The five index cases then set
 * a label with a trailing asterisk and a hint from matching LanguageStrings entries, and the
 * stored input type equals the index. The submit state is rechecked last, so it sees the new type.
 */
package app.billing.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.screen.AutoPaySetupScreen
import app.billing.binding.AutoPaySetupBinding as CompleteProfileBinding
import app.billing.binding.AutoPaySetupBinding as LayoutVariantBinding

// type 0 updates the primary section, any other value the joint section
class AutoPayTypeHintLambda(
    private val screen: AutoPaySetupScreen,
    private val type: Int
) : Function4<Int, String?, Int, String, Unit> {
    /**
     * The index alone chooses the case; position, label and item are ignored.
     */
    override fun invoke(position: Int, label: String?, index: Int, item: String) {
        when (type) {
            0 -> {
                (screen.binding.primarySection as CompleteProfileBinding).inputView.setText("")
                // Only indexes 0 to 4 match; any other index leaves the label, hint and stored
                // type as they were, though the field is still cleared and submit rechecked.
                when (index) {
                    0 -> {
                        (screen.binding.primarySection as CompleteProfileBinding).labelView.text = LanguageStrings.text(2131760021) + "*"
                        (screen.binding.primarySection as CompleteProfileBinding).inputView.hint = LanguageStrings.text(2131760042)
                        // The stored type equals the index; for example, picking index 2 sets the
                        // third label and hint pair and primaryInputType to 2.
                        screen.primaryInputType = 0
                    }
                    1 -> {
                        (screen.binding.primarySection as CompleteProfileBinding).labelView.text = LanguageStrings.text(2131760025) + "*"
                        (screen.binding.primarySection as CompleteProfileBinding).inputView.hint = LanguageStrings.text(2131760048)
                        screen.primaryInputType = 1
                    }
                    2 -> {
                        (screen.binding.primarySection as CompleteProfileBinding).labelView.text = LanguageStrings.text(2131760023) + "*"
                        (screen.binding.primarySection as CompleteProfileBinding).inputView.hint = LanguageStrings.text(2131760047)
                        screen.primaryInputType = 2
                    }
                    3 -> {
                        (screen.binding.primarySection as CompleteProfileBinding).labelView.text = LanguageStrings.text(2131755815) + "*"
                        (screen.binding.primarySection as CompleteProfileBinding).inputView.hint = LanguageStrings.text(2131755816)
                        screen.primaryInputType = 3
                    }
                    4 -> {
                        (screen.binding.primarySection as CompleteProfileBinding).labelView.text = LanguageStrings.text(2131755820) + "*"
                        (screen.binding.primarySection as CompleteProfileBinding).inputView.hint = LanguageStrings.text(2131755819)
                        screen.primaryInputType = 4
                    }
                }
                // Called after primaryInputType is set, so the recheck reads the new type and the
                // emptied field.
                screen.updateSubmitState()
            }
            else -> {
                (screen.binding.jointSection as LayoutVariantBinding).toggleView.setText("")
                // Same index-to-string mapping as the primary branch; a change to one list of
                // entries has to be made in both to keep the sections alike.
                when (index) {
                    0 -> {
                        (screen.binding.jointSection as LayoutVariantBinding).detailView.text = LanguageStrings.text(2131760021) + "*"
                        (screen.binding.jointSection as LayoutVariantBinding).toggleView.hint = LanguageStrings.text(2131760042)
                        screen.jointInputType = 0
                    }
                    1 -> {
                        (screen.binding.jointSection as LayoutVariantBinding).detailView.text = LanguageStrings.text(2131760025) + "*"
                        (screen.binding.jointSection as LayoutVariantBinding).toggleView.hint = LanguageStrings.text(2131760048)
                        screen.jointInputType = 1
                    }
                    2 -> {
                        (screen.binding.jointSection as LayoutVariantBinding).detailView.text = LanguageStrings.text(2131760023) + "*"
                        (screen.binding.jointSection as LayoutVariantBinding).toggleView.hint = LanguageStrings.text(2131760047)
                        screen.jointInputType = 2
                    }
                    3 -> {
                        (screen.binding.jointSection as LayoutVariantBinding).detailView.text = LanguageStrings.text(2131755815) + "*"
                        (screen.binding.jointSection as LayoutVariantBinding).toggleView.hint = LanguageStrings.text(2131755816)
                        screen.jointInputType = 3
                    }
                    4 -> {
                        (screen.binding.jointSection as LayoutVariantBinding).detailView.text = LanguageStrings.text(2131755820) + "*"
                        (screen.binding.jointSection as LayoutVariantBinding).toggleView.hint = LanguageStrings.text(2131755819)
                        screen.jointInputType = 4
                    }
                }
                // Runs after jointInputType is updated, as in the primary branch.
                screen.updateSubmitState()
            }
        }
    }
}
