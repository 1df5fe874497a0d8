/*
 * One click listener serves several refund-screen controls, and the constructor's type picks the
 * behaviour: a tips popup anchored to a hint icon, the EFT consent checkbox, adding a document, or
 * switching the address into edit mode. Each branch reads state held on the screen, such as the
 * move-in request, the uploaded files and the view binding. Most branches then log an analytics
 * event chosen by the move flow type. Any type without its own branch falls to the else case,
 * which shows one more tips popup.
 */
package app.moveout.refund

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Toast
import app.moveout.refund.AddressFormFocusTask as ScreenTaskLambda
import app.moveout.refund.ScreenActionLambda as MobileNumberLoginHandler
import analytics.Analytics
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.login.components.UploadFileAlertView
import com.belvavex.clp_revamp.modules.moveout.screens.RefundNewScreen

class RefundClickListener(val screen: RefundNewScreen, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            // Shows the account holder tip. A flow type that is null, or is neither flow value,
            // logs no event.
            0 -> {
                //refund account holder tips
                val moveRequestModel = screen.userInfoServiceV2.moveInRequest;
                PopupWindowHelperUtils.showTipsWindows(
                    screen.requireActivity(),
                    screen.requireBinding().refundContent.hintText.header as ImageView,
                    LanguageStrings.getString(2131758631)
                )
                if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE") {
                    Analytics.logEvent("A7769Z")
                } else if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_MOVE_OUT") {
                    Analytics.logEvent("7L58IP")
                }
            }
            1 -> {
                val moveRequestModel = screen.userInfoServiceV2.moveInRequest;
                //refund account number tips
                PopupWindowHelperUtils.showTipsWindows(
                    screen.requireActivity(),
                    screen.requireBinding().refundContent.hintText.footer as ImageView,
                    LanguageStrings.getString(2131758630)
                )
                if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE") {
                    Analytics.logEvent("M8CQVO")
                } else if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_MOVE_OUT") {
                    Analytics.logEvent("6OYTI6")
                }
            }
            2 -> {
                //点击EFT 协议
                screen.eftConsentChecked = (screen.requireBinding().refundContent.primaryButton as CheckBox).isChecked;
                screen.refundFormData.setMoveOutRefundEftConsentCb(screen.eftConsentChecked)
                val moveRequestModel = screen.userInfoServiceV2.moveInRequest;
                screen.validateForm();
                if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE") {
                    Analytics.logEvent(
                        "682K4P", inputValue = if (screen.eftConsentChecked) "checked" else "unchecked"
                    )
                } else if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_MOVE_OUT") {
                    Analytics.logEvent(
                        "SCZB14", inputValue = if (screen.eftConsentChecked) "checked" else "unchecked"
                    )
                }
            }
            3 -> {
                val moveRequestModel = screen.userInfoServiceV2.moveInRequest;

                //添加文档
                if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_HOME_MOVE") {
                    Analytics.logEvent("YDUPMU")
                } else if (moveRequestModel.moveFlowType ?: "" == "MOVE_FLOW_MOVE_OUT") {
                    Analytics.logEvent("YDUPMU")

                }
                // Five uploaded files is the limit. With five or more, a toast is shown and the
                // picker is not opened; with four, the picker still opens and a fifth file can be
                // added.
                if (screen.userInfoServiceV2.uploadedFiles.size >= 5) {
                    Toast.makeText(
                        screen.requireActivity(),
                        LanguageStrings.getString(2131760277),
                        Toast.LENGTH_SHORT
                    ).show();
                } else {
                    val f = UploadFileAlertView()
                    // The fragment manager is assigned through UploadFileAlertView itself rather
                    // than the new instance. It must be set before build and show.
                    UploadFileAlertView.fragmentManager =
                        screen.requireActivity().supportFragmentManager;
                    // Each picker option gets a MobileNumberLoginHandler bound to this screen:
                    // type 3 for take photo, 4 for choose photo and 5 for choose file.
                    f.setTakePhotoAction(MobileNumberLoginHandler(screen, 3))
                    f.setChoosePhotoAction(MobileNumberLoginHandler(screen, 4))
                    f.setChooseFileAction(MobileNumberLoginHandler(screen, 5))
                    f.build()
                    f.show()
                }

            }
            4 -> {
                //edit
                screen.userInfoServiceV2.addressConfirmed = false;
                screen.addressEditMode = "edit"
                screen.accountEditMode = "edit"
                screen.requireBinding().addressEditBinding.rootView.setVisibility(View.VISIBLE);
                screen.requireBinding().refundContent.leadingIcon.footerView.setVisibility(View.GONE);
                screen.postAction(ScreenTaskLambda(screen, 2))
                screen.requireBinding().submitButton.setEnabled(false)
                screen.updateEditViews();

            }
            else -> {
                // Any other type shows the tip anchored to the panel view.
                PopupWindowHelperUtils.showTipsWindows(
                    screen.requireActivity(),
                    screen.requireBinding().refundContent.leadingIcon.panelView as ImageView,
                    LanguageStrings.getString(2131758609)
                )
            }
        }

    }

}
