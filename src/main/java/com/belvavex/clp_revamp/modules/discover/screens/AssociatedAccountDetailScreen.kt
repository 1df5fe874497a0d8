/*
 * Shows the detail page for one linked service account passed in as a serialized
 * MyServicesCaDataItem, and wires its buttons to navigation in LinkedAccountViewModel. newInstance
 * stores the item in the arguments, and onCreate reads it back. onCreateView inflates the layout
 * and assembles LoginLandingBinding by hand, and onViewCreated calls bindViews before it builds
 * any click stream. bindViews styles the views, optionally restacking them through
 * applyLayoutConstraints, then fills each row from the item's dates, amounts, category and flags.
 * When an item is present, onViewCreated also fires one services request through the view model,
 * switching its loading state around the call, and listens for the unassociate model's change
 * event; every subscription is handed to disposeBag.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.association.listeners.AccountAssociationLandingTracker
import app.association.listeners.AccountAssociationSubmitTracker
import app.association.listeners.AccountDetailViewTracker
import app.association.listeners.AssociatedAccountDetailHandler
import app.account.link.FlatMapFunction
import app.association.listeners.UnassociateAccountTracker
import app.dorrinor.ActionConsumer
import analytics.AnalyticsEvent
import analytics.event.PageViewEvent
import app.billing.binding.LoginLandingBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.navigation.LeftBarType
import app.ui.binding.ToolbarBinding
import app.movein.callbacks.BundleExtras
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.ui.binding.DetailsViewBinding
import app.account.link.LinkedAccountViewModel
import app.account.link.PopBackNavigation
import app.account.link.ServicesResponseHandler
import app.account.link.UnAssociateNavigation
import app.account.link.ViewBillNavigation
import app.account.link.ViewConsumptionNavigation
import app.account.link.LoadingSwitch as SwitchConsumer
import org.koin.android.ext.android.inject
import app.association.listeners.DispatchFunction
import app.profile.SwitchConsumer as LambdaConsumer
import app.profile.RxFunctionAdapter
import app.rx.RxUtils
import rx.view.ViewClickObservable
import app.api.UserInfoService2
import viewhelpers.ViewHelpers
import analytics.event.Tracking

class AssociatedAccountDetailScreen : BaseScreen() {

    /**
     * Assigned only in onCreateView. bindViews and onViewCreated read it, so they must run after
     * the view is created, or the lateinit access throws.
     */
    private lateinit var binding: LoginLandingBinding

    /**
     * Resolved lazily from Koin on first use; this one view model receives every navigation action
     * and the services request.
     */
    private val viewModel: LinkedAccountViewModel by inject()

    /**
     * Read only for its newStyleEnabled flag, which picks the style set in bindViews.
     */
    private val userInfoService2: UserInfoService2 by inject()
    /**
     * Default category; bindViews overwrites it with the item's trimmed, upper-cased category and
     * falls back to this same value.
     */
    var category: String = "RT"

    /**
     * Stays null when the screen has no arguments or the stored value is not a
     * MyServicesCaDataItem; every use below goes through safe calls or a let block.
     */
    var myServicesItem: MyServicesCaDataItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and later the item is read through BundleExtras. Older releases use the
            // deprecated untyped getSerializable with the key that newInstance writes, and the
            // safe cast turns any other type into null.
            myServicesItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleExtras.getMyServicesCaDataItem(it)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(ASSOCIATION_MY_SERVICES_DATA_ITEM) as? MyServicesCaDataItem
            }
        }
        // Sent once per fragment creation, not on each view recreation; onViewCreated sends its
        // own page event every time the view is built.
        Tracking.trackPage(AnalyticsEvent("we3GYo", "account_association_view_details", "account_association"))
    }

    /**
     * Together with the next two overrides, this tells BaseScreen to hide the navigation bar and
     * bar icon and to show a back-style left bar.
     */
    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun isShowBarIcon(): Boolean {
        return false
    }

    override fun leftBarType(): LeftBarType {
        return LeftBarType.Back
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        val view = inflater.inflate(2131558736, container, false)

        // A required child that is missing fails with its resource name, as in a generated view binding
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The back bar is a nested LoginLandingBinding. onViewCreated uses its body as the tap
        // target for going back, and bindViews styles its icon and label.
        val backBar = LoginLandingBinding.bind(requireChild<View>(view, 2131362060))
        // The details children are looked up inside this panel, not the whole layout, so their ids
        // must sit under it.
        val detailsView = requireChild<View>(view, 2131362614)
        // The constructor takes the children in a fixed positional order. Swapping two arguments
        // of the same view type still compiles but binds the wrong views, so edit this list
        // together with DetailsViewBinding's parameters.
        val details = DetailsViewBinding(
            detailsView as ConstraintLayout,
            requireChild<TextView>(detailsView, 2131361966),
            requireChild<TextView>(detailsView, 2131361999),
            requireChild<TextView>(detailsView, 2131362036),
            requireChild<ConstraintLayout>(detailsView, 2131362258),
            requireChild<TextView>(detailsView, 2131362265),
            requireChild<TextView>(detailsView, 2131362531),
            requireChild<TextView>(detailsView, 2131362535),
            requireChild<TextView>(detailsView, 2131362598),
            requireChild<TextView>(detailsView, 2131362602),
            requireChild<TextView>(detailsView, 2131362717),
            requireChild<TextView>(detailsView, 2131362719),
            requireChild<TextView>(detailsView, 2131362874),
            requireChild<ImageView>(detailsView, 2131363083),
            requireChild<TextView>(detailsView, 2131363190),
            requireChild<ConstraintLayout>(detailsView, 2131363543),
            requireChild<TextView>(detailsView, 2131363551),
            requireChild<TextView>(detailsView, 2131363552),
            requireChild<TextView>(detailsView, 2131363566),
            requireChild<TextView>(detailsView, 2131363567),
            requireChild<ConstraintLayout>(detailsView, 2131363583),
            requireChild<TextView>(detailsView, 2131363745),
            requireChild<TextView>(detailsView, 2131363747).also {
                // This child is looked up but not passed to the binding; the lookup only makes
                // view creation fail early if the layout lacks it. The lookup in the later also
                // block works the same way.
                requireChild<LinearLayoutCompat>(detailsView, 2131364280)
            },
            requireChild<TextView>(detailsView, 2131364394),
            requireChild<TextView>(detailsView, 2131364395),
            requireChild<ConstraintLayout>(detailsView, 2131364495).also {
                requireChild<View>(detailsView, 2131364982)
            },
        )
        // The actions row holds the three text buttons that onViewCreated turns into click
        // streams: c for unassociating, d_3 for bill details and e for consumption.
        val actionsView = requireChild<View>(view, 2131362615)
        val toolbar = ToolbarBinding(
            actionsView as LinearLayoutCompat,
            requireChild<TextView>(actionsView, 2131364871),
            requireChild<TextView>(actionsView, 2131364965),
            requireChild<TextView>(actionsView, 2131364972),
            6,
        )
        val header = requireChild<TextView>(view, 2131363081)
        // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
        // otherwise.
        val root = view as RelativeLayout
        // binding is assigned only after every required child was found, so a missing view stops
        // creation with the NullPointerException above and leaves binding unset.
        binding = LoginLandingBinding(root, backBar, details, toolbar, header, 14)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews fills the rows and sets the unassociate button's visibility before any click
        // stream is built.
        bindViews()
        PageViewEvent.send("U1PPG7")
        // Collects one observable per user action; all four fields are filled first and subscribed
        // in the block that follows.
        val linkedAccountInput = LinkedAccountViewModel.LinkedAccountInput()
        val unAssociateAccountTv = (binding.extra as ToolbarBinding).c as TextView
        // Each tap first runs its tracker as a side effect, then is mapped through
        // AssociatedAccountDetailHandler bound to this screen. share() multicasts one upstream
        // subscription to every subscriber while at least one is active.
        linkedAccountInput.unAssociateAccountBtnAction =
            ViewHelpers.clicks(unAssociateAccountTv, "unAssociateAccountTv", unAssociateAccountTv)
                .doOnNext(LambdaConsumer(UnassociateAccountTracker.INSTANCE, 12))
                .map(RxFunctionAdapter(AssociatedAccountDetailHandler(this, 1), 27)).share()
        // The back stream has no map step, so PopBackNavigation receives whatever the click
        // observable emits.
        linkedAccountInput.backRootAction =
            ViewClickObservable((binding.back as LoginLandingBinding).body as ConstraintLayout)
                .doOnNext(LambdaConsumer(AccountDetailViewTracker.INSTANCE, 13)).share()
        val viewBillDetailsTv = (binding.extra as ToolbarBinding).d_3 as TextView
        linkedAccountInput.viewBillDetailsAction =
            ViewHelpers.clicks(viewBillDetailsTv, "viewBillDetailsTv", viewBillDetailsTv)
                .doOnNext(LambdaConsumer(AccountAssociationSubmitTracker.INSTANCE, 14))
                .map(RxFunctionAdapter(AssociatedAccountDetailHandler(this, 2), 28)).share()
        val viewConsumptionTv = (binding.extra as ToolbarBinding).e as TextView
        linkedAccountInput.viewConsumptionAction =
            ViewHelpers.clicks(viewConsumptionTv, "viewConsumptionTv", viewConsumptionTv)
                .doOnNext(LambdaConsumer(AccountAssociationLandingTracker.INSTANCE, 15))
                .map(RxFunctionAdapter(AssociatedAccountDetailHandler(this, 3), 29)).share()

        // Route each screen action to the view model's navigation handlers
        RxUtils.disposedBy(
            linkedAccountInput.unAssociateAccountBtnAction.subscribe(ActionConsumer(UnAssociateNavigation(viewModel), 11)),
            disposeBag
        )
        RxUtils.disposedBy(
            linkedAccountInput.backRootAction.subscribe(ActionConsumer(PopBackNavigation(viewModel), 12)),
            disposeBag
        )
        RxUtils.disposedBy(
            linkedAccountInput.viewBillDetailsAction.subscribe(ActionConsumer(ViewBillNavigation(viewModel), 13)),
            disposeBag
        )
        RxUtils.disposedBy(
            linkedAccountInput.viewConsumptionAction.subscribe(ActionConsumer(ViewConsumptionNavigation(viewModel), 14)),
            disposeBag
        )

        // The services request and the model-change listener exist only when an item was passed;
        // without one, no call is made and the rows keep what bindViews put there.
        myServicesItem?.let {
            // The view model receives a one-element list holding this screen's item.
            val request = listOf(it)
            val loadingState = viewModel.loadingState
            // One emission triggers one dispatch; the value 1 is only a trigger. loadingState is
            // switched before the dispatch and again after each result or on an error.
            val servicesRequest = Observable.just(1)
                .doOnNext(SwitchConsumer(loadingState, 0))
                .flatMap(FlatMapFunction(DispatchFunction(13, viewModel, request), 6))
                .doOnNext(SwitchConsumer(loadingState, 1))
                .doOnError(SwitchConsumer(loadingState, 1))
            // applySchedulers wraps the chain with the scheduler setup from RxUtils. The empty
            // onError keeps a failed request from reaching RxJava's unhandled-error path, while
            // doOnError has already switched the loading state.
            RxUtils.disposedBy(
                RxUtils.applySchedulers(servicesRequest).subscribeBy(onNext = ServicesResponseHandler(viewModel), onError = { }),
                disposeBag
            )
            // Change events from the unassociate view model go to AssociatedAccountDetailHandler
            // with this screen.
            RxUtils.disposedBy(
                viewModel.unAssociateAccountViewModel.modelDataChangedEvent
                    .subscribe(LambdaConsumer(AssociatedAccountDetailHandler(this, 0), 16)),
                disposeBag
            )
        }
    }

    /**
     * Styling comes first and content second. Both style branches size the back icon and its label
     * margin, but only the new style restacks the rows. The data part then sets text, backgrounds
     * and visibility from myServicesItem.
     */
    fun bindViews() {
        // With the flag on, the back icon is 26dp tall with a 16dp label margin; otherwise it is
        // 16dp with 11dp.
        if (userInfoService2.newStyleEnabled) {
            ((binding.back as LoginLandingBinding).extra as TextView).apply {
                ViewHelpers.styleText(this, "backTv", R.color.clp_green, this, R.style.ScDashboard_avenirMedium12)
            }
            ((binding.back as LoginLandingBinding).back as ImageView).layoutParams =
                (((binding.back as LoginLandingBinding).back as ImageView).layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = ClpUtils.dpToPx(requireContext(), 26)
                }

            ((binding.back as LoginLandingBinding).extra as TextView).layoutParams =
                (((binding.back as LoginLandingBinding).extra as TextView).layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = ClpUtils.dpToPx(requireContext(), 16)
                }
            (binding.header as TextView).setNewStyle(R.style.ScDashboard_avenirHeavy17)
            (binding.content as DetailsViewBinding).valueOne.setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).titleText.setNewStyle(R.style.ScDashboard_avenirMedium12aurora)
            (binding.content as DetailsViewBinding).totalText.apply {
                ViewHelpers.styleText(this, "inactiveTv", R.color.cool_orange, this, R.style.ScDashboard_avenirMedium12cool_orange)
            }
            (binding.content as DetailsViewBinding).labelTwo.apply {
                ViewHelpers.styleText(this, "associatedTv", R.color.cool_orange, this, R.style.ScDashboard_avenirMedium12cool_orange)
            }
            (binding.content as DetailsViewBinding).labelOne.apply {
                ViewHelpers.styleText(this, "amendedBillTv", R.color.cool_orange, this, R.style.ScDashboard_avenirMedium12cool_orange)
            }
            (binding.content as DetailsViewBinding).dateText.setNewStyle(R.style.ScDashboard_avenirMedium12cool_orange)
            ((binding.content as DetailsViewBinding).moveOutDateLabel as TextView).setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).extraThird.setNewStyle(R.style.ScDashboard_avenirBlack14_dark_slate_grey)
            (binding.content as DetailsViewBinding).valueThree.setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).valueTwo.setNewStyle(R.style.ScDashboard_avenirBlack14_dark_slate_grey)
            (binding.content as DetailsViewBinding).timeText.setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).statusText.setNewStyle(R.style.ScDashboard_avenirBlack14_dark_slate_grey)
            ((binding.content as DetailsViewBinding).extraFifth as TextView).setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).extraFourth.apply {
                ViewHelpers.styleText(this, "outstandingAmountContentTv", R.color.clp_green, this, R.style.ScDashboard_avenirBlack14_dark_slate_grey)
            }
            ((binding.content as DetailsViewBinding).extraObject as TextView).setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).captionText.setNewStyle(R.style.ScDashboard_avenirBlack14_dark_slate_grey)
            (binding.content as DetailsViewBinding).priceText.setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).noteText.setNewStyle(R.style.ScDashboard_avenirBlack14_dark_slate_grey)
            (binding.content as DetailsViewBinding).checkBox.setNewStyle(R.style.ScDashboard_avenirBlack16dark_blue)
            (binding.content as DetailsViewBinding).extraSixth.setNewStyle(R.style.ScDashboard_avenirBlack14_dark_slate_grey)
            ((binding.extra as ToolbarBinding).d_3 as TextView).setNewStyle(R.style.DiscoverPageCA_UOB)
            ((binding.extra as ToolbarBinding).e as TextView).setNewStyle(R.style.DiscoverPageCA_UOB)
            ((binding.extra as ToolbarBinding).c as TextView).setNewStyle(R.style.DiscoverPageCA_UOB)
            // Only the new style restacks the label and value rows; the old style keeps the
            // constraints from the layout file.
            applyLayoutConstraints()
        } else {
            ((binding.back as LoginLandingBinding).extra as TextView).setNewStyle(R.style.ScDashboard_avenirMedium12Gray)
            ((binding.back as LoginLandingBinding).back as ImageView).layoutParams =
                (((binding.back as LoginLandingBinding).back as ImageView).layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = ClpUtils.dpToPx(requireContext(), 16)
                }

            ((binding.back as LoginLandingBinding).extra as TextView).layoutParams =
                (((binding.back as LoginLandingBinding).extra as TextView).layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = ClpUtils.dpToPx(requireContext(), 11)
                }
        }


        // Only the first eight characters, read as yyyyMMdd, reach DateUtils.format, so a
        // non-empty value needs at least eight characters for substring(0, 8). For example, a
        // 14-character timestamp is cut to its date part and formatted in month-date style.
        val billFrom =
            if (myServicesItem?.currentBillFrom.isNullOrEmpty()) "" else myServicesItem?.currentBillFrom?.substring(
                0,
                8
            )
                ?.let {
                    DateUtils.format(
                        it,
                        "yyyyMMdd",
                        DateUtils.getMonthDateFormat()
                    )
                }
        // Same rule as billFrom, applied to the end of the bill period.
        val billTo =
            if (myServicesItem?.currentBillTo.isNullOrEmpty()) "" else myServicesItem?.currentBillTo?.substring(
                0,
                8
            )
                ?.let {
                    DateUtils.format(
                        it,
                        "yyyyMMdd",
                        DateUtils.getMonthDateFormat()
                    )
                }
        // The range shows only when the end date formatted to a non-empty value. An empty end
        // shows " - " even if a start exists, while an empty start with an end gives " - "
        // followed by the end date.
        if (!billTo.isNullOrEmpty()) {
            (binding.content as DetailsViewBinding).valueTwo.text = "$billFrom - $billTo"
        } else {
            (binding.content as DetailsViewBinding).valueTwo.text = " - "
        }

        // A missing due date shows the shared null placeholder; otherwise its first eight
        // characters are formatted with year, month and day. The overdue check further down may
        // still replace this text with a dash.
        val timeText = if (myServicesItem?.dueDate.isNullOrEmpty()) LanguageStrings.getText(R.string.commomText_Null) else {
            myServicesItem?.dueDate?.substring(0, 8)?.let {
                DateUtils.format(
                    it,
                    "yyyyMMdd",
                    DateUtils.getYearAndMonthDayDateFormat()
                )
            }
        }
        (binding.content as DetailsViewBinding).statusText.text = timeText

        // takeIf yields null for both null and empty amounts. In that case extraFourth is left
        // untouched and keeps whatever text it already has.
        val outStandingAmountContent =
            myServicesItem?.outstandingAmount.takeIf { !it.isNullOrEmpty() }
        if (outStandingAmountContent != null) {
            (binding.content as DetailsViewBinding).extraFourth.text =
                myServicesItem?.outstandingAmount?.toDollarString()
                    ?: ""
        }
        (binding.content as DetailsViewBinding).titleText.text = myServicesItem?.address

        // A null category falls back to "RT", and upper-casing plus trimming lets a value such as
        // " ev" become "EV" and match that branch.
        category = (myServicesItem?.category ?: "RT").uppercase().trim()
        (binding.content as DetailsViewBinding).valueOne.setIconAndTitleByCategory(category, myServicesItem?.caNo ?: "")
        // Only EV shows the plan rows checkBox and extraSixth. NRT and every other value hide them
        // and differ only in the image background.
        when (category) {
            "EV" -> {
                (binding.content as DetailsViewBinding).headerLayout.setBackgroundResource(R.drawable.rectangle_898)
                (binding.content as DetailsViewBinding).imageView.setBackgroundResource(R.drawable.ev_discover_bg)

                (binding.content as DetailsViewBinding).checkBox.visibility = View.VISIBLE
                (binding.content as DetailsViewBinding).extraSixth.visibility = View.VISIBLE
                // Tariff types EV and EVR map to their own plan strings; any other or missing
                // value shows a literal dash.
                val planValue = (myServicesItem?.evTarriffType ?: "").uppercase().trim()
                val planText = when (planValue) {
                    "EV" -> LanguageStrings.getText(R.string.associateCAEMPPlantext)
                    "EVR" -> LanguageStrings.getText(R.string.associateCAEMRplantext)
                    else -> "-"
                }
                (binding.content as DetailsViewBinding).extraSixth.text = planText
            }
            "NRT" -> {
                (binding.content as DetailsViewBinding).headerLayout.setBackgroundResource(R.drawable.rectangle_index16)
                (binding.content as DetailsViewBinding).imageView.setBackgroundResource(R.drawable.east_folder_bg)

                (binding.content as DetailsViewBinding).checkBox.visibility = View.GONE
                (binding.content as DetailsViewBinding).extraSixth.visibility = View.GONE
            }
            else -> {
                (binding.content as DetailsViewBinding).headerLayout.setBackgroundResource(R.drawable.rectangle_index16)
                (binding.content as DetailsViewBinding).imageView.setBackgroundResource(R.drawable.bill_discover_bg)
                (binding.content as DetailsViewBinding).checkBox.visibility = View.GONE
                (binding.content as DetailsViewBinding).extraSixth.visibility = View.GONE
            }
        }

        // The submit date follows the due-date rule: the placeholder when missing, otherwise the
        // first eight characters formatted with year, month and day.
        val captionText =
            if (myServicesItem?.submitDate.isNullOrEmpty()) LanguageStrings.getText(R.string.commomText_Null) else {
                myServicesItem?.submitDate?.substring(0, 8)?.let {
                    DateUtils.format(
                        it,
                        "yyyyMMdd",
                        DateUtils.getYearAndMonthDayDateFormat()
                    )
                }
            }
        (binding.content as DetailsViewBinding).captionText.text = captionText

        if (myServicesItem?.totalDeposit.takeIf { it.isNullOrEmpty() } != null) {
            (binding.content as DetailsViewBinding).noteText.text = LanguageStrings.getText(R.string.commomText_Null)
        } else {
            (binding.content as DetailsViewBinding).noteText.text = myServicesItem?.totalDeposit?.toDollarString()
        }
        (binding.content as DetailsViewBinding).labelTwo.visibility = if (myServicesItem?.type == "associateCA") View.VISIBLE else View.GONE
        (binding.content as DetailsViewBinding).totalText.visibility = if (myServicesItem?.showInactive == true) View.VISIBLE else View.GONE
        (binding.content as DetailsViewBinding).labelOne.visibility = if (myServicesItem?.amendedStatus == true) View.VISIBLE  else View.GONE
        (binding.content as DetailsViewBinding).dateText.visibility = if (myServicesItem?.estimatedStatus == true) View.VISIBLE  else View.GONE
        ((binding.extra as ToolbarBinding).c as TextView).visibility = if (myServicesItem?.type == "associateCA") View.VISIBLE else View.GONE

        // For example, overDueIndicator "X" with no due date shows a dash in denim blue. An "X"
        // with a date, or any other indicator, keeps the formatted date or placeholder in carmine
        // pink.
        val isValueEmpty = myServicesItem?.overDueIndicator == "X" && myServicesItem?.dueDate.isNullOrEmpty()
        // takeIf { it } returns true or null, so hideExtraStyle simply equals isValueEmpty.
        val hideExtraStyle = isValueEmpty.takeIf { it } != null
        if (hideExtraStyle) {
            (binding.content as DetailsViewBinding).statusText.text = LanguageStrings.getText(R.string.commonDash)
            (binding.content as DetailsViewBinding).statusText.setTextColor(this.resources.getColor(R.color.denim_blue, null))
        } else {
            (binding.content as DetailsViewBinding).statusText.setTextColor(this.resources.getColor(R.color.carmine_pink, null))
        }
        // Inactive Bill state change
        if (myServicesItem?.showInactive == true) {
            // For inactive accounts a move-out model wins, and its effDate is shown even when
            // null, as an empty text. Otherwise a move-out date is shown only when it is non-empty
            // and does not contain UNUSUAL_DATE_LIMIT. With neither, extraView keeps the
            // visibility set in the layout.
            if (myServicesItem?.moveOutModel != null) {
                ((binding.content as DetailsViewBinding).extraView as ConstraintLayout).visibility = View.VISIBLE
                (binding.content as DetailsViewBinding).extraThird.text =
                    formatDateString(myServicesItem?.moveOutModel?.effDate ?: "")
            } else if (!myServicesItem?.moveOutDate.isNullOrEmpty() && myServicesItem?.moveOutDate?.contains(
                    UNUSUAL_DATE_LIMIT
                ) == false
            ) {
                ((binding.content as DetailsViewBinding).extraView as ConstraintLayout).visibility = View.VISIBLE
                (binding.content as DetailsViewBinding).extraThird.text =
                    formatDateString(myServicesItem?.moveOutDate ?: "")
            }
        }
    }

    /**
     * Restacks each label and value pair into a full-width column: each value sits below its label
     * with a 4dp margin, and each later label sits below the previous value with 8dp. This gives
     * three chains: moveOutDateLabel then extraThird in extraView; valueThree, valueTwo, timeText,
     * statusText, extraFifth, extraFourth in footerView; and extraObject, captionText, priceText,
     * noteText, checkBox, extraSixth in rootGroup.
     */
    private fun applyLayoutConstraints() {
        ((binding.content as DetailsViewBinding).moveOutDateLabel as TextView).layoutParams =
            (((binding.content as DetailsViewBinding).moveOutDateLabel as TextView).layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                // Clearing endToStart matters because a view keeps every constraint not reset, and
                // the old side-by-side anchor would conflict with endToEnd on the container.
                endToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ((binding.content as DetailsViewBinding).extraView as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).extraThird.layoutParams =
            ((binding.content as DetailsViewBinding).extraThird.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 4)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                // Clearing startToEnd and topToTop detaches the value from beside its label, so
                // startToStart and topToBottom can place it underneath.
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                startToStart = ((binding.content as DetailsViewBinding).moveOutDateLabel as TextView).id
                topToBottom = ((binding.content as DetailsViewBinding).moveOutDateLabel as TextView).id
            }
        (binding.content as DetailsViewBinding).extraThird.gravity = Gravity.START or Gravity.NO_GRAVITY
        (binding.content as DetailsViewBinding).valueThree.layoutParams =
            ((binding.content as DetailsViewBinding).valueThree.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                endToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ((binding.content as DetailsViewBinding).footerView as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).valueThree.gravity = Gravity.START or Gravity.NO_GRAVITY
        (binding.content as DetailsViewBinding).valueTwo.layoutParams =
            ((binding.content as DetailsViewBinding).valueTwo.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 4)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
                startToStart = ((binding.content as DetailsViewBinding).footerView as ConstraintLayout).id
                topToBottom = (binding.content as DetailsViewBinding).valueThree.id
                endToEnd = ((binding.content as DetailsViewBinding).footerView as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).valueTwo.gravity = Gravity.START or Gravity.NO_GRAVITY
        (binding.content as DetailsViewBinding).timeText.layoutParams =
            ((binding.content as DetailsViewBinding).timeText.layoutParams as ConstraintLayout.LayoutParams).apply {
                // This 8dp margin separates one label and value pair from the previous pair,
                // compared with 4dp inside a pair.
                topMargin = ClpUtils.dpToPx(requireContext(), 8)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                topToBottom = (binding.content as DetailsViewBinding).valueTwo.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ((binding.content as DetailsViewBinding).footerView as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).statusText.layoutParams =
            ((binding.content as DetailsViewBinding).statusText.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 4)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                startToStart = (binding.content as DetailsViewBinding).timeText.id
                topToBottom = (binding.content as DetailsViewBinding).timeText.id
                endToEnd = ((binding.content as DetailsViewBinding).footerView as ConstraintLayout).id
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        (binding.content as DetailsViewBinding).statusText.gravity = Gravity.START or Gravity.NO_GRAVITY
        ((binding.content as DetailsViewBinding).extraFifth as TextView).layoutParams =
            (((binding.content as DetailsViewBinding).extraFifth as TextView).layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 8)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                topToBottom = (binding.content as DetailsViewBinding).statusText.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ((binding.content as DetailsViewBinding).footerView as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).extraFourth.layoutParams =
            ((binding.content as DetailsViewBinding).extraFourth.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 4)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                startToStart = ((binding.content as DetailsViewBinding).extraFifth as TextView).id
                topToBottom = ((binding.content as DetailsViewBinding).extraFifth as TextView).id
                endToEnd = ((binding.content as DetailsViewBinding).footerView as ConstraintLayout).id
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        (binding.content as DetailsViewBinding).extraFourth.gravity = Gravity.START or Gravity.NO_GRAVITY
        ((binding.content as DetailsViewBinding).extraObject as TextView).layoutParams =
            (((binding.content as DetailsViewBinding).extraObject as TextView).layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 8)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                endToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                // The second chain anchors its end to rootGroup rather than footerView.
                endToEnd = ((binding.content as DetailsViewBinding).rootGroup as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).captionText.layoutParams =
            ((binding.content as DetailsViewBinding).captionText.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 4)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                startToStart = ((binding.content as DetailsViewBinding).extraObject as TextView).id
                topToBottom = ((binding.content as DetailsViewBinding).extraObject as TextView).id
                endToEnd = ((binding.content as DetailsViewBinding).rootGroup as ConstraintLayout).id
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        (binding.content as DetailsViewBinding).captionText.gravity = Gravity.START or Gravity.NO_GRAVITY
        (binding.content as DetailsViewBinding).priceText.layoutParams =
            ((binding.content as DetailsViewBinding).priceText.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 8)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                topToBottom = (binding.content as DetailsViewBinding).captionText.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ((binding.content as DetailsViewBinding).rootGroup as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).noteText.layoutParams =
            ((binding.content as DetailsViewBinding).noteText.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 4)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                startToStart = (binding.content as DetailsViewBinding).priceText.id
                topToBottom = (binding.content as DetailsViewBinding).priceText.id
                endToEnd = ((binding.content as DetailsViewBinding).rootGroup as ConstraintLayout).id
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        (binding.content as DetailsViewBinding).noteText.gravity = Gravity.START or Gravity.NO_GRAVITY
        (binding.content as DetailsViewBinding).checkBox.layoutParams =
            ((binding.content as DetailsViewBinding).checkBox.layoutParams as ConstraintLayout.LayoutParams).apply {
                // checkBox and extraSixth are last in this chain, so hiding them outside the EV
                // category leaves no view here anchored below them.
                topMargin = ClpUtils.dpToPx(requireContext(), 8)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                topToBottom = (binding.content as DetailsViewBinding).noteText.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ((binding.content as DetailsViewBinding).rootGroup as ConstraintLayout).id
            }
        (binding.content as DetailsViewBinding).extraSixth.layoutParams =
            ((binding.content as DetailsViewBinding).extraSixth.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = ClpUtils.dpToPx(requireContext(), 4)
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                startToStart = (binding.content as DetailsViewBinding).checkBox.id
                topToBottom = (binding.content as DetailsViewBinding).checkBox.id
                endToEnd = ((binding.content as DetailsViewBinding).rootGroup as ConstraintLayout).id
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }
        (binding.content as DetailsViewBinding).extraSixth.gravity = Gravity.START or Gravity.NO_GRAVITY
    }

    companion object {
        /**
         * newInstance and the pre-API-33 read in onCreate must use this same key.
         */
        private const val ASSOCIATION_MY_SERVICES_DATA_ITEM = "ASSOCIATION_MY_SERVICES_DATA_ITEM"
        /**
         * Move-out dates containing this string are not shown in the inactive move-out row.
         */
        private const val UNUSUAL_DATE_LIMIT = "99991231"
        /**
         * Builds the screen with the item serialized into its arguments for onCreate to read back;
         * putSerializable only accepts the item because its class is Serializable.
         */
        fun newInstance(myServicesDataItem: MyServicesCaDataItem) = AssociatedAccountDetailScreen().apply {
            arguments = Bundle().apply {
                putSerializable(ASSOCIATION_MY_SERVICES_DATA_ITEM, myServicesDataItem)
            }
        }
    }

    /**
     * Formats a yyyyMMdd prefix with the year-month-day pattern. An empty input gives an empty
     * string, a longer input is cut to its first eight characters, and an input of eight
     * characters or fewer is passed whole. For example, a 14-character timestamp is cut to eight
     * characters, while a 6-character value reaches DateUtils.format unchanged.
     */
    private fun formatDateString(dateStr: String): String {

        return if (dateStr.isNullOrEmpty()) "" else {
            if (dateStr.length > 8) {
                val formattedBillFrom = dateStr.substring(0, 8)
                DateUtils.format(
                    formattedBillFrom,
                    "yyyyMMdd",
                    DateUtils.getYearAndMonthDayDateFormat()
                )
            } else {
                DateUtils.format(
                    dateStr,
                    "yyyyMMdd",
                    DateUtils.getYearAndMonthDayDateFormat()
                )
            }
        }
    }
}
