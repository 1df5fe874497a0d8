/*
 * Gives the REC purchase form and its summary readable names for generic binding fields,
 * RecSubmitViewModel outputs and UserInfoService2 members. Each name is an extension property or
 * one-line function that forwards to the member it wraps and holds no state of its own.
 * recSubmitRequest reads and writes recPurchaseForm, and purchaseRequest, submitReq and
 * editRequest all go through it, so every one of them sees the same stored request.
 */
package app.rec.callbacks

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import app.api.UserInfoService2
import app.co2.RecSubmitViewModel
import app.ui.binding.ProductFormBinding
import app.ui.binding.SixVariantBinding
import app.ui.binding.ToolbarBinding
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.rec.models.DataModel
import com.belvavex.clp_revamp.modules.rec.models.RECCAModel
import com.belvavex.clp_revamp.modules.services.api.Bodys.RecSubmitReq
import com.skydoves.powerspinner.PowerSpinnerView
import io.reactivex.Observable

// Names the REC purchase form, its summary and their callbacks use for the shared bindings,
// RecSubmitViewModel and UserInfoService2.

// Purchase section (ProductFormBinding of the form)
val ProductFormBinding.accountNumberErrorTv: TextView get() = firstText
val ProductFormBinding.actionIcon: ImageView get() = firstIcon
val ProductFormBinding.actionView: TextView get() = secondText
val ProductFormBinding.caNoView: TextView get() = thirdText
val ProductFormBinding.helperView: TextView get() = fourthText
val ProductFormBinding.optionGroup: RadioGroup get() = firstRadioGroup
val ProductFormBinding.optionOne: RadioButton get() = firstRadio
val ProductFormBinding.enableSwitch: Switch get() = toggleSwitch
val ProductFormBinding.noteView: TextView get() = fifthText
val ProductFormBinding.optionTwo: RadioButton get() = secondRadio
val ProductFormBinding.optionThree: RadioButton get() = thirdRadio
val ProductFormBinding.priceView: TextView get() = sixthText
val ProductFormBinding.noOfMonthTitleTv: TextView get() = seventhText
val ProductFormBinding.optionFour: RadioButton get() = fourthRadio
val ProductFormBinding.projectNoView: ClpProjectNoTextView get() = projectNoText
val ProductFormBinding.purchaseQuantityErrorTv: TextView get() = eighthText
/**
 * statusView and purchaseQuantityErrorTv are both eighthText, so a write through one shows through
 * the other. The same holds for hintView and purchaseQuantityTitleTv (ninthText), tipTitleView and
 * subtitleView (twelfthText), and categoryView and termsOfPurchaseErrorTv (thirteenthText).
 */
val ProductFormBinding.statusView: TextView get() = eighthText
val ProductFormBinding.purchaseQuantityTitleTv: TextView get() = ninthText
val ProductFormBinding.hintView: TextView get() = ninthText
/**
 * typeGroup returns the divider view and is typed only as View.
 */
val ProductFormBinding.typeGroup: View get() = divider
val ProductFormBinding.purchaseStepLabel: TextView get() = tenthText
val ProductFormBinding.spinnerAccountNumber: PowerSpinnerView get() = firstSpinner
val ProductFormBinding.spinnerMonth: PowerSpinnerView get() = secondSpinner
val ProductFormBinding.remarkView: TextView get() = eleventhText
val ProductFormBinding.purchaseTypeGroup: RadioGroup get() = secondRadioGroup
val ProductFormBinding.subtitleView: TextView get() = twelfthText
val ProductFormBinding.tipTitleView: TextView get() = twelfthText
val ProductFormBinding.termsOfPurchaseErrorTv: TextView get() = thirteenthText
val ProductFormBinding.categoryView: TextView get() = thirteenthText
val ProductFormBinding.typeView: TextView get() = fourteenthText
val ProductFormBinding.iconView: ImageView get() = secondIcon

// Contact and card sections (SixVariantBinding): the card section keeps card number, holder and
// expiry in the fields the contact section keeps name, confirm email and email in.
val SixVariantBinding.nameInput: View get() = inputG
val SixVariantBinding.confirmEmailInput: View get() = inputD
val SixVariantBinding.emailInput: View get() = inputP
/**
 * inputW is cast to View on every read. The other three inputs are returned without a cast.
 */
val SixVariantBinding.mobileInput: View get() = inputW as View

// Header of the form
val ToolbarBinding.minAmountText: TextView get() = firstView as TextView
/**
 * thirdView needs no cast, while minAmountText casts firstView to TextView on each read.
 */
val ToolbarBinding.separator: View get() = thirdView

/**
 * setup and refresh both call create, so the two names do the same thing.
 */
fun LeavePageAlertView.setup() = create()
fun LeavePageAlertView.refresh() = create()
/**
 * The cancel action is registered as the alert's dismiss listener and receives the Dialog and the
 * View.
 */
fun LeavePageAlertView.setCancelAction(action: (Dialog, View) -> Unit) = setDismissListener(action)

/**
 * Both checks forward to RecSubmitViewModel's static functions and ignore the receiver, so any
 * instance gives the same answer for the same req.
 */
fun RecSubmitViewModel.isAddressComplete(req: RecSubmitReq?) = RecSubmitViewModel.isAddressComplete(req)
fun RecSubmitViewModel.isProjectDetailsComplete(req: RecSubmitReq?) = RecSubmitViewModel.isProjectDetailsComplete(req)

/**
 * Each emitted collection is copied into a new list. The cast is unchecked, so an element of
 * another type fails only when it is read as RECCAModel.
 */
@Suppress("UNCHECKED_CAST")
val RecSubmitViewModel.Output.caList: Observable<List<RECCAModel>> get() = recCaList.map { it.toList() as List<RECCAModel> }
val RecSubmitViewModel.Output.loadingStates get() = recConfiguration
val RecSubmitViewModel.Output.frequencyChanges get() = recAemModel
val RecSubmitViewModel.Output.paymentChanges get() = calculateCo2
val RecSubmitViewModel.Output.expiryChanges get() = showNoOfMonthErrorTv
/**
 * amountChanges and relay return the same showTermsOfPurchaseErrorTv stream, so their subscribers
 * get the same emissions.
 */
val RecSubmitViewModel.Output.amountChanges get() = showTermsOfPurchaseErrorTv
val RecSubmitViewModel.Output.relay get() = showTermsOfPurchaseErrorTv

// The request of the purchase in progress: the form stores it for the summary and restores it
// when the summary sends the user back to edit a section.
var UserInfoService2.recSubmitRequest: RecSubmitReq?
    get() = recPurchaseForm as? RecSubmitReq
    set(value) { recPurchaseForm = value }
/**
 * If recPurchaseForm holds anything other than a RecSubmitReq, the as? cast in recSubmitRequest
 * gives null. This property and submitReq then read null as well.
 */
var UserInfoService2.purchaseRequest: RecSubmitReq?
    get() = recSubmitRequest
    set(value) { recSubmitRequest = value }
/**
 * submitReq is a read-only view of the same stored request.
 */
val UserInfoService2.submitReq: RecSubmitReq? get() = recSubmitRequest
val UserInfoService2.dataModel: DataModel? get() = analytics
fun UserInfoService2.isNrt() = isNrtTrade()
fun UserInfoService2.isBusiness() = isBusinessUser()
fun String.isEmail() = com.belvavex.clp_revamp.modules.common.utils.isEmail(this)
