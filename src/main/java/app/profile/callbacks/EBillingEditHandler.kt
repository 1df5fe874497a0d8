/*
 * Runs one fixed action on the e-billing edit screen each time it is invoked, with the action
 * chosen by the caseId given at construction. Each branch casts the untyped argument to what it
 * needs, such as an Int count, a TextFieldHolder, a list or a String. It returns Unit, the field
 * text or the screen's caNumber. Case 0 and the fallback branch end by calling
 * updateSubmitEnabled.
 */
package app.profile.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailCheckStatus
import com.belvavex.clp_revamp.modules.profile.models.EBillingEmailModel
import com.belvavex.clp_revamp.modules.profile.screen.EBillingEditScreen
import textfield.TextFieldHolder
import app.profile.isPrimaryEmailEditable

/**
 * Every call on one instance takes the same branch. In the Int, String and TextFieldHolder
 * branches, an argument of another non-null type throws ClassCastException at the cast.
 */
class EBillingEditHandler(private val screen: EBillingEditScreen, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
    when (caseId) {
        0 -> {
            //编辑页，已绑定邮箱数量小于5个，就可以增加一个邮箱，且标题，‘+’按钮可见
            val emailCount = p1 as Int
            // Five is the cap: a count of 4 keeps the add text and icon visible, while 5 or more
            // hides both.
            val isShowAdd = emailCount < 5
            screen.binding.tvAddEmail.visibility = if (isShowAdd) View.VISIBLE else View.GONE
            screen.binding.ivAddEmail.visibility = if (isShowAdd) View.VISIBLE else View.GONE;
            // Each call reveals only the first hidden row in otherEmailLayouts; when none is
            // hidden, nothing changes.
            screen.otherEmailLayouts.find {
                it.visibility == View.GONE
            }?.visibility = View.VISIBLE
            // This branch never hides the divider, so a count of 0 leaves it as it was.
            if (emailCount >= 1) screen.binding.viewDivider.visibility = View.VISIBLE
            screen.updateSubmitEnabled()
            return Unit
        }

        1 -> {
            return screen.caNumber;
        }

        2 -> {
            // Cases 2, 3, 4, 11, 12 and 13 follow one pattern: each clears its own error tip, then
            // returns the field's current text.
            p1 as TextFieldHolder
            screen.binding.tvOtherEmailErrorTipThree.visibility = View.GONE
            return p1.editText.text.toString();
        }

        3 -> {
            p1 as TextFieldHolder
            screen.binding.tvOtherEmailErrorTipFour.visibility = View.GONE
            return p1.editText.text.toString();
        }

        4 -> {
            p1 as TextFieldHolder
            screen.binding.tvOtherEmailErrorTipFive.visibility = View.GONE
            return p1.editText.text.toString();
        }

        5 -> {
            // Only case 5 passes true to trackAddRemoveEmail; cases 6 through 10 each pass false.
            screen.trackAddRemoveEmail(true)
            return Unit
        }

        6 -> {
            screen.trackAddRemoveEmail(false)
            return Unit
        }

        7 -> {
            screen.trackAddRemoveEmail(false)
            return Unit
        }

        8 -> {
            screen.trackAddRemoveEmail(false)
            return Unit
        }

        9 -> {
            screen.trackAddRemoveEmail(false)
            return Unit
        }

        10 -> {
            screen.trackAddRemoveEmail(false)
            return Unit
        }

        11 -> {
            p1 as TextFieldHolder
            screen.binding.tvPrimaryEmailErrorTip.visibility = View.GONE
            return p1.editText.text.toString();
        }

        12 -> {
            p1 as TextFieldHolder
            screen.binding.tvOtherEmailErrorTipOne.visibility = View.GONE
            return p1.editText.text.toString();
        }

        13 -> {
            p1 as TextFieldHolder
            screen.binding.tvOtherEmailErrorTipTwo.visibility = View.GONE
            return p1.editText.text.toString();
        }

        14 -> {
            // Indices map to sections out of order: 0 phone, 1 note, 2 address, 3 name, 4 email.
            // Any index above 4 matches no branch and is skipped, so a list of two shows only
            // sectionTwo and sectionFour.
            val list = p1 as List<String?>
            list.takeIf { it.isNotEmpty() }?.let {
                it.indices.forEach { index ->
                    when (index) {
                        0 -> {
                            screen.binding.sectionTwo.visibility = View.VISIBLE
                            screen.binding.phoneEdit.setText(list[index])
                        }

                        1 -> {
                            screen.binding.sectionFour.visibility = View.VISIBLE
                            screen.binding.noteEdit.setText(list[index])
                        }

                        2 -> {
                            screen.binding.sectionThree.visibility = View.VISIBLE
                            screen.binding.addressEdit.setText(list[index])
                        }

                        3 -> {
                            screen.binding.sectionOne.visibility = View.VISIBLE
                            screen.binding.nameEdit.setText(list[index])
                        }

                        4 -> {
                            screen.binding.footerLayout.visibility = View.VISIBLE
                            screen.binding.emailEdit.setText(list[index])
                        }
                    }
                }
                // This is reached only for a non-empty list; an empty one falls to the run block,
                // which hides the divider.
                screen.binding.viewDivider.visibility = View.VISIBLE //分割线
            } ?: run { screen.binding.viewDivider.visibility = View.GONE } //分割线
            //底部(添加邮箱文本+右侧‘+’)
            val isShowAdd = list.size < 5
            // This counts the whole list, not the rows filled: 3 entries keep the add controls
            // visible, and 5 or more hide them.
            screen.binding.tvAddEmail.visibility = if (isShowAdd) View.VISIBLE else View.GONE
            screen.binding.ivAddEmail.visibility = if (isShowAdd) View.VISIBLE else View.GONE
            return Unit
        }

        15 -> {
            val formError = p1 as String
            // A non-empty string is written into feedbackEdit, which stays editable only when the
            // view model's isPrimaryEmailEditable is true. An empty string re-enables the field
            // and clears it.
            formError.takeIf { it.length > 0 }?.let {
                screen.binding.feedbackEdit.setText(formError)
                screen.binding.feedbackEdit.isEnabled = screen.viewModel.isPrimaryEmailEditable
            } ?: run {
                screen.binding.feedbackEdit.isEnabled = true
                screen.binding.feedbackEdit.text.clear()
            }
            return Unit
        }

        //提示
        16 -> {
            // Shows a tips popup anchored to ivEmailAddress, using the localized string for the
            // given id.
            PopupWindowHelperUtils.showTipsWindows(
                screen.requireActivity(),
                screen.binding.ivEmailAddress,
                LanguageStrings.getString(2131760127)
            )
            return Unit
        }

        else -> {
            // Any caseId outside 0 to 16 reaches here and expects a list of email models.
            val emailModels = p1 as List<EBillingEmailModel>
            for (email in emailModels) {
                // Only SUCCESS entries hide their remove text view; other statuses leave it
                // untouched, and a null view from getRemoveEmailTextView is skipped.
                if (email.takeIf { it.checkStatus == EBillingEmailCheckStatus.SUCCESS } == null) continue
                val position = email.index
                screen.getRemoveEmailTextView(position)?.visibility = View.GONE
            }
            screen.updateSubmitEnabled()
            return Unit
        }
    }}
}
