/*
 * Drives an account-selection screen: each account from the selectAccount stream is stored in a
 * BehaviorRelay, and each next-button click reads the latest stored account to go either to
 * e-billing editing or to an auto-pay check. The auto-pay check wraps an API call in
 * ActionConsumer calls on the progress overlay, then navigates by the returned registration flag
 * or by one specific error code. bind adds both input subscriptions, and each later auto-pay
 * request, to the caller's disposeBag. A separate helper slices a list by 1-based page.
 */
package com.belvavex.clp_revamp.modules.common.viewmodels

import app.subscriptions.ProgressOverlay
import app.navigation.MainRouter
import app.dorrinor.ActionConsumer
import app.dorrinor.ViewModelDispatcher
import app.rx.RxUtils
import api.ApiService
import app.api.UserInfoService2
import com.jakewharton.rxrelay2.BehaviorRelay
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.common.errors.getErrorCode
import com.belvavex.clp_revamp.modules.common.screen.SelectAccountType
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.models.EBillingEntranceType
import com.belvavex.clp_revamp.modules.services.api.Bodys.CheckAutoPayAppliedReq
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class SelectAccountViewModel(
    val router: MainRouter,
    val userInfoServiceV2: UserInfoService2,
    val apiServiceV2: ApiService,
    val activityIndicator: ProgressOverlay
) : ViewModelDispatcher() {

    data class Input (
        var selectAccount: Observable<CasItem> = Observable.empty(),
        var clickNextBtn:  Observable<SelectAccountType> = Observable.empty()
    )
    data class Output (
        val selectedAccount: BehaviorRelay<CasItem>
    )

    /**
     * The relay starts empty, so selectedAccount.value is null until the first selectAccount
     * event, and clicks before then do nothing.
     */
    val output: Output = Output(BehaviorRelay.create<CasItem>())

    fun bind(input: Input, disposeBag: CompositeDisposable) {
        RxUtils.addTo(
            input.clickNextBtn.subscribeBy(onNext = {type ->
                val ca = output.selectedAccount.value?.ca

                // Nothing happens until an account with a contract number is selected
                if (!ca.isNullOrEmpty()) {
                    // Any other SelectAccountType value is ignored even when an account is
                    // selected.
                    if (type == SelectAccountType.EBillingSelectAccount) {
                        router.navigateTo(MainRoute.EBillingEdit(ca, EBillingEntranceType.EBILLING))
                    } else if (type == SelectAccountType.AutoPaySelectAccount) {
                        // The whole CasItem is passed on, not just ca, because the setup branch
                        // also copies its address and category.
                        output.selectedAccount.value?.let {
                            checkAutoPayApplied(it, disposeBag)
                        }
                    }
                }

            })
            ,disposeBag)

        RxUtils.addTo(
            input.selectAccount.subscribeBy(onNext = {
                output.selectedAccount.accept(it)
            })
            ,disposeBag)
    }

    private fun checkAutoPayApplied(casItem: CasItem, disposeBag: CompositeDisposable) {
        // ActionConsumer gets the overlay with 0 before the call, and with 1 after a result or on
        // an error.
        RxUtils.addTo(
            Observable.just(casItem.ca)
                .doOnNext(ActionConsumer(activityIndicator, 0))
                .flatMap { ca ->
                    val req = CheckAutoPayAppliedReq(ca)
                    RxUtils.wrapApi(apiServiceV2.checkAutoPayApplied(req))
                }
                .doOnNext(ActionConsumer(activityIndicator, 1))
                .doOnError(ActionConsumer(activityIndicator, 1))
                .doOnError {
                    // Only this error code leads to a screen; any other error causes no navigation
                    // here.
                    if (it.getErrorCode() == ErrorCode.AccountIsNotEligibleToSetUpAutoPay.code) {
                        router.navigateTo(
                            MainRoute.AutoPayRegistered(2)
                        )
                    }
                }
                .subscribeBy(onNext = {
                    if (it.code == 200 ) {
                        it.data?.let {
                            // A registered value of false or null both go to the setup branch.
                            when (it.registered) {
                                true ->
                                    router.navigateTo(
                                        MainRoute.AutoPayRegistered(1)
                                    )
                                else -> {
                                    // These fields are written on the shared autoPayRequest before
                                    // navigating, so the setup route finds them already filled.
                                    userInfoServiceV2.autoPayRequest.let {
                                        it.ca = casItem.ca
                                        it.caAddress = casItem.address
                                        it.fromSummary = false
                                        it.category = casItem.category
                                    }
                                    router.navigateTo(
                                        MainRoute.AutoPaySetup("ProfileScreen")
                                    )
                                }
                            }
                        }

                    }
                }),
            disposeBag
        )
    }

    // Returns the items of the given 1-based page, or the whole list if it fits in one page
    fun getResultList(listData: List<CasItem>, currentPage: Int, pageSize: Int): List<CasItem> {
        // When the list fits in one page, the same list instance is returned; otherwise the result
        // is a subList view backed by listData.
        var resultList = listData

        if (listData.size > pageSize) {
            // With 25 items and pageSize 10, page 2 gives subList(10, 20) and page 3 gives
            // subList(20, 25); currentPage must lie between 1 and the last page, or subList
            // throws.
            resultList = if (listData.size > pageSize*currentPage) {
                listData.subList((currentPage - 1) * pageSize, pageSize*currentPage)
            } else {
                listData.subList((currentPage - 1) * pageSize, listData.size)
            }
        }

        return resultList
    }
}
