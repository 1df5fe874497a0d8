/*
 * Shows the details of one group bill, identified by a CA number that arrives in the fragment
 * arguments. createInstance stores the number and onCreate reads it back; onCreate also registers
 * the create-file launcher. onCreateView inflates the layout and builds the binding by hand with
 * required lookups. onViewCreated attaches three list adapters and starts a one-shot load through
 * GroupBillViewModel. It then routes the view-model outputs to handlers and the click streams in
 * Input to view-model actions, adding every subscription to disposeBag. launchCreateFile needs
 * onCreate to have run and downloadModel to be set, or a lateinit access throws.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import rx.view.ViewClickObservable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.UiHelpers
import app.api.UserInfoService2
import app.billing.adapters.GroupBillChildAdapter
import app.billing.adapters.GroupBillFilesAdapter
import app.billing.adapters.GroupBillReportAdapter
import app.billing.callbacks.GroupBillDetailHandler
import app.billing.callbacks.GroupBillDownloadLambda
import app.billing.callbacks.GroupBillDownloadResultHandler
import app.billing.callbacks.ScreenEventConsumer
import app.billing.callbacks.ScreenFunctionMapper
import app.billing.flow.AddChildAccountLambda
import app.billing.flow.ConsumerDispatcher
import app.billing.flow.ErrorMessageHandler2
import app.billing.flow.ErrorOrCompletionHandler
import app.billing.flow.FunctionDispatcher
import app.billing.flow.GroupBillInfoHandler
import app.billing.flow.GroupBillInfoLoader
import app.billing.flow.GroupBillLanguageAction
import app.billing.flow.GroupBillViewModel
import app.billing.flow.NoOpAction
import app.billing.flow.PopRouteAction
import app.billing.flow.RemoveChildAccountLambda
import app.billing.flow.TerminateGroupBillHandler
import app.billing.flow.ViewChildAccountLambda
import app.billing.callbacks.HyperLinkClickListener
import app.billing.callbacks.BillingScreenClickListener as ScreenClickListener
import app.ui.binding.FourViewBinding as FcmEventBinding
import app.billing.binding.GroupBillDetailBinding as FormViewBinding2
import app.ui.binding.RecyclerListBinding3
import app.rx.RxUtils
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.billing.models.GroupBillDownloadModel
import com.belvavex.clp_revamp.modules.common.contract.CreateFileContractListener
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import app.billing.flow.flatMap
import app.billing.flow.getNotifications

class GroupBillDetailScreen : BaseScreen() {
    companion object {

        /**
         * Bundle key for the CA number, written by createInstance and read by onCreate; both must
         * use this same constant.
         */
        private const val BILL_DETAILS_KEY = "CaNumber"

        /**
         * Puts the CA number in the arguments Bundle rather than a constructor field, because
         * Android keeps fragment arguments when it recreates the fragment.
         */
        fun createInstance(caNumber: String): GroupBillDetailScreen {
            val args = Bundle()
            args.putString(BILL_DETAILS_KEY, caNumber)

            val billDetailsScreen = GroupBillDetailScreen()
            billDetailsScreen.arguments = args
            return billDetailsScreen
        }

        /**
         * Opens the create-file picker, using the pending download's fileName as the suggested
         * name; the chosen result goes to the HyperLinkClickListener registered in onCreate.
         */
        @JvmStatic
        fun launchCreateFile(billDetail: GroupBillDetailScreen) {
            billDetail.createFileLauncher.launch(billDetail.downloadModel.fileName)
        }
    }

    private val sessionManager by inject<UserInfoService2>()

    /**
     * Koin resolves this lazily on first access; the loader and every handler below share this one
     * instance.
     */
    val viewModel
        by inject<GroupBillViewModel>()
    /**
     * Bound to this screen at the start of onViewCreated, before the load chain is subscribed.
     */
    private val clpErrorHandler by inject<ClpErrorHandler>()


    /**
     * Stays empty when the screen is built without createInstance or the key is absent, and that
     * empty value is still passed to GroupBillInfoLoader.
     */
    var caNumber: String = ""

    /**
     * Assigned only near the end of onViewCreated, after all its click streams are filled in.
     */
    lateinit var input: GroupBillViewModel.Input
    /**
     * Set in onCreateView; onViewCreated reads every section through it, so it must run after
     * inflation.
     */
    lateinit var binding: FormViewBinding2

    /**
     * Hides the nav bar and bar icon and shows a back control on the left.
     */
    override fun isShowNavBar(): Boolean = false
    override fun isShowBarIcon(): Boolean = false
    override fun leftBarType(): LeftBarType = LeftBarType.Back

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null when the screen is constructed directly, leaving caNumber as "".
        arguments?.let {
            caNumber = it.getString(BILL_DETAILS_KEY) ?: ""
        }

        // AndroidX requires registerForActivityResult before the fragment is started, which is why
        // this happens in onCreate and not when a download is requested.
        createFileLauncher = registerForActivityResult(
            CreateFileContractListener(),
            HyperLinkClickListener(this, 26),
            )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself; every
        // required lookup below throws if its id is missing from the layout.
        return inflater.inflate(R.layout.screen_group_bill_detail, container, false).let { root ->
            val tvTitle = root.required<TextView>(R.id.tvTitle)

            val viewToolbar = root.required<View>(R.id.viewToolbar)
            val toolbarBinding = ToolbarBinding.b(viewToolbar)

            val cvBillGeneratedInfo = root.required<View>(R.id.cvBillGeneratedInfo)
            val tvBillGeneratedInfoHeader = cvBillGeneratedInfo.required<LinearLayout>(R.id.tvBillGeneratedInfoHeader)
            val rlBillGeneratedInfoSubheaderContainer = cvBillGeneratedInfo.required<LinearLayout>(R.id.rlBillGeneratedInfoSubheaderContainer)
            val tvBillGeneratedInfoTitle = cvBillGeneratedInfo.required<LinearLayout>(R.id.lnBillGeneratedInfoDateBreakdownHeader)
            val mlBillGeneratedInfoDateBreakdownHeader = cvBillGeneratedInfo.required<RelativeLayout>(R.id.mlBillGeneratedInfoDateBreakdownHeader)
            val tvBillGeneratedInfoDateBreakdownHeaderTitle = cvBillGeneratedInfo.required<TextView>(R.id.tvBillGeneratedInfoDateBreakdownHeaderTitle)
            val tvBillGeneratedInfoDateBreakdownSubheaderTitle = cvBillGeneratedInfo.required<LinearLayout>(R.id.tvBillGeneratedInfoDateBreakdownSubheaderTitle)
            // The card must be a LinearLayout or this cast throws; onViewCreated later reads the
            // add, view and remove child-account click targets from this binding.
            val tvBillGeneratedInfoDateBreakdownSubheaderTitleBinding = FcmEventBinding(1, cvBillGeneratedInfo as LinearLayout, tvBillGeneratedInfoHeader, tvBillGeneratedInfoTitle, tvBillGeneratedInfoDateBreakdownSubheaderTitle)


            val tvReportHeader = root.required<TextView>(R.id.tvReportHeader)

            val tvReportSectionBody = root.required<View>(R.id.tvReportSectionBody)
            val tvBillActivityHeader = tvReportSectionBody.required<TextView>(R.id.tvBillActivityHeader)
            val rvBillingReports = tvReportSectionBody.required<RecyclerView>(R.id.rvBillingReports)
            // The result is discarded, so this call only checks that the section title exists and
            // throws if it doesn't.
            tvReportSectionBody.required<TextView>(R.id.tvSectionTitle)
            val tvReportSectionBodyBinding = RecyclerListBinding3(tvReportSectionBody as LinearLayout, tvBillActivityHeader, rvBillingReports, 3)

            val tvBillHistorySectionBody = root.required<View>(R.id.tvBillHistorySectionBody)
            val rvBillHistoryItems = tvBillHistorySectionBody.required<RecyclerView>(R.id.rvBillHistoryItems)
            val tvBillHistorySectionBinding = RecyclerListBinding3(tvBillHistorySectionBody as LinearLayout, rvBillHistoryItems, tvBillHistorySectionBody.required<TextView>(R.id.tvBillHistoryTitle), 4)

            val tvChildAccountsHeader = root.required<TextView>(R.id.tvChildAccountsHeader)
            val tvChildAccountsBody = root.required<View>(R.id.tvChildAccountsBody)
            val rvChildAccounts = tvChildAccountsBody.required<RecyclerView>(R.id.rv_child_accounts)
            val tvChildAccountSubHeading = tvChildAccountsBody.required<TextView>(R.id.tvChildAccountSubHeading)
            // As above, this lookup only checks that the child-accounts section title is present.
            tvChildAccountsBody.required<TextView>(R.id.tvSectionTitle)
            val tvChildAccountsBodyBinding = RecyclerListBinding3(tvChildAccountsBody as LinearLayout, rvChildAccounts, tvChildAccountSubHeading, 5)

            val clGroupBillFooter = root.required<View>(R.id.clGroupBillFooter)
            // Footer binding; onViewCreated takes the edit click from its primaryView and the
            // terminate-group-bill click from its clock TextView.
            val clGroupBillSpinnerBinding = FcmEventBinding(2, clGroupBillFooter as LinearLayout, clGroupBillFooter.required<TextView>(R.id.tv_bill_footer_actions), clGroupBillFooter.required<TextView>(R.id.rl_add_child_account), clGroupBillFooter.required<TextView>(R.id.ml_remove_child_account))

            // The root view must be a RelativeLayout, or the cast fails before the binding is
            // built.
            binding = FormViewBinding2(
                root as RelativeLayout, 
                tvTitle, 
                toolbarBinding, 
                tvBillGeneratedInfoDateBreakdownSubheaderTitleBinding, 
                tvReportHeader, 
                tvReportSectionBodyBinding, 
                tvBillHistorySectionBinding, 
                tvChildAccountsBodyBinding, 
                clGroupBillSpinnerBinding
            )

            root
        }
    }

    // Looks up a direct child's view by id and fails the same way generated view bindings do.
    private fun <T : View> View.required(id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id) ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    /**
     * Both adapters stay null until onViewCreated creates them.
     */
    var summaryAdapter: GroupBillChildAdapter? = null
    var billDetailAdapter: GroupBillFilesAdapter? = null
    lateinit var groupBillMgtReportListAdapter: GroupBillReportAdapter
    /**
     * Written through pendingDownload and read by launchCreateFile for the file name.
     */
    lateinit var downloadModel: GroupBillDownloadModel

    /** The file whose download waits for the create-file picker (GroupBillDownloadLambda). */
    var pendingDownload: GroupBillDownloadModel
        get() = downloadModel
        set(value) { downloadModel = value }
    /**
     * Assigned in onCreate, so it is ready before any view callback can trigger a download.
     */
    lateinit var createFileLauncher: ActivityResultLauncher<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tempDirectoryPath: String = requireContext().cacheDir.absolutePath

        // The error handler needs the current screen before any request below can fail.
        clpErrorHandler.setScreen(this)



        (binding.tvReportSectionBody as RecyclerListBinding3).headerView.visibility = View.INVISIBLE
        (binding.tvReportSectionBody as RecyclerListBinding3).recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        (binding.tvBillHistorySectionBody as RecyclerListBinding3).recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        (binding.tvChildAccountsBody as RecyclerListBinding3).recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


        // Each adapter gets a GroupBillDownloadLambda over this screen with its own index, so item
        // actions from the report, bill-history and child-account lists all come back here.
        groupBillMgtReportListAdapter = GroupBillReportAdapter(GroupBillDownloadLambda(this, 0))

        val recyclerList = (binding.tvReportSectionBody as RecyclerListBinding3).recyclerView
        recyclerList.adapter = groupBillMgtReportListAdapter

        billDetailAdapter = GroupBillFilesAdapter(GroupBillDownloadLambda(this, 1))

        (binding.tvBillHistorySectionBody as RecyclerListBinding3).recyclerView.adapter = billDetailAdapter

        summaryAdapter = GroupBillChildAdapter(GroupBillDownloadLambda(this, 2))

        (binding.tvChildAccountsBody as RecyclerListBinding3).recyclerView.adapter = summaryAdapter


        // Emits a single empty string to start the load. The chain runs ErrorOrCompletionHandler
        // 0, flat-maps to GroupBillInfoLoader for the CA number, then runs
        // ErrorOrCompletionHandler 1 and ErrorMessageHandler2. Results are observed on the main
        // thread, wrapped by RxUtils.getNotifications and handed to GroupBillInfoHandler. The
        // disposable sits in disposeBag, so the load is cancelled along with the bag.
        caNumber.let {init ->
            RxUtils.addTo(
                RxUtils.observeOnMain(Observable.just("").doOnNext(ConsumerDispatcher(ErrorOrCompletionHandler(viewModel, 0), 11)).flatMap(FunctionDispatcher(GroupBillInfoLoader(init, viewModel, 4), 12)).doOnNext(ConsumerDispatcher(ErrorOrCompletionHandler(viewModel, 1), 12)).doOnNext(ConsumerDispatcher(ErrorMessageHandler2(viewModel), 13))).let { RxUtils.getNotifications(it) }.subscribeBy(onNext = GroupBillInfoHandler(viewModel)),
                disposeBag
            )
        }


        // Local alias of the screen's disposeBag, used for the output subscriptions below.
        val disposeBag = disposeBag

        ((binding.viewToolbar as ToolbarBinding).c as ConstraintLayout).setOnClickListener(ScreenClickListener(this, 19))

        // A fresh Input is built on every onViewCreated, so a recreated view never keeps streams
        // tied to old views.
        val input = GroupBillViewModel.Input()

        // share() lets one underlying click listener serve every subscriber instead of registering
        // one per subscription.
        input.clickBackBtn = RxUtils.clicks(ViewClickObservable((binding.viewToolbar as ToolbarBinding).e as LinearLayoutCompat)).share()

        input.clickEditAction = RxUtils.clicks(ViewClickObservable((binding.clGroupBillFooter as FcmEventBinding).primaryView as TextView)).share()

        // ScreenFunctionMapper with GroupBillDetailHandler turns each click into a String, and the
        // unchecked cast to Observable<String> depends on that mapping.
        input.clickAddChildAccountsAction = ViewClickObservable((binding.cvBillGeneratedInfo as FcmEventBinding).primaryView as LinearLayout).map(ScreenFunctionMapper(GroupBillDetailHandler(this, 0), 4)).share() as Observable<String>
        input.clickViewChildAccountsAction = ViewClickObservable((binding.cvBillGeneratedInfo as FcmEventBinding).clock as LinearLayout).map(ScreenFunctionMapper(GroupBillDetailHandler(this, 1), 5)).share() as Observable<String>
        input.clickRemoveChildAccountsAction = ViewClickObservable((binding.cvBillGeneratedInfo as FcmEventBinding).action as LinearLayout).map(ScreenFunctionMapper(GroupBillDetailHandler(this, 2), 6)).share() as Observable<String>
        // The terminate action comes from the footer TextView, wrapped by UiHelpers.wrapTextView
        // under the "terminateGroupBillTv" label before mapping.
        input.clickTerminateGroupBillAction = UiHelpers.wrapTextView((binding.clGroupBillFooter as FcmEventBinding).clock as TextView, "terminateGroupBillTv", (binding.clGroupBillFooter as FcmEventBinding).clock as TextView).map(ScreenFunctionMapper(GroupBillDetailHandler(this, 3), 7)).share() as Observable<String>

        // Published only after every click stream above is assigned.
        this.input = input
        // The output streams go to GroupBillDetailHandler indexes 4 to 8, and downloadFile goes to
        // GroupBillDownloadResultHandler; these are subscribed before the click handlers below.
        RxUtils.addTo(viewModel.output.groupBillDetail.subscribe(ScreenEventConsumer(GroupBillDetailHandler(this, 4), 18)), disposeBag)
        RxUtils.addTo(viewModel.output.reportList.subscribe(ScreenEventConsumer(GroupBillDetailHandler(this, 5), 19)), disposeBag)
        RxUtils.addTo(viewModel.output.billFileList.subscribe(ScreenEventConsumer(GroupBillDetailHandler(this, 6), 20)), disposeBag)
        RxUtils.addTo(viewModel.output.childAccountList.subscribe(ScreenEventConsumer(GroupBillDetailHandler(this, 7), 15)), disposeBag)
        RxUtils.addTo(viewModel.output.errorMessage.subscribe(ScreenEventConsumer(GroupBillDetailHandler(this, 8), 16)), disposeBag)
        RxUtils.addTo(viewModel.output.downloadFile.subscribe(ScreenEventConsumer(GroupBillDownloadResultHandler(this), 17)), disposeBag)


        val disposeBag2 = disposeBag
        // Back clicks pop the current route through the view model.
        RxUtils.addTo(input.clickBackBtn.subscribeBy(onNext = PopRouteAction(viewModel)), disposeBag2)
        RxUtils.addTo(input.clickEditAction.subscribe(ConsumerDispatcher(GroupBillLanguageAction(viewModel), 14)), disposeBag2)
        // Download-bill clicks are consumed by NoOpAction.instance, so they trigger nothing here.
        RxUtils.addTo(input.clickDownloadBillAction.subscribe(ConsumerDispatcher(NoOpAction.instance, 15)), disposeBag2)
        // The view, add, remove and terminate child-account clicks each feed their own view-model
        // action, all disposed together with disposeBag2.
        RxUtils.addTo(input.clickViewChildAccountsAction.subscribe(ConsumerDispatcher(ViewChildAccountLambda(viewModel), 16)), disposeBag2)
        RxUtils.addTo(input.clickAddChildAccountsAction.subscribe(ConsumerDispatcher(AddChildAccountLambda(viewModel), 7)), disposeBag2)
        RxUtils.addTo(input.clickRemoveChildAccountsAction.subscribe(ConsumerDispatcher(RemoveChildAccountLambda(viewModel), 8)), disposeBag2)
        RxUtils.addTo(input.clickTerminateGroupBillAction.subscribe(ConsumerDispatcher(TerminateGroupBillHandler(viewModel), 9)), disposeBag2)
    }
}
