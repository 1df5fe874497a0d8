/*
 * Shows a read-only summary of a purchase form before it is submitted. onCreateView inflates the
 * layout, looks up every required child view and groups them into a root FormViewBinding2 that
 * holds three section bindings: contact, payment and scroll. onViewCreated then fills the captions
 * from the first content items of the injected UserInfoService2 model and the values from its
 * pending RecSubmitReq. It starts a CA details load, subscribes to view-model output streams that
 * are tied to disposeBag, and attaches click handlers. binding is set only in onCreateView, so
 * onViewCreated must run after it.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import app.profile.callbacks.ScreenActionLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FormViewBinding2
import app.ui.binding.ScreenVariantBinding
import app.ui.binding.ScrollFormBinding
import app.rec.callbacks.DialogActionHandler
import app.rec.callbacks.SubmitResponseHandler
import app.rec.callbacks.SummaryCaDetailsBinder
import app.rec.callbacks.SummaryClickListener
import app.rec.callbacks.SummaryDismissDialogAction
import app.rec.callbacks.*
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.coverCardNumber
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.orZero
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import com.belvavex.clp_revamp.modules.rec.models.HallOfFameItems
import com.belvavex.clp_revamp.modules.rec.models.PurchaseFormItems
import com.belvavex.clp_revamp.modules.services.api.Bodys.RecSubmitReq
import app.profile.SwitchConsumer
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.co2.RecSubmitViewModel
import app.dashboard.RenewableViewModel
import app.rx.disposeWith
import app.api.UserInfoService2

/**
 * The screen reads all of its data from injected objects, not from fragment arguments, which is
 * why the create factory takes no parameters.
 */
