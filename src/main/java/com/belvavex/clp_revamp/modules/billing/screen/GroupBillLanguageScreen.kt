/*
 * Shows a list of language names with a back control, as a fragment screen. onCreateView inflates
 * the binding, and onViewCreated attaches a vertical LanguageAdapter built from the injected
 * service. It then wires Rx streams: clicks on the content view's root become the presenter's back
 * input and are handed to PopNavigationAction, while the presenter's clicks and items streams go
 * to consumers tied to this screen. Every subscription is added to disposeBag from BaseScreen.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import rx.view.ViewClickObservable
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.UserInfoService2
import app.billing.adapters.LanguageAdapter
import app.billing.callbacks.AnalyticsEventLambda
import app.billing.callbacks.ScreenEventConsumer
import app.billing.flow.BackButtonPresenter
import app.billing.flow.PopNavigationAction
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener
import app.movein.callbacks.ScreenActionLambda
import app.rx.RxUtils
import app.billing.binding.GroupBillLanguageBinding as RecyclerListBinding2
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject

/**
 * Built only through create(), which takes no arguments. The screen hides the nav bar and its icon
 * and shows a Back left button.
 */
class GroupBillLanguageScreen: BaseScreen() {

    companion object {
        fun create() = GroupBillLanguageScreen()
    }

    private val errorHandler: ClpErrorHandler by inject()
    private val service: UserInfoService2 by inject()
    private val viewModel: BackButtonPresenter by inject()
    lateinit var adapter: LanguageAdapter
    /**
     * Assigned in onCreateView and read in onViewCreated, so nothing may touch it before the view
     * is created.
     */
    private lateinit var binding: RecyclerListBinding2
    private lateinit var input: BackButtonPresenter.ClickBackInput

    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun isShowBarIcon(): Boolean = false


    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching to the host, which adds the returned root view itself.
        binding = RecyclerListBinding2.inflate(inflater,container,false)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contentView.backButton.setOnClickListener(ScreenClickListener(this, 20))

        binding.listView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false)
        adapter = LanguageAdapter(service)
        binding.listView.adapter = adapter

        input = BackButtonPresenter.ClickBackInput().apply {
            // Clicks are taken from the content view's root, not from the back button. share()
            // lets every subscriber reuse one click source.
            clickBack = RxUtils.asObservable(ViewClickObservable(binding.contentView.root)).share()
        }

        // output
        viewModel.events.clicks.subscribe(ScreenEventConsumer(AnalyticsEventLambda.CLICK_HANDLER, 27)).addTo(disposeBag)
        // This subscriber is registered before the list is pushed below, so the push reaches it
        // even if the items stream does not replay.
        viewModel.events.items.subscribe(ScreenEventConsumer(ScreenActionLambda(this, 14), 28)).addTo(disposeBag)

        input.clickBack
            .subscribeBy(onNext = PopNavigationAction(viewModel))
            .addTo(disposeBag)

        // Each plus returns a new list, so the var is reassigned. The entries are English then
        // Chinese, resolved through LanguageStrings when the view is created.
        var fakeDataList: List<String> = ArrayList()
        fakeDataList = fakeDataList.plus(LanguageStrings.get(R.string.t_english))
        fakeDataList = fakeDataList.plus(LanguageStrings.get(R.string.t_chinese))
        viewModel.events.items.accept(fakeDataList)
        // The handler is pointed at this screen only after all streams are wired.
        errorHandler.setScreen(this@GroupBillLanguageScreen)

    }

}
