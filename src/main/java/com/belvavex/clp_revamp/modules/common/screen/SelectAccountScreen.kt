/*
 * Shows a list of customer accounts five per page, preselects one and lets the user confirm it
 * with the Next button. The caller packs the accounts as a JSON string and a SelectAccountType
 * into the arguments, and onCreate turns them back into accountList and selectAccountType.
 * onCreateView builds the binding, and onViewCreated then wires the title, the adapter, the
 * pagination and the view model, so binding and accountList must both be set before initView runs.
 * Each row tap, and the preselection on first display, pushes the chosen item into the view
 * model's selectedAccount, and that is what enables Next. The page indicator and the companion
 * listener change currentPage and re-slice the same accountList.
 */
package com.belvavex.clp_revamp.modules.common.screen

import io.reactivex.rxkotlin.addTo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.UiHelpers
import app.analytics.events.BillingPageEvent
import analytics.event.PageViewEvent
import app.ui.binding.ImageTextBinding2
import app.ui.binding.PaginatedListBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView
import com.belvavex.clp_revamp.modules.common.adapter.SelectAccountAdapter
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.viewmodels.SelectAccountViewModel
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.navigation.RightBarType
import io.reactivex.rxkotlin.subscribeBy
import java.lang.reflect.Type
import org.koin.android.ext.android.inject
import analytics.event.Tracking
import billing.callbacks.DataListener

class SelectAccountScreen : BaseScreen() {
    /**
     * Stays null when the arguments lack "type"; in that case no adapter is built and the title
     * keeps its layout text.
     */
    private var selectAccountType: SelectAccountType? = null
    private val viewModel by inject<SelectAccountViewModel>()
    /**
     * Assigned in onCreateView, so it may be read only from onViewCreated onward.
     */
    private lateinit var binding: PaginatedListBinding

    var adapter: SelectAccountAdapter? = null
    /**
     * Position within the page currently shown, not within the whole list; starting at 0
     * preselects the page's first row.
     */
    private var adapterSelectPosition: Int = 0
    /**
     * Filled only inside the arguments block of onCreate, so a screen created without arguments
     * fails on its first read.
     */
    private lateinit var accountList: List<CasItem>
    /**
     * One-based, so page 1 covers list items 0 to 4.
     */
    var currentPage: Int = 1

    companion object {
        /** The pagination indicator's listener: the list shows the page picked (pages start at 1). */
        @JvmStatic
        fun onPageChanged(screen: SelectAccountScreen, index: Int, pageCount: Int, currentCount: Int, callback: Int) {
            screen.currentPage = index
            // With no adapter, for example when selectAccountType is null, only the page number
            // changes.
            screen.adapter?.let { screen.updateListDataByPage(it, screen.accountList) }
        }

        @JvmStatic
        fun newInstance(
            accountListString: String,
            type: SelectAccountType
        ): SelectAccountScreen {
            val newInstance = SelectAccountScreen()
            val bundle = Bundle()
            // These keys must match the ones onCreate reads back.
            bundle.putString("common_account_list", accountListString)
            bundle.putSerializable("type", type)
            newInstance.arguments = bundle
            return newInstance
        }
    }

    override fun leftBarType(): LeftBarType = LeftBarType.Back
    override fun rightBarType(): RightBarType = RightBarType.Close

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val accountList = it.getString("common_account_list", "")
            // From API 33 the typed getSerializable overload is used; older versions take the
            // deprecated untyped call, and the safe cast yields null for a value of another type.
            selectAccountType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("type", SelectAccountType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("type") as? SelectAccountType
            }