class RecPurchaseFormSummaryScreen : BaseScreen() {
    /**
     * This is assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FormViewBinding2
    private val errorHandler: ClpErrorHandler by inject()
    val receiptViewModel: RecSubmitViewModel by inject()
    private val paymentViewModel: RenewableViewModel by inject()
    val recFormViewModel: UserInfoService2 by inject()

    /**
     * This field, hallOfFameItems and submitRequest are filled in onViewCreated. Each stays null
     * when its source is absent, and code that reads them must allow for that.
     */
    private var purchaseFormItems: PurchaseFormItems? = null
    private var hallOfFameItems: HallOfFameItems? = null
    var submitRequest : RecSubmitReq? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the inflated tree is only returned here and the fragment
        // framework adds it to the container.
        val view = inflater.inflate(2131558876, container, false)
        // The result is discarded, but the lookup still makes inflation fail fast when this view
        // is absent from the layout.
        requireChild<ImageView>(view, 2131362058)
        val constraintLayout = requireChild<ConstraintLayout>(view, 2131362066)
        val button = requireChild<Button>(view, 2131362223)
        val imageView = requireChild<ImageView>(view, 2131362374)
        val contactView = requireChild<View>(view, 2131362548)
        // The contact section uses the same binding class as the whole screen, so its views sit in the same fields.
        val contactSection = FormViewBinding2(
            contactView as LinearLayout,
            requireChild<TextView>(contactView, 2131362463),
            requireChild<TextView>(contactView, 2131362464),
            requireChild<TextView>(contactView, 2131362546),
            requireChild<TextView>(contactView, 2131362801),
            requireChild<TextView>(contactView, 2131362802),
            requireChild<TextView>(contactView, 2131363518),
            requireChild<TextView>(contactView, 2131363519),
            requireChild<TextView>(contactView, 2131363947),
            4
        )
        // This lookup is kept only for its check that the view exists.
        requireChild<FrameLayout>(view, 2131362956)
        val textView = requireChild<TextView>(view, 2131363756)
        val paymentView = requireChild<View>(view, 2131363797)
        // The payment section binding is built from the section's LinearLayout plus ten text
        // views, passed in the order the constructor expects.
        val paymentSection = ScreenVariantBinding(
            paymentView as LinearLayout,
            requireChild<TextView>(paymentView, 2131362293),
            requireChild<TextView>(paymentView, 2131362294),
            requireChild<TextView>(paymentView, 2131362297),
            requireChild<TextView>(paymentView, 2131362298),
            requireChild<TextView>(paymentView, 2131362528),
            requireChild<TextView>(paymentView, 2131362529),
            requireChild<TextView>(paymentView, 2131362901),
            requireChild<TextView>(paymentView, 2131362902),
            requireChild<TextView>(paymentView, 2131363793),
            requireChild<TextView>(paymentView, 2131363951)
        )
        val scrollView = requireChild<View>(view, 2131364008)
        // The scroll section binding takes twenty text views. Their order decides which binding
        // field each view ends up in, so reordering the arguments would swap labels on screen.
        val scrollSection = ScrollFormBinding(
            scrollView as LinearLayout,
            requireChild<TextView>(scrollView, 2131361876),
            requireChild<TextView>(scrollView, 2131361877),
            requireChild<TextView>(scrollView, 2131362316),
            requireChild<TextView>(scrollView, 2131362317),
            requireChild<TextView>(scrollView, 2131362423),
            requireChild<TextView>(scrollView, 2131362424),
            requireChild<TextView>(scrollView, 2131362551),
            requireChild<TextView>(scrollView, 2131362552),
            requireChild<TextView>(scrollView, 2131362553),
            requireChild<TextView>(scrollView, 2131362554),
            requireChild<TextView>(scrollView, 2131363641),
            requireChild<TextView>(scrollView, 2131363642),
            requireChild<TextView>(scrollView, 2131363910),
            requireChild<TextView>(scrollView, 2131363911),
            requireChild<TextView>(scrollView, 2131363950),
            requireChild<TextView>(scrollView, 2131364007),
            requireChild<TextView>(scrollView, 2131364409),
            requireChild<TextView>(scrollView, 2131364410),
            requireChild<TextView>(scrollView, 2131364518),
            requireChild<TextView>(scrollView, 2131364519)
        )
        val bottomTextView = requireChild<TextView>(view, 2131364331)
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        // The root binding joins the top-level views with the three section bindings. Every later
        // access in onViewCreated goes through this object.
        binding = FormViewBinding2(
            root, constraintLayout, button, imageView, contactSection,
            textView, paymentSection, scrollSection, bottomTextView
        )
        return root
    }

    // Looks up a required child view and fails with the missing view's resource name, as generated view bindings do.
    private fun <T : View> requireChild(parent: View, id: Int): T =
        ViewBindings.findChildViewById<T>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

    /**
     * Labels are filled in two passes: first the captions from the content items, then the values
     * from submitRequest, where the card number passes through coverCardNumber. At the end, six
     * views each get a SummaryClickListener that holds this screen and a distinct index from 0 to
     * 5.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first item of each list is used. A null model or a null or empty list leaves
        // the field null.
        purchaseFormItems = recFormViewModel.dataModel?.purchaseFormModelList?.items?.firstOrNull()
        hallOfFameItems = recFormViewModel.dataModel?.hallOfFameAndOtherModelList?.items?.firstOrNull()

        // When no purchase form item exists, every caption in this block keeps the text it got
        // from the layout.
        purchaseFormItems?.also { purchaseFormItems ->
            (binding.title as TextView).text = purchaseFormItems.purchaseFormTitle

            ((binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel1 as TextView).text = purchaseFormItems.purchaseInformationSummary
            (binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel3.text = purchaseFormItems.accountNumber
            (binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel5.text = purchaseFormItems.termsOfPurchase
            ((binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel7 as TextView).text = purchaseFormItems.purchaseQuantity
            (binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel9.text = purchaseFormItems.certificateLanguage
            (binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel11.text = purchaseFormItems.purchaseRelatedInformation
            ((binding.scrollLinearLayout as ScrollFormBinding).noOfMontyTitleTv as TextView).text = purchaseFormItems.noOfMonth

            // paymentInformationBinding
            ((binding.paymentInformationBinding as ScreenVariantBinding).paymentLabel1 as TextView).text = purchaseFormItems.paymentMethod
            ((binding.paymentInformationBinding as ScreenVariantBinding).paymentLabel3 as TextView).text = purchaseFormItems.cardNumber
            ((binding.paymentInformationBinding as ScreenVariantBinding).paymentLabel5 as TextView).text = purchaseFormItems.creditCardType
            (binding.paymentInformationBinding as ScreenVariantBinding).paymentLabel7.text = purchaseFormItems.cardHolderName
            ((binding.paymentInformationBinding as ScreenVariantBinding).paymentLabel9 as TextView).text = purchaseFormItems.expiryDate

            // contactInformationBinding
            ((binding.contactInformationBinding as FormViewBinding2).scrollLinearLayout as TextView).text = purchaseFormItems.customerInformation
            ((binding.contactInformationBinding as FormViewBinding2).title as TextView).text = purchaseFormItems.contactPerson
            ((binding.contactInformationBinding as FormViewBinding2).button as TextView).text = purchaseFormItems.emailAddress
            ((binding.contactInformationBinding as FormViewBinding2).contactInformationBinding as TextView).text = purchaseFormItems.mobilePhone
        }

        // The same recEdit text is used for all three section edit labels. The English and Chinese
        // customer-name captions also come from this item.
        hallOfFameItems?.let { hallOfFameItems ->
            ((binding.paymentInformationBinding as ScreenVariantBinding).editlabel as TextView).text = hallOfFameItems.recEdit
            ((binding.contactInformationBinding as FormViewBinding2).editLabel as TextView).text = hallOfFameItems.recEdit
            (binding.scrollLinearLayout as ScrollFormBinding).editLabel.text = hallOfFameItems.recEdit
            (binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel2.text = hallOfFameItems.customerNameEn
            ((binding.scrollLinearLayout as ScrollFormBinding).scrollViewLabel4 as TextView).text = hallOfFameItems.customerNameZh
        }

        // If this is null, every later submitRequest?. read yields null. The text values built
        // with toString then show the literal string "null".
        submitRequest = recFormViewModel.submitReq
        // The CA details load only starts when caNo is non-null and non-empty. For example, caNo
        // "" skips the request.
        submitRequest?.caNo?.let {
            if (it.isNotEmpty()) {
                paymentViewModel.loadCaDetails(submitRequest?.caNo ?: "", disposeBag)
            }
        }

        // Each caDetails emission is handed to SummaryCaDetailsBinder with this screen. The
        // subscription is disposed together with disposeBag.
        paymentViewModel.output.caDetails
            .subscribeBy(onNext = SummaryCaDetailsBinder(this))
            .disposeWith(disposeBag)

        // Submit responses go to SubmitResponseHandler, wrapped in a SwitchConsumer built with the
        // value 10. The subscription ends with disposeBag.
        receiptViewModel.output.submitResponse
            .subscribe(SwitchConsumer(SubmitResponseHandler(this), 10))
            .disposeWith(disposeBag)

        // Submit failures go through SwitchConsumer with a ScreenActionLambda. It is built from
        // this screen and 15, and the consumer from 11.
        receiptViewModel.output.submitFailure
            .subscribe(SwitchConsumer(ScreenActionLambda(this, 15), 11))
            .disposeWith(disposeBag)

        (binding.scrollLinearLayout as ScrollFormBinding).scrollLabel2.setText(submitRequest?.caNo)

        // Only the exact values "onetime" and "monthly" set this label. Any other value, or a null
        // request, leaves the layout text in place.
        if (submitRequest?.purchaseType == "onetime") {
            ((binding.scrollLinearLayout as ScrollFormBinding).scrollLabel4 as TextView).text = LanguageStrings.getString(2131759820)
        } else if (submitRequest?.purchaseType == "monthly") {
            ((binding.scrollLinearLayout as ScrollFormBinding).scrollLabel4 as TextView).text = LanguageStrings.getString(2131759816)
        }

        // The month row appears only for a positive value. For example, 3 shows both views with
        // the text "3", while null or 0 hides both with GONE, which also frees their space.
        if (submitRequest?.selectedMonthValue != null && submitRequest?.selectedMonthValue.orZero() > 0) {
            ((binding.scrollLinearLayout as ScrollFormBinding).noOfMontyTitleTv as TextView).visibility = View.VISIBLE
            ((binding.scrollLinearLayout as ScrollFormBinding).noOfMontyTv as TextView).visibility = View.VISIBLE
            ((binding.scrollLinearLayout as ScrollFormBinding).noOfMontyTv as TextView).text = submitRequest?.selectedMonthValue.toString()
        } else {
            ((binding.scrollLinearLayout as ScrollFormBinding).noOfMontyTitleTv as TextView).visibility = View.GONE
            ((binding.scrollLinearLayout as ScrollFormBinding).noOfMontyTv as TextView).visibility = View.GONE
        }

        (binding.scrollLinearLayout as ScrollFormBinding).scrollLabel8.text = submitRequest?.units.toString()

        ((binding.scrollLinearLayout as ScrollFormBinding).scrollLabel10 as TextView).text = submitRequest?.totalPrice.toString()

        // The content item's totalPrice serves as a format template, with each "%@" placeholder
        // rewritten to "%s". For example, "Rate: %@" with unitRate 0.5 gives "Rate: 0.5", and a
        // null unitRate formats as 0. If the item is null or its template is empty, the run branch
        // formats a language-string template instead.
        purchaseFormItems?.takeIf { it.totalPrice.isNotEmpty() }?.let {
            ((binding.scrollLinearLayout as ScrollFormBinding).scrollLabel12 as TextView).text =
                String.format(it.totalPrice.replace("%@", "%s"), submitRequest?.unitRate ?: 0)
        } ?: run {
            ((binding.scrollLinearLayout as ScrollFormBinding).scrollLabel12 as TextView).text =
                String.format(LanguageStrings.getString(2131759837), submitRequest?.unitRate ?: 0)
        }

        // The certificate language label is set only when a purchase type exists and certLang is
        // exactly "en" or "cn". In every other case the label is not changed.
        if(submitRequest?.purchaseType != null && submitRequest?.certLang == "en")
            (binding.scrollLinearLayout as ScrollFormBinding).scrollLabel14.setText(LanguageStrings.getString(2131759792))
        else if(submitRequest?.purchaseType != null && submitRequest?.certLang == "cn")
            (binding.scrollLinearLayout as ScrollFormBinding).scrollLabel14.setText(LanguageStrings.getString(2131759762))

        // A publicEnquiryVal of true picks the first string resource. False or a null request
        // picks the second.
        var s = if (submitRequest?.publicEnquiryVal == true) 2131757151
        else 2131757150
        (binding.scrollLinearLayout as ScrollFormBinding).scrollLabel6.text = LanguageStrings.getString(s)

        ((binding.paymentInformationBinding as ScreenVariantBinding).paymentInfoLabel4 as TextView).text = coverCardNumber(submitRequest?.creditCardNum)
        ((binding.paymentInformationBinding as ScreenVariantBinding).paymentInfoLabel6 as TextView).text = submitRequest?.cardType
        ((binding.paymentInformationBinding as ScreenVariantBinding).paymentInfoLabel8 as TextView).text = submitRequest?.cardHolderName
        ((binding.paymentInformationBinding as ScreenVariantBinding).paymentInfoLabel10 as TextView).text = submitRequest?.cardExpiry

        ((binding.contactInformationBinding as FormViewBinding2).contactInfoLabel2 as TextView).text = submitRequest?.contactPersonName
        ((binding.contactInformationBinding as FormViewBinding2).imageView as TextView).text = submitRequest?.contactEmailAddress
        ((binding.contactInformationBinding as FormViewBinding2).paymentInformationBinding as TextView).text = submitRequest?.mobileNum

        (binding.constraintLayout as ConstraintLayout).setOnClickListener(SummaryClickListener(this, 0))
        (binding.imageView as ImageView).setOnClickListener(SummaryClickListener(this, 1))
        (binding.scrollLinearLayout as ScrollFormBinding).editLabel.setOnClickListener(SummaryClickListener(this, 2))
        ((binding.paymentInformationBinding as ScreenVariantBinding).editlabel as TextView).setOnClickListener(SummaryClickListener(this, 3))
        ((binding.contactInformationBinding as FormViewBinding2).editLabel as TextView).setOnClickListener(SummaryClickListener(this, 4))
        (binding.button as Button).setOnClickListener(SummaryClickListener(this, 5))
    }

    /**
     * The screen hides the navigation bar.
     */
    override fun isShowNavBar(): Boolean = false

    /**
     * The left bar shows a back control.
     */
    override fun leftBarType(): LeftBarType = LeftBarType.Back

    /**
     * The right bar shows a close control, and rightBarAction handles its tap.
     */
    override fun rightBarType(): RightBarType = RightBarType.Close
    /**
     * A tap on the close control asks for confirmation through a LeavePageAlertView instead of
     * leaving at once. The leave action is SummaryDismissDialogAction bound to this screen, and
     * cancel uses the shared default handler. Both actions are set before refresh and show.
     */
    override fun rightBarAction(barType: RightBarType) {
        val dialog = LeavePageAlertView()
        dialog.attach(requireActivity().supportFragmentManager)
        dialog.setLeaveAction(SummaryDismissDialogAction(this))
        dialog.setCancelAction(DialogActionHandler.DEFAULT)
        dialog.refresh()
        dialog.show()
    }

    companion object {
        /**
         * The factory takes no arguments because the screen gets its data from injected objects.
         */
        fun create() = RecPurchaseFormSummaryScreen()
    }
}
