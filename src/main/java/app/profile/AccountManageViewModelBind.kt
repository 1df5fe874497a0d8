package app.profile

import app.profile.forms.ButtonStyle
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.account.models.AddressDetailApiModel
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.components.EditAction
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import com.belvavex.clp_revamp.modules.common.utils.isValidAccountLabel

/**
 * Wires the manage-accounts, edit-label and add-account inputs to AccountApi: the
 * associated accounts of the user's CA with their supply addresses, the label change
 * (contractaccounts/base with the new display name), adding, resending the verification email and
 * removing an associated account. Results go to Output; failures to output.errors.
 */
fun AccountManageViewModel.bindScreens(input: AccountManageViewModel.Input, disposeBag: CompositeDisposable) {
    input.manageAccountScreenInit
        .doOnNext { activityIndicator.acquire() }
        .switchMap { loadAccountCells().applySchedulers().doFinally { activityIndicator.release() }.materialize() }
        .subscribe { result ->
            result.value?.let { output.accountPageContent.accept(it) }
            result.error?.let { output.errors.accept(it) }
        }
        .addTo(disposeBag)

    input.route.subscribe { (route, accountId) ->
        when (route) {
            Route.EditLabel -> router.navigate(MainRoute.EditAccountLabel(accountId))
            Route.AddAccount -> router.navigate(MainRoute.AddAccount())
        }
    }.addTo(disposeBag)

    input.editLabelScreenInit
        .subscribe { output.accountPageContent.accept(listOf(SectionComponent.AddMobile(EditAction.EditAccountLabel("")))) }
        .addTo(disposeBag)

    // The label rule (1 to 10 letters or digits): the add button follows it and a broken label shows its error.
    input.inputAccountLabel.subscribe { label ->
        val result = isValidAccountLabel(label)
        output.isValid.accept(result)
        output.isEditButtonEnabled.accept(result.isValid)
        output.associateError.accept(result.error)
    }.addTo(disposeBag)

    input.submitLabel
        .filter { (_, label) -> isValidAccountLabel(label).isValid }
        .doOnNext { activityIndicator.acquire() }
        .flatMap { (accountId, label) ->
            apiService.getSecondaryContractAccountsBase(Bodys.AssociatedAccountSubmit(userInfoService.caNumber(), accountId, label))
                .applySchedulers()
                .doFinally { activityIndicator.release() }
                .materialize()
        }
        .subscribe { result ->
            result.value?.let { ManageAccountsNavigator(this).invoke(it) }
            result.error?.let { output.errors.accept(it) }
        }.addTo(disposeBag)

    input.addAccountScreenInit.subscribe { output.associateError.accept("") }.addTo(disposeBag)

    input.submitAccount
        .doOnNext { activityIndicator.acquire() }
        .flatMap { (accountNumber, displayName) ->
            apiService.submitSecondaryAssociation(Bodys.AssociatedAccountSubmit(userInfoService.caNumber(), accountNumber, displayName))
                .applySchedulers()
                .doFinally { activityIndicator.release() }
                .materialize()
        }
        .subscribe { result ->
            if (result.isOnNext) output.addAssociatedSuccess.accept(Unit)
            result.error?.let { output.errors.accept(it) }
        }.addTo(disposeBag)

    input.submitResendAssociated
        .flatMap { apiService.resendEmailVerification(Bodys.CheckPasswordExist(it)).applySchedulers().materialize() }
        .subscribe { result ->
            if (result.isOnNext) output.resendAssociatedSuccess.accept(Unit)
            result.error?.let { output.errors.accept(it) }
        }.addTo(disposeBag)

    input.submitDeleteAssociated
        .flatMap { apiService.delinkContractAccount(Bodys.AssociatedAccount(userInfoService.caNumber(), it)).applySchedulers().materialize() }
        .subscribe { result ->
            if (result.isOnNext) output.deleteAssociatedSuccess.accept(Unit)
            result.error?.let { output.errors.accept(it) }
        }.addTo(disposeBag)
}

/**
 * The account page: one card per associated account (label, supply address, number, authorised),
 * the empty state when there is none, then the add-account button.
 */
private fun AccountManageViewModel.loadAccountCells(): Observable<List<Any>> =
    apiService.getSecondaryContractAccounts(Bodys.CaBody(userInfoService.caNumber()))
        .flatMap { model ->
            Observable.fromIterable(model.results)
                .concatMap { account ->
                    // An unauthorised account's address is not asked for.
                    val address = if (account.isAuth()) apiService.getAddressDetails(Bodys.CaBody(account.secondaryContractAccount))
                        .map { supplyAddress(it) } else Observable.just("")
                    address.map { text ->
                        SectionComponent.AssociatedAccountsCard(true, account.displayName, text, account.secondaryContractAccount, account.isAuth())
                    }
                }
                .toList()
                .toObservable()
        }
        .map { cards ->
            val cells = ArrayList<Any>()
            if (cards.isEmpty()) cells.add(SectionComponent.EmptyAssociatedAccount) else cells.addAll(cards)
            cells.add(SectionComponent.ClpButton(LanguageStrings.getString(R.string.profile_add_sa_btn), ButtonStyle.Primary))
            cells
        }

/** Street 3, street 2, house number and street, district, region; blank parts left out. */
private fun supplyAddress(address: AddressDetailApiModel): String =
    listOf(
        address.supplyEngStreet3,
        address.supplyEngStreet2,
        "${address.supplyEngHouseNumber1} ${address.supplyEngStreet}".trim(),
        address.supplyEngDistrict,
        address.supplyEngRegion
    ).filter { it.isNotBlank() }.joinToString(", ")

// Output under the screens' names.
val AccountManageViewModel.Output.cells get() = accountPageContent
val AccountManageViewModel.Output.sections get() = accountPageContent
val AccountManageViewModel.Output.addButtonEnabled get() = isEditButtonEnabled
val AccountManageViewModel.Output.labelError get() = associateError
val AccountManageViewModel.Output.error get() = errors
val AccountManageViewModel.Output.errorEvents get() = errors

/** The remove result (true: removed; a failed removal goes to errors). */
val AccountManageViewModel.Output.resultEvents: Observable<Boolean> get() = deleteAssociatedSuccess.map { true }

/** The order-saved result; this version of the list has no reordering, so nothing is reported. */
val AccountManageViewModel.Output.toastEvents: Observable<Boolean> get() = Observable.never()
