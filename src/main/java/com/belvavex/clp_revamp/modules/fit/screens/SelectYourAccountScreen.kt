/*
 * Shows a full-screen account picker, with the nav bar hidden, and loads its list based on the
 * page it was opened from, which it reads from the fragment arguments. Once the view exists it
 * wires the adapter, paginator and buttons, then loads the account list through the injected
 * interactor's service. The loading flags are set on subscribe and on each response, and an error
 * only releases the activity indicator. The interactor's accounts and selection outputs are then
 * observed. Every subscription is added to disposeBag.
 */
package com.belvavex.clp_revamp.modules.fit.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.movein.callbacks.ScreenActionLambda2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.discover.models.CaListResponse
import com.belvavex.clp_revamp.modules.discover.models.CasItem
import app.dashboard.CaListLoadingHandler
import app.dashboard.CaListResultHandler
import app.dashboard.DispatchConsumer
import app.dashboard.SelectAccountInteractor
import app.dashboard.ShowLoadingHandler
import io.reactivex.rxkotlin.addTo
import app.rx.applySchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.ui.listeners.AccountListHandler
import app.ui.listeners.AccountScreenClickListener
import app.ui.listeners.TaggedConsumer
import org.koin.android.ext.android.inject
import app.fit.rows.CasListAdapter
import app.support.DelegateDispatcher

class SelectYourAccountScreen : BaseScreen() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CasListAdapter

    /**
     * Resolved lazily from Koin on first access, which first happens in onViewCreated.
     */
    val viewModel by inject<SelectAccountInteractor>()

    /**
     * Becomes true only after the list, paginator and button listeners are wired, just before
     * loading starts.
     */
    var loaded: Boolean = false
    /**
     * Set only by onAccountsLoaded when exactly one account is returned; otherwise it keeps its
     * previous value, null at first.
     */
    var billingAccount: BillingAccountModel? = null

    lateinit var binding: SelectYourAccountBinding

    override fun isShowNavBar(): Boolean {
        return false
    }

    /**
     * Stays empty when no arguments or no name were passed, and then the default account list is
     * used.
     */
    var lastFragmentName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written by newInstance, or the name falls back to empty.
            lastFragmentName = it.getString("LAST_FRAGMENT_NAME") ?: ""
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is not attached here because the fragment manager attaches the returned view
        // itself.
        val viewBinding = SelectYourAccountBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.title.text =
            LanguageStrings.getString(R.string.shared_select_your_account_new)

        (binding.toolbar.c as ConstraintLayout).setOnClickListener(AccountScreenClickListener(this, 0))

        adapter = CasListAdapter(ScreenActionLambda2(this, 14))
        binding.list.adapter = adapter

        binding.paginator.setListener(DelegateDispatcher(this, 23))

        binding.button.setOnClickListener(AccountScreenClickListener(this, 1))

        loaded = true

        val input = SelectAccountInteractor.Input()
        input.lastFragmentName = lastFragmentName
        val interactor = viewModel
        val service = interactor.service
        // The default source, used for every origin except the two checked below.
        var caListObservable: Observable<CaListResponse> = service.getCaList()
        // The tracking progress and letter flows load their accounts from a separate list
        if (input.lastFragmentName == "FIT_TRACKING_PROGRESS" || input.lastFragmentName == "FIT_LETTER") {
            caListObservable = service.getFitCaList()
        }
        // The steps run in order: the loading state is shown on subscribe, then each response goes
        // to CaListLoadingHandler and then CaListResultHandler; on error only the activity
        // indicator is released.
        caListObservable
            .doOnSubscribe(DispatchConsumer(ShowLoadingHandler(interactor), 23))
            .doOnNext(DispatchConsumer(CaListLoadingHandler(interactor), 24))
            .applySchedulers()
            .subscribeBy(onNext = CaListResultHandler(interactor), onError = { interactor.activityIndicator.release() })
            .addTo(disposeBag)

        // Both output streams reach the screen through AccountListHandler and are disposed
        // together with the other subscriptions.
        viewModel.output.accounts.subscribe(TaggedConsumer(AccountListHandler(this, 0), 25)).addTo(disposeBag)
        viewModel.output.selection.subscribe(TaggedConsumer(AccountListHandler(this, 1), 26)).addTo(disposeBag)
    }

    companion object {

        /**
         * For example, newInstance("FIT_LETTER") makes onViewCreated call getFitCaList instead of
         * getCaList.
         */
        fun newInstance(lastFragmentName: String): SelectYourAccountScreen {
            return SelectYourAccountScreen().apply {
                val args = Bundle()
                args.putString("LAST_FRAGMENT_NAME", lastFragmentName)
                arguments = args
            }
        }
    }


    /**
     * Handles only the single-account case by copying every field of that one item into
     * billingAccount; with zero or several items nothing is changed.
     */
    fun onAccountsLoaded(caList: List<CasItem>) {
        if(caList.size==1){
            billingAccount = BillingAccountModel(
                caList.firstOrNull()?.category,
                caList.firstOrNull()?.ca,
                caList.firstOrNull()?.isIDVerified.toString(),
                caList.firstOrNull()?.type,
                caList.firstOrNull()?.idType,
                caList.firstOrNull()?.idNumber,
                caList.firstOrNull()?.status,
                caList.firstOrNull()?.address,
                caList.firstOrNull()?.isSelected
            )
            if (billingAccount?.ca != null) {
            }
        }
    }

    /** The page the picker was opened from (AccountScreenClickListener routes by it). */
    val lastFragment: String get() = lastFragmentName
}
