package com.belvavex.clp_revamp.modules.eeus.screen

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.eeus.models.EEUSApplicationModel
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * screen_eeus_application: the EEUS application form. The page's callbacks know the sections under
 * two sets of names (EeusViewUpdater: form, chart, agreementSection; the page: thirdView, fifthView,
 * secondView); both name the same views.
 */
class EeusAppScreenBinding(
    val rootView: LinearLayout,
    val scrollView: NestedScrollView,
    val remainQuotaText: TextView,
    val anchorViewAppInfo: View,
    val thirdView: EeusApplicationSectionBinding,
    val rebateErrorLayout: LinearLayoutCompat,
    val rebateErrorText: TextView,
    val anchorViewContact: View,
    val fifthView: EeusContactSectionBinding,
    val secondView: EeusTermsSectionBinding,
    val btnNext: Button
) : ViewBinding {
    override fun getRoot(): View = rootView

    val submitButton: Button get() = btnNext
    val form: EeusApplicationSectionBinding get() = thirdView
    val listContainer: EeusApplicationSectionBinding get() = thirdView
    val chart: EeusContactSectionBinding get() = fifthView
    val agreementSection: EeusTermsSectionBinding get() = secondView
    val termsSection: EeusTermsSectionBinding get() = secondView

    companion object {
        fun bind(root: View) = EeusAppScreenBinding(
            root as LinearLayout,
            root.requireViewById(R.id.scrollView),
            root.requireViewById(R.id.remainQuotaText),
            root.requireViewById(R.id.anchorViewAppInfo),
            EeusApplicationSectionBinding(
                root.requireViewById(R.id.spinnerFirst), root.requireViewById(R.id.spinnerSecond),
                root.requireViewById(R.id.spinnerThird), root.requireViewById(R.id.contentContainer),
                root.requireViewById(R.id.contentText), root.requireViewById(R.id.contentDivider),
                root.requireViewById(R.id.switchExempt), root.requireViewById(R.id.selectionLabel),
                root.requireViewById(R.id.selectionCheck), root.requireViewById(R.id.tvAddProduct),
                root.requireViewById(R.id.recyclerView), root.requireViewById(R.id.formMessage),
                root.requireViewById(R.id.llUpload), root.requireViewById(R.id.button),
                root.requireViewById(R.id.list)
            ),
            root.requireViewById(R.id.rebateErrorLayout),
            root.requireViewById(R.id.rebateErrorText),
            root.requireViewById(R.id.anchorViewContact),
            EeusContactSectionBinding(
                root.requireViewById(R.id.optionLabel), root.requireViewById(R.id.optionCheck),
                root.requireViewById(R.id.contactNameEt), root.requireViewById(R.id.firstMessage),
                root.requireViewById(R.id.contactMobileEt), root.requireViewById(R.id.secondMessage),
                root.requireViewById(R.id.contactEmailEt), root.requireViewById(R.id.thirdMessage),
                root.requireViewById(R.id.contactConfirmEmailEt), root.requireViewById(R.id.base),
                root.requireViewById(R.id.spinnerView)
            ),
            EeusTermsSectionBinding(
                root.requireViewById(R.id.tncScrollView), root.requireViewById(R.id.descriptionText),
                root.requireViewById(R.id.cbAgree), root.requireViewById(R.id.checkLabel)
            ),
            root.requireViewById(R.id.btnNext)
        )
    }
}

/**
 * Application information: nature of service (spinnerFirst), purchase yes/no (spinnerSecond),
 * applicant type (spinnerThird) with its note (content*), the exemption switch, the products
 * (selection* marks the section complete, formMessage: no order found) and the uploads.
 */
class EeusApplicationSectionBinding(
    val spinnerFirst: PowerSpinnerView,
    val spinnerSecond: PowerSpinnerView,
    val spinnerThird: PowerSpinnerView,
    val contentContainer: View,
    val contentText: TextView,
    val contentDivider: View,
    val switchExempt: CompoundButton,
    val selectionLabel: TextView,
    val selectionCheck: ImageView,
    val tvAddProduct: TextView,
    val recyclerView: RecyclerView,
    val formMessage: TextView,
    val llUpload: LinearLayout,
    val button: View,
    val list: RecyclerView
) {
    val productList: RecyclerView get() = recyclerView
    val fileList: RecyclerView get() = list
}

/**
 * Contact details; the four messages are the name, mobile, email and confirm-email error tips,
 * option* marks the section complete.
 */
class EeusContactSectionBinding(
    val optionLabel: TextView,
    val optionCheck: ImageView,
    val contactNameEt: android.widget.EditText,
    val firstMessage: TextView,
    val contactMobileEt: android.widget.EditText,
    val secondMessage: TextView,
    val contactEmailEt: android.widget.EditText,
    val thirdMessage: TextView,
    val contactConfirmEmailEt: android.widget.EditText,
    val base: View,
    val spinnerView: PowerSpinnerView
)

/** The terms: their text in a scroll view and the agree check box (enabled once scrolled to the end). */
class EeusTermsSectionBinding(
    val tncScrollView: NestedScrollView,
    val descriptionText: TextView,
    val cbAgree: CheckBox,
    val checkLabel: TextView
) {
    val checkView: View get() = cbAgree
    val nextArrowIcon: CheckBox get() = cbAgree
    val footerButton: TextView get() = checkLabel
    val laterCardView: NestedScrollView get() = tncScrollView
}

// Names the page's callbacks use.
/** The model the "Next" click sends on (EeusViewUpdater kind 8). */
val EeusAppScreen.selectedOption: EEUSApplicationModel? get() = applicationModel

val EeusAppScreen.requestCameraPermissionLauncher get() = permissionLauncher
val EeusAppScreen.pickVisualMediaLauncher get() = pickMediaLauncher
val EeusAppScreen.legacyPhotoPickerLauncher get() = getContentLauncher
val EeusAppScreen.startFileSelectLauncher get() = startActivityLauncher

/** A string resource in the app's current language. */
fun Int.getLocalString(): String = com.belvavex.clp_revamp.language.LanguageStrings.getString(this)

val com.belvavex.clp_revamp.lifecycle.LifeCycleModule.event get() = events

/** The terms text (EeusViewUpdater kind 15). */
val app.billing.flow.TncModel.TncOutput.result get() = tncContent

/** "Home" in the leave-page dialog leaves the form. */
fun com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView.clickHome(action: (android.app.Dialog, View) -> Unit) =
    setLeaveAction(action)

/** "Cancel" stays on the form. */
fun com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView.clickCancel(action: (android.app.Dialog, View) -> Unit) =
    setStayAction(action)
