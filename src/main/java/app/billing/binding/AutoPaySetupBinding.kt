/*
 * Looks up every field, spinner, error line and button of the autopay form once, when the binding
 * is built. It then shows the same view objects under several extra names: section holders,
 * getters that return the binding itself, and the Layouts holder. Every name resolves to one
 * shared set of views, so a change made through one name can be seen through all the others. Build
 * it with inflate; Layouts is created lazily on first use.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The autopay form of AutoPaySetupScreen: contact, bank, identity and account holder sections.
 * The form's callbacks reach the same views through section names (primarySection, jointSection,
 * bankSection, ...); those sections are this binding, except contactSection and bankSection.
 */
class AutoPaySetupBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * Each requireViewById throws if the id is absent, so a layout edit that drops an id fails the
     * whole binding as soon as it is built.
     */
    val navHeader: NavHeaderComponent = rootView.requireViewById(R.id.autoPayNavHeader)
    val titleLabel: TextView = rootView.requireViewById(R.id.autoPayTitleLabel)
    val banner: LinearLayout = rootView.requireViewById(R.id.autoPayBanner)
    val terminology: TextView = rootView.requireViewById(R.id.autoPayTerminology)
    val editContactInfoTv: TextView = rootView.requireViewById(R.id.autoPayEditContactInfoTv)
    val contactNameEt: EditText = rootView.requireViewById(R.id.autoPayContactNameEt)
    val contactNameErrorTv: TextView = rootView.requireViewById(R.id.autoPayContactNameErrorTv)
    val countryCodeSpinner: PowerSpinnerView = rootView.requireViewById(R.id.autoPayCountryCodeSpinner)
    val mobileEt: EditText = rootView.requireViewById(R.id.autoPayMobileEt)
    val mobileErrorTv: TextView = rootView.requireViewById(R.id.autoPayMobileErrorTv)
    val editBankInfoTv: TextView = rootView.requireViewById(R.id.autoPayEditBankInfoTv)
    val bankSpinner: PowerSpinnerView = rootView.requireViewById(R.id.autoPayBankSpinner)
    val branchEt: EditText = rootView.requireViewById(R.id.autoPayBranchEt)
    val branchErrorTv: TextView = rootView.requireViewById(R.id.autoPayBranchErrorTv)
    val bankAccountEt: EditText = rootView.requireViewById(R.id.autoPayBankAccountEt)
    val bankAccountNumberErrorTv: TextView = rootView.requireViewById(R.id.autoPayBankAccountErrorTv)
    val statementNameEt: EditText = rootView.requireViewById(R.id.autoPayStatementNameEt)
    val englishNameOfStatementErrorTv: TextView = rootView.requireViewById(R.id.autoPayStatementNameErrorTv)
    val idTypeSpinner: PowerSpinnerView = rootView.requireViewById(R.id.autoPayIdTypeSpinner)
    /**
     * The identity and joint-holder views have generic names such as labelView, inputView,
     * valueView and panelView. Their ids tell which field each one is: for example, toggleView is
     * the joint holder's ID number field.
     */
    val labelView: TextView = rootView.requireViewById(R.id.autoPayIdLabelTv)
    val inputView: EditText = rootView.requireViewById(R.id.autoPayIdNumberEt)
    val identityErrorView: TextView = rootView.requireViewById(R.id.autoPayIdErrorTv)
    val identityTypeInputSameErrorTv: TextView = rootView.requireViewById(R.id.autoPayIdSameErrorTv)
    val accountTypeSpinner: PowerSpinnerView = rootView.requireViewById(R.id.autoPayAccountTypeSpinner)
    /**
     * The container of the joint-holder rows. It holds the holder name and the joint ID fields,
     * which are looked up separately below.
     */
    val contentLayout: LinearLayout = rootView.requireViewById(R.id.autoPayJointLayout)
    val valueView: EditText = rootView.requireViewById(R.id.autoPayHolderNameEt)
    val subtitleView: TextView = rootView.requireViewById(R.id.autoPayHolderNameErrorTv)
    val jointIdTypeSpinner: PowerSpinnerView = rootView.requireViewById(R.id.autoPayJointIdTypeSpinner)
    val detailView: TextView = rootView.requireViewById(R.id.autoPayJointIdLabelTv)
    val toggleView: EditText = rootView.requireViewById(R.id.autoPayJointIdEt)
    val panelView: TextView = rootView.requireViewById(R.id.autoPayJointIdErrorTv)
    val nextBtn: Button = rootView.requireViewById(R.id.autoPayNextBtn)

    // The identity type error shares the identity error line.
    val identityTypeInputErrorTv: TextView get() = identityErrorView

    /**
     * As built in contactSection, title is the contact name error line and footer is the mobile
     * error line.
     */
    class ContactSection(val title: TextView, val footer: TextView)

    /**
     * As built in bankSection, detailView is the branch error, titleView is the bank account
     * number error and statementNameErrorView is the statement name error.
     */
    class BankSection(val detailView: TextView, val titleView: TextView, val statementNameErrorView: TextView, val bankSpinner: PowerSpinnerView)

    /**
     * Built once when the binding is constructed and around the views above, so a section and its
     * direct field always refer to the same view.
     */
    val contactSection = ContactSection(contactNameErrorTv, mobileErrorTv)
    val bankSection = BankSection(branchErrorTv, bankAccountNumberErrorTv, englishNameOfStatementErrorTv, bankSpinner)
    /**
     * Each of these getters returns this binding, so for example jointSection.valueView and
     * valueView are one EditText.
     */
    val primarySection get() = this
    val jointSection get() = this
    val identitySection get() = this
    val jointAccountSection get() = this
    val contactNameSection get() = this
    val identityTypeSection get() = this
    val completeProfileBinding get() = this
    val layoutBinding get() = this
    val screenBinding get() = this

    // The first-space watchers (Java) read the form through these.
    val formView: Any get() = this
    val layoutVariant: Any get() = this
    val screenVariant: Any get() = this

    class TitleLayout(val labelText: TextView)
    class BannerLayout(val rootView: View)
    class TerminologyLayout(val secondary: View)
    class ContactInfoLayout(val spinner: PowerSpinnerView, val editContactInfoTv: TextView, val field: EditText, val input: EditText)
    /**
     * As built in Layouts, firstView is the bank account field, secondView is the branch field,
     * thirdView is the statement name field and seventhView is the bank spinner.
     */
    class BankInfoLayout(val editBankInfoTv: TextView, val seventhView: PowerSpinnerView, val secondView: EditText, val firstView: EditText, val thirdView: EditText)
    class IdInfoLayout(val idTypeSpinner: PowerSpinnerView, val hkidInput: EditText)
    /**
     * As built in Layouts, headerView is the account type spinner and footerView is the joint ID
     * type spinner.
     */
    class AccountHolderLayout(val headerView: PowerSpinnerView, val valueView: EditText, val footerView: PowerSpinnerView, val toggleView: EditText)

    /** The same views under the section names SetupAutoPaySubScreen reads. */
    inner class Layouts {
        val navHeader: NavHeaderComponent get() = this@AutoPaySetupBinding.navHeader
        val titleLayout = TitleLayout(titleLabel)
        val bannerLayout = BannerLayout(banner)
        val terminologyLayout = TerminologyLayout(terminology)
        val contactInfoLayout = ContactInfoLayout(countryCodeSpinner, editContactInfoTv, contactNameEt, mobileEt)
        val bankInfoLayout = BankInfoLayout(editBankInfoTv, bankSpinner, branchEt, bankAccountEt, statementNameEt)
        val idInfoLayout = IdInfoLayout(idTypeSpinner, inputView)
        val accountHolderLayout = AccountHolderLayout(accountTypeSpinner, valueView, jointIdTypeSpinner, toggleView)
        /** The contact and bank sections that AutoPayClickListener's edit links unlock. */
        val formBinding get() = contactInfoLayout
        /**
         * Inside Layouts, screenBinding means the bank section, while the outer binding's
         * screenBinding returns the binding itself. Code reading layouts.screenBinding gets the
         * bank fields.
         */
        val screenBinding get() = bankInfoLayout
    }

    /**
     * by lazy builds Layouts on first access and then returns that same instance, so every read of
     * layouts shares one set of holder objects.
     */
    val layouts by lazy { Layouts() }

    companion object {
        /**
         * With attachToParent true, LayoutInflater returns parent rather than the inflated root,
         * so rootView would then be the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AutoPaySetupBinding(inflater.inflate(R.layout.screen_auto_pay_setup, parent, attachToParent))
    }
}
