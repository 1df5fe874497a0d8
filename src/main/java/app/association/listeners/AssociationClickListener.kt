/*
 * Handles taps on the association screen. With n 0 it shows a tip popup anchored to the prompt
 * icon. Any other n checks the typed account number, then either asks the view model to add the
 * association or shows an error in errorTv. It depends on the input and isSubmitting values that
 * AssociationTextWatcher keeps on the screen.
 */
package app.association.listeners

import android.view.View
import app.events.AccountAssociationEvent as ClickEvent
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.discover.screens.AssociationScreen
import analytics.event.Tracking

class AssociationClickListener(val screen: AssociationScreen, val n: Int) :
    View.OnClickListener {
  override fun onClick(v: View?) {
    when (n) {
      0 -> {
        PopupWindowHelperUtils.showTipsWindows(
            screen.requireActivity(),
            screen.binding.promptIv,
            LanguageStrings[2131755153])
      }
      else -> {
        val accountNumber = screen.accountNumberInput
        // isSubmitting is true only when the watcher last saw non-empty text, so an empty field
        // shows the empty-input error and returns before any tracking.
        if (!screen.isSubmitting || accountNumber == null) {
          screen.binding.errorTv.text =
              LanguageStrings[2131755155]
          screen.binding.errorTv.visibility = View.VISIBLE

          return
        }

        Tracking.track(
            ClickEvent(
                "submit_associated_account",
                "mmo1Ig",
                "Next",
                "ESUSaJ",
                "account_association_landing"))

        val caList = screen.repository.profileData?.caList ?: listOf()
        var canBeAssociate = true
        var type = ""
        // The loop stops at the first CA equal to the input, so type then holds that item's type,
        // which picks the duplicate error text.
        for (item in caList) {
          val currentNum = item.ca
          type = item.type
          if (currentNum == accountNumber) {
            canBeAssociate = false
            break
          }
        }

        if (canBeAssociate) {
          screen.viewModel.associateAccount("ASSOCIATION_TYPE_ADD", accountNumber, screen.disposeBag)
          screen.binding.errorTv.visibility = View.GONE
        } else {
          screen.binding.errorTv.visibility = View.VISIBLE
          when (type) {
            "ca" ->
                screen.binding.errorTv.text =
                    LanguageStrings[2131755154]
            "associateCA" ->
                screen.binding.errorTv.text =
                    LanguageStrings[2131757448]
          }
        }
      }
    }
  }
}
