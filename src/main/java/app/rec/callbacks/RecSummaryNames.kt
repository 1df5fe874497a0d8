/*
 * Names the views and outputs RecPurchaseFormSummaryScreen uses, each forwarding to a member of a
 * shared binding, view model or service. The ScreenVariantBinding and ScrollFormBinding names
 * mostly cast to TextView on each read, and a view of another type throws ClassCastException at
 * that read.
 */
package app.rec.callbacks

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.api.UserInfoService2
import app.dashboard.RenewableViewModel
import app.co2.RecSubmitViewModel
import app.ui.binding.FormViewBinding2
import app.ui.binding.ScreenVariantBinding
import app.ui.binding.ScrollFormBinding
import com.belvavex.clp_revamp.modules.fit.models.FITCADetailResponse
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.services.api.Bodys.RecSubmitReq
import io.reactivex.Observable

// Names RecPurchaseFormSummaryScreen and its callbacks use (layout screen_rec_purchase_form_summary).

// The screen (FormViewBinding2 variant 11) and its contact section (variant 4)
val FormViewBinding2.constraintLayout: Any? get() = root
/**
 * Every FormViewBinding2 name returns Any?, so callers must cast it to the binding or view type
 * they expect.
 */
val FormViewBinding2.button: Any? get() = footer
val FormViewBinding2.imageView: Any? get() = action
val FormViewBinding2.contactInformationBinding: Any? get() = input
val FormViewBinding2.paymentInformationBinding: Any? get() = field
val FormViewBinding2.scrollLinearLayout: Any? get() = spinner
val FormViewBinding2.contactInfoLabel2: Any? get() = subtitle
val FormViewBinding2.editLabel: Any? get() = header

// Payment section: label and value of card number, card type, holder and expiry
val ScreenVariantBinding.paymentLabel1: TextView get() = seventhView as TextView
val ScreenVariantBinding.paymentLabel3: TextView get() = fourthView as TextView
val ScreenVariantBinding.paymentInfoLabel4: TextView get() = fifthView as TextView
val ScreenVariantBinding.paymentLabel5: TextView get() = sixthView as TextView
val ScreenVariantBinding.paymentInfoLabel6: TextView get() = firstView as TextView
/**
 * titleView is already a TextView and needs no cast, unlike the other payment names.
 */
val ScreenVariantBinding.paymentLabel7: TextView get() = titleView
val ScreenVariantBinding.paymentInfoLabel8: TextView get() = detailView as TextView
val ScreenVariantBinding.paymentLabel9: TextView get() = secondView as TextView
val ScreenVariantBinding.paymentInfoLabel10: TextView get() = thirdView as TextView
/**
 * editlabel, spelled with a lower-case l, belongs to ScreenVariantBinding. It is separate from the
 * editLabel extensions on FormViewBinding2 and ScrollFormBinding.
 */
val ScreenVariantBinding.editlabel: TextView get() = eighthView as TextView

// Purchase section: labels (scrollViewLabelN) and values (scrollLabelN)
val ScrollFormBinding.scrollViewLabel1: TextView get() = extraProductView as TextView
val ScrollFormBinding.scrollViewLabel2: TextView get() = card30 as TextView
val ScrollFormBinding.panelView: TextView get() = cardInputArea as TextView
val ScrollFormBinding.scrollViewLabel3: TextView get() = regNo
val ScrollFormBinding.scrollLabel2: TextView get() = subHeader1
val ScrollFormBinding.scrollViewLabel4: TextView get() = chkTerms
val ScrollFormBinding.chineseNameView: TextView get() = productImage as TextView
val ScrollFormBinding.scrollViewLabel5: TextView get() = lastInput as TextView
val ScrollFormBinding.scrollLabel4: TextView get() = lastSpinner as TextView
/**
 * This editLabel has the same name as the one on FormViewBinding2. The receiver type decides which
 * one runs.
 */
val ScrollFormBinding.editLabel: TextView get() = subHeader4
val ScrollFormBinding.scrollLabel6: TextView get() = subHeader5
val ScrollFormBinding.scrollViewLabel7: TextView get() = productPrice as TextView
val ScrollFormBinding.scrollLabel8: TextView get() = rdoAnnually
val ScrollFormBinding.scrollViewLabel9: TextView get() = subHeader2
val ScrollFormBinding.scrollLabel14: TextView get() = subHeader3
val ScrollFormBinding.scrollViewLabel11: TextView get() = rdoQty2
val ScrollFormBinding.scrollLabel10: TextView get() = rdoQuantity as TextView
val ScrollFormBinding.scrollLabel12: TextView get() = rdoQty1
val ScrollFormBinding.noOfMontyTitleTv: TextView get() = productDetail as TextView
val ScrollFormBinding.noOfMontyTv: TextView get() = productName as TextView

/**
 * Passes the fragment manager to attach unchanged.
 */
fun LeavePageAlertView.setHostFragmentManager(fragmentManager: FragmentManager) = attach(fragmentManager)
/**
 * The primary action becomes the leave action and the secondary action the stay action. Each
 * receives the Dialog and the clicked View.
 */
fun LeavePageAlertView.setPrimaryAction(action: (Dialog, View) -> Unit) = setLeaveAction(action)
fun LeavePageAlertView.setSecondaryAction(action: (Dialog, View) -> Unit) = setStayAction(action)

val RecSubmitViewModel.Output.submitResponse get() = recSubmitResult
/**
 * submitFailure is the view model's showErrorHandler stream.
 */
val RecSubmitViewModel.Output.submitFailure get() = showErrorHandler

/**
 * Each caDetail emission is cast to FITCADetailResponse.Data. An emission of another type throws
 * inside map and reaches subscribers as onError.
 */
val RenewableViewModel.Output.caDetails: Observable<FITCADetailResponse.Data>
    get() = caDetail.map { it as FITCADetailResponse.Data }

/** The request the summary sends back to the form for editing one section. */
var UserInfoService2.editRequest: RecSubmitReq?
    get() = recSubmitRequest
    set(value) { recSubmitRequest = value }
