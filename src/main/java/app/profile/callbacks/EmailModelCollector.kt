/*
 * Builds the e-billing emails to submit, paired with the screen's entrance type, from the latest
 * validator results and the visible input fields. It first walks those results and updates the
 * remove text view under each row whose check is FAILED or SAME. Only if every result passed does
 * it read feedbackEdit and each visible section's field into models with fixed indices 0 to 5.
 * Otherwise it returns an empty list.
 */
package app.profile.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen
import kotlin.Pair
import app.profile.emailValidator

class EmailModelCollector(private val screen: EBillingEditScreen) : (Unit) -> Pair<ArrayList<EBillingEmailModel>, EBillingEntranceType> {
    override fun invoke(p1: Unit): Pair<ArrayList<EBillingEmailModel>, EBillingEntranceType> {
        // A null result set skips the display pass and leaves the returned list empty.
        val emailStatusLiveData = screen
                .viewModel.emailValidator.resultStore.latestResults.get()
        // Emails are only collected when there are check results and none of them failed or is a duplicate
        val isEditEnabled = if (emailStatusLiveData != null) {
            emailStatusLiveData.forEach { status ->
                status.takeIf { it.checkStatus == EBillingEmailCheckStatus.FAILED || it.checkStatus == EBillingEmailCheckStatus.SAME }
                        ?.let {
                            val position = status.index
                            // The view is made visible first; the two checks below then set its
                            // final text and visibility.
                            screen.getRemoveEmailTextView(position)?.visibility = View.VISIBLE

                            // FAILED gets the failure message, while a SAME result is hidden here
                            // and may be shown again below.
                            if (status.checkStatus == EBillingEmailCheckStatus.FAILED) {
                                screen.getRemoveEmailTextView(position)?.text =
                                        LanguageStrings.getString(2131760126)
                            } else {
                                screen.getRemoveEmailTextView(position)?.visibility = View.GONE
                            }

                            if (status.checkStatus == EBillingEmailCheckStatus.SAME) {
                                // Position 0 never shows the SAME message, while any other
                                // position does.
                                if (position == 0) {
                                    screen.getRemoveEmailTextView(position)?.visibility = View.GONE
                                } else {
                                    screen.getRemoveEmailTextView(position)?.text =
                                            LanguageStrings.getString(2131757935)
                                    screen.getRemoveEmailTextView(position)?.visibility = View.VISIBLE
                                }
                            }
                        }
            }
            // This is true only when no result is FAILED or SAME, so an empty result list also
            // passes.
            emailStatusLiveData.none { it.checkStatus == EBillingEmailCheckStatus.FAILED || it.checkStatus == EBillingEmailCheckStatus.SAME }
        } else {
            false
        }

        val emailModels = ArrayList<EBillingEmailModel>()

        if (isEditEnabled) {
            var data = screen.binding.feedbackEdit.text.toString()
            // feedbackEdit always becomes index 0, even when its text is empty.
            emailModels.add(EBillingEmailModel(0, data))

             // Each section adds its field only while visible, with fixed indices: phoneEdit 1,
             // noteEdit 2, addressEdit 3, nameEdit 4, emailEdit 5. For example, with only
             // sectionTwo and sectionOne visible, the list holds indices 0, 1 and 4.
             emailModels.takeIf { screen.binding.sectionTwo.visibility == View.VISIBLE }
                    ?.let {
                        data = screen.binding.phoneEdit.text.toString()
                        it.add(EBillingEmailModel(1, data))
                    }

            emailModels.takeIf { screen.binding.sectionFour.visibility == View.VISIBLE }
                    ?.let {
                        data = screen.binding.noteEdit.text.toString()
                        it.add(EBillingEmailModel(2, data))
                    }

            emailModels.takeIf { screen.binding.sectionThree.visibility == View.VISIBLE }
                    ?.let {
                        data = screen.binding.addressEdit.text.toString()
                        it.add(EBillingEmailModel(3, data))
                    }

            emailModels.takeIf { screen.binding.sectionOne.visibility == View.VISIBLE }
                    ?.let {
                        data = screen.binding.nameEdit.text.toString()
                        it.add(EBillingEmailModel(4, data))
                    }

            emailModels.takeIf { screen.binding.footerLayout.visibility == View.VISIBLE }
                    ?.let {
                        data = screen.binding.emailEdit.text.toString()
                        it.add(EBillingEmailModel(5, data))
                    }
        }

        // The entrance type is returned even when the list is empty.
        return Pair(emailModels, screen.entranceType)
    }
}
