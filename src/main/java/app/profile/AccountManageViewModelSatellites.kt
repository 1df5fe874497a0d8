package app.profile

import app.api.AccountApi
import com.belvavex.clp_revamp.modules.billing.models.SecondaryContractAccountResult
import com.belvavex.clp_revamp.modules.common.utils.ValidationResult
import com.belvavex.clp_revamp.modules.common.utils.isNotEmpty
import com.belvavex.clp_revamp.modules.common.utils.isValidAccountLabel
import com.belvavex.clp_revamp.modules.common.utils.isValidCA
import com.belvavex.clp_revamp.modules.services.api.Bodys
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.functions.Consumer

// AccountManageViewModel as its satellites (the add-associated-account steps) name it.

/** The checks the account fields get: a valid CA number, a label within its length, a non-empty field. */
enum class CaValidationType { ValidCA, MaxFieldLength, NotEmpty }

typealias AccountValidationType = CaValidationType

fun AccountManageViewModel.validate(inputText: String, type: CaValidationType): ValidationResult = when (type) {
    CaValidationType.ValidCA -> isValidCA(inputText)
    CaValidationType.MaxFieldLength -> isValidAccountLabel(inputText)
    CaValidationType.NotEmpty -> isNotEmpty(inputText)
}

fun AccountManageViewModel.Companion.validate(owner: AccountManageViewModel, inputText: String, type: CaValidationType) =
    owner.validate(inputText, type)

// ValidationResult.isValid() stands in RegisterCustomerInfoNames.kt.

/** A Boolean state relay that also reads back its current value (current.get()). */
class BooleanState(private val relay: BehaviorRelay<Boolean>) : Consumer<Boolean> {
    override fun accept(value: Boolean) = relay.accept(value)
    val current get() = this
    fun get(): Boolean? = relay.value
}

val AccountManageViewModel.Output.sectionComponents get() = accountPageContent
val AccountManageViewModel.Output.consumer get() = accountPageContent
val AccountManageViewModel.Output.validity get() = BooleanState(isValidAssociatedAcc)
val AccountManageViewModel.Output.errorSubject get() = errors
val AccountManageViewModel.Output.fieldLength get() = isValidDisplayName
val AccountManageViewModel.Output.validationResult get() = isValid
val AccountManageViewModel.Output.validCaSubject get() = isValidAccNumber

/** An association confirmed by the service counts as the account added. */
val AccountManageViewModel.Output.statusChecked: Consumer<Boolean>
    get() = Consumer { if (it) addAssociatedSuccess.accept(Unit) }

// The association calls under the satellites' names.
fun AccountApi.associateAccount(body: Bodys.AssociatedAccountSubmit) = submitSecondaryAssociation(body)
fun AccountApi.validateAssociatedAccount(body: Bodys.AssociatedAccountValidate) = validateAssociation(body)

/** Authorised ("X" flag) as a property. */
val SecondaryContractAccountResult.isAuth: Boolean get() = isAuth()
