package com.belvavex.clp_revamp.modules.electricity.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.electricity.bp.AddServiceViewModel
import app.navigation.MainRouter
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpProjectNoTextView
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentityBinding
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import org.koin.android.ext.android.inject

/**
 * The pages of the electricity service flow (add service, contact check, identity documents):
 * login's identity page with the add-service form (layout electricity_service_form) below the
 * identity form, the electricity view model and the form state their listeners keep.
 */
open class ElectricityIdentityScreen : VerifyIdentitySupperScreen() {

    private val serviceViewModel: AddServiceViewModel by inject()

    /** The service (project) number, account name and contact as entered in the form. */
    open val accountNumber: String get() = binding.formBinding.accountNumberEt.text.toString()
    val accountName: String get() = binding.formBinding.footerView.text.toString()
    val contactNumber: String get() = binding.formBinding.dividerView.text.toString()
    var contact = ""
    var identitySource = ""
    var serviceCategory = ""
    var hkidValid = false
    var nameValid = false
    var identityOptions: MutableList<String> = mutableListOf()

    /** Sends the page's open event; called once its views are set up. */
    open fun trackScreenOpen() {}

    open fun trackVerifyClick() {}

    open fun updateNextButtonState() {}

    /** Fills the id-type spinner; the base's items stay when a page doesn't. */
    open fun populateIdentityOptions() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val content = (root as ViewGroup).getChildAt(0) as ViewGroup
        content.addView(inflater.inflate(R.layout.electricity_service_form, content, false))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateIdentityOptions()
        trackScreenOpen()
    }

    fun viewModel(): AddServiceViewModel = serviceViewModel

    fun parentViewModel(): AddServiceViewModel = serviceViewModel

    fun binding() = PageBinding(binding)

    @JvmName("electricityBinding")
    fun getBinding(): VerifyIdentityBinding = binding

    fun bindingHolder() = IdentityFormHolder(binding.detailForm)

    /** The uploaded identity document. */
    val uploadView get() = IdentityUpload(this)

    val serviceModel get() = uploadConfig

    fun emailAddress(): String = userInfoService.getEmail()

    class IdentityFormHolder(val binding: VerifyIdentityBinding.Form)

    /** The page as the form's listeners read it. */
    class PageBinding(val page: VerifyIdentityBinding) {
        val content get() = page.formBinding
        val bindingRemindCl get() = page.bindingRemindCl
    }

    class IdentityUpload(private val screen: VerifyIdentitySupperScreen) {
        fun getUrl(): String? = screen.uploadConfig.url
        fun getRecordId(): String? = screen.uploadConfig.recordId
    }
}

/** The add-service form: service number, account name, contact row, tips and acknowledgements. */
class ElectricityFormBinding(val root: View) {
    val noteText: TextView get() = root.requireViewById(R.id.noteText)
    val accountNumberEt: EditText get() = root.requireViewById(R.id.accountNumberEt)
    val inputField: EditText get() = accountNumberEt
    val actionIcon: ImageView get() = root.requireViewById(R.id.actionIcon)
    val numberErrorTv: TextView get() = root.requireViewById(R.id.numberErrorTv)
    val nameDescTv: TextView get() = root.requireViewById(R.id.nameDescTv)
    val footerView: EditText get() = root.requireViewById(R.id.footerView)
    val nameErrorTv: TextView get() = root.requireViewById(R.id.nameErrorTv)
    val contactCL: ConstraintLayout get() = root.requireViewById(R.id.contactCL)
    val dividerView: EditText get() = root.requireViewById(R.id.dividerView)
    val emailIv: ImageView get() = root.requireViewById(R.id.emailIv)
    val contactErrorTv: TextView get() = root.requireViewById(R.id.contactErrorTv)
    val contractTipsCl: View get() = root.requireViewById(R.id.contractTipsCl)
    val titleText: TextView get() = root.requireViewById(R.id.titleText)
    val subtitleText: TextView get() = root.requireViewById(R.id.subtitleText)
    val listView: RecyclerView get() = root.requireViewById(R.id.listView)
    val line: View get() = root.requireViewById(R.id.line)
    val toggleButton: CompoundButton get() = root.requireViewById(R.id.toggleButton)
    val completeSignTv: ClpTermsTextView get() = root.requireViewById(R.id.completeSignTv)
    val acknowledgeTncTv: ClpProjectNoTextView get() = root.requireViewById(R.id.acknowledgeTncTv)
}

class RemarkBinding(val root: View) {
    val labelText: TextView get() = root.requireViewById(R.id.remarkLabelText)
}

// The names the electricity pages and listeners use for the views of the page
val VerifyIdentityBinding.formBinding get() = ElectricityFormBinding(root.requireViewById(R.id.electricityFormSection))
val VerifyIdentityBinding.content get() = formBinding
val VerifyIdentityBinding.detailBinding get() = detailForm
val VerifyIdentityBinding.nextBtn get() = continueButton
val VerifyIdentityBinding.scrollView get() = root as NestedScrollView
val VerifyIdentityBinding.descriptionText: TextView get() = root.requireViewById(R.id.descriptionText)
val VerifyIdentityBinding.tvMandatory: TextView get() = root.requireViewById(R.id.tvMandatory)
val VerifyIdentityBinding.addElectricityRemark: View get() = root.requireViewById(R.id.addElectricityRemark)
val VerifyIdentityBinding.remarkBinding get() = RemarkBinding(addElectricityRemark)
val VerifyIdentityBinding.bindingRemindCl: View get() = root.requireViewById(R.id.bindingRemindCl)
val VerifyIdentityBinding.Form.namePromptIv: ImageView get() = root.requireViewById(R.id.namePromptIv)
val VerifyIdentityBinding.Form.hkNameTv: TextView get() = nameDescTv

/** Opens the routes one after the other (e.g. dismiss this page, then show the next). */
fun MainRouter.navigate(first: MainRoute, vararg rest: MainRoute) = navigateToAll(first, *rest)

/** A link tap runs call (the link text is not needed). */
fun ClpProjectNoTextView.setHyperLinkClick(call: () -> Unit) =
    setHyperLinkClick(object : ClpProjectNoTextView.HyperLinkClick {
        override fun linkCall(line: String) = call()
    })

/** The contact page's view of the form (app/movein/callbacks/ScreenLayoutListener kind 6). */
class ContactFormBinding(private val form: ElectricityFormBinding) {
    val spacerView: View get() = form.line
    val completeSignTv: View get() = form.completeSignTv
    val acknowledgeTncCl: View get() = form.acknowledgeTncTv
    val captionText: TextView get() = form.accountNumberEt
    val noteText: EditText get() = form.footerView
    val startGroup: View get() = form.contactCL
    val inputField: EditText get() = form.dividerView
    val labelText: TextView get() = form.nameDescTv
    val iconImage: ImageView get() = form.emailIv
}

val VerifyIdentityBinding.contactBinding get() = ContactFormBinding(formBinding)
val VerifyIdentityBinding.remarkLayout get() = addElectricityRemark
val VerifyIdentityBinding.nextButton get() = continueButton
val VerifyIdentityBinding.rootScroll get() = scrollView