            // The anonymous TypeToken subclass keeps the generic List<CasItem> type, so Gson
            // builds CasItem elements instead of plain maps.
            val type: Type = object : TypeToken<List<CasItem>>() {}.type
            // TypeToken.get on a raw Type gives a wildcard token, so fromJson returns an untyped
            // result that has to be cast.
            @Suppress("UNCHECKED_CAST")
            this.accountList =
                Gson().fromJson(
                    accountList,
                    TypeToken.get(type)
                ) as List<CasItem>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.screen_select_account, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = 2131362159
        if (ViewBindings.findChildViewById<View>(rootView, 2131362159) != null) {
            missingId = 2131362260
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131362260)
            if (recyclerView != null) {
                missingId = 2131362933
                if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131362933) != null) {
                    missingId = 2131363089
                    val titleView = ViewBindings.findChildViewById<View>(rootView, 2131363089)
                    if (titleView != null) {
                        val titleLayout = ImageTextBinding2.bind(titleView)
                        missingId = 2131363621
                        val nextBtn = ViewBindings.findChildViewById<Button>(rootView, 2131363621)
                        if (nextBtn != null) {
                            missingId = 2131363754
                            val pageControl =
                                ViewBindings.findChildViewById<PaginationIndicatorView>(rootView, 2131363754)
                            if (pageControl != null) {
                                missingId = 2131364464
                                if (ViewBindings.findChildViewById<TextView>(rootView, 2131364464) != null) {
                                    missingId = 2131364699
                                    val helpText =
                                        ViewBindings.findChildViewById<ClpNeedHelpTextView>(rootView, 2131364699)
                                    if (helpText != null) {
                                        // The binding takes the root as a ConstraintLayout, so the
                                        // layout's root must be one.
                                        val layout = rootView as ConstraintLayout
                                        binding = PaginatedListBinding(
                                            layout,
                                            recyclerView,
                                            titleLayout,
                                            nextBtn,
                                            pageControl,
                                            helpText
                                        )
                                        // Returned only when every child was found; any earlier
                                        // miss falls through to the exception below.
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing view.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView comes first because it builds the adapter and subscriptions that the rest of
        // the screen relies on.
        initView()
        initEvent()
    }

    override fun onLeftBackBarAction() {
        // Only the eBilling flow posts an analytics request on back; the auto-pay flow adds
        // nothing here.
        if (selectAccountType == SelectAccountType.EBillingSelectAccount) {
            UiHelpers.postGlideRequest(
                "eBilling",
                "b3d2E3",
                "eBilling_edit_ebill"
            )
        }
    }

    override fun rightBarAction(barType: RightBarType) {
        // Confirming returns to the home route and cancelling just closes the alert; the fragment
        // manager must be set before prepare and show.
        val alertView = UiHelpers.newLeavePageAlert(barType, "barType")
        alertView.setFragmentManager(requireActivity().supportFragmentManager)
        alertView.setOnConfirm { _, _ ->
            router.navigate(MainRoute.Home(0))
        }
        alertView.setOnCancel { _, _ -> }
        alertView.prepare()
        alertView.show()
    }

    private fun initEvent() {
        // Records a page view only for the eBilling flow.
        if (selectAccountType is SelectAccountType.EBillingSelectAccount) {
            Tracking.trackPage(
                PageViewEvent(
                    "b4YTh3", "eBilling_edit_ebill_confirm_email",
                    "eBilling"
                )
            )
        }
    }

    private fun initView() {
        when (selectAccountType) {
            is SelectAccountType.EBillingSelectAccount -> {
                binding.titleLayout.labelText.text =
                    LanguageStrings.getString(R.string.common_select_account_ebill_title)
            }
            is SelectAccountType.AutoPaySelectAccount -> {
                binding.titleLayout.labelText.text =
                    LanguageStrings.getString(R.string.auto_pay_setup_page_title)
            }
            else -> {}
        }
        val input = SelectAccountViewModel.Input()
        val nextBtn = binding.nextBtn
        // Each Next tap first logs the eBilling event when it applies, then emits the current
        // selectAccountType to the view model.
        input.clickNextBtn = UiHelpers.wrapButton(nextBtn, "nextBtn", nextBtn)
            .doOnNext {
                if (selectAccountType == SelectAccountType.EBillingSelectAccount) {
                    Tracking.track(
                        BillingPageEvent(
                            "select_your_account",
                            "g4PsdS",
                            "Next",
                            "b3d2E3",
                            "eBilling_edit_ebill"
                        )
                    )
                }
            }.map {
                selectAccountType
            }
        // Subscriptions go into disposeBag, so they end together with the screen's other streams.
        viewModel.bind(input, disposeBag)
        // Next stays as the layout sets it until the first selection arrives; every later emission
        // keeps it enabled.
        viewModel.output.selectedAccount.subscribeBy(onNext = {
            binding.nextBtn.isEnabled = true
        }).addTo(disposeBag)

        selectAccountType?.let {
            // A tap pushes the row's item into selectedAccount, remembers its position and redraws
            // so that the highlight moves.
            adapter = SelectAccountAdapter(it) { accountItem, position ->
                viewModel.output.selectedAccount.accept(accountItem)
                adapterSelectPosition = position
                adapter?.updateData()
            }
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The indicator shows only at 5 accounts or more; with 4 it is GONE.
        binding.pageControl.visibility =
            if (accountList.size >= 5) View.VISIBLE else View.GONE
        binding.pageControl.setTotalCount(accountList.size, false)
        binding.pageControl.setNumberTipShowCount(5)
        // Same handling as the companion onPageChanged: store the chosen page and reload that
        // slice.
        binding.pageControl.setListener(
            DataListener { index, pageCount, currentCount, callback ->
                currentPage = index
                adapter?.let {
                    updateListDataByPage(it, accountList)
                }
            })

        // The first page is loaded, and the row at adapterSelectPosition is taken from it and
        // pushed as the selection, so Next is enabled without a tap.
        adapter?.let {
            it.updateSelectPosition(adapterSelectPosition)
            updateListDataByPage(it, accountList)
            val selectedAccountItem = it.getData()[adapterSelectPosition] as CasItem
            viewModel.output.selectedAccount.accept(selectedAccountItem)
        }

        // Tapping the help link posts analytics, then opens the help page in the app's web view
        // route.
        binding.helpText.applyDefaultHyperLink {
            UiHelpers.postGlideTask(
                "eBilling",
                "b3d2E3",
                "eBilling_edit_ebill"
            )
            // {language}, {token} and {utype} are filled in by the web view route
            router.navigate(
                MainRoute.Webview(
                    "https://www.utility.example/{language}/help-support.html?token={token}&target=&from=mobile_app&type=app&locale={language}&utype={utype}&inapp=true"
                )
            )
        }
    }

    private fun updateListDataByPage(adapter: SelectAccountAdapter, listData: List<CasItem>) {
        // Passes the page's offset in the full list, for example page 3 gives (3 - 1) * 5 = 10.
        adapter.setPageIndex((currentPage - 1) * 5)
        val pageDataList =
            viewModel.getResultList(listData, currentPage, 5)
        adapter.setData(pageDataList)
    }

}
