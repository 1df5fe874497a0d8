/*
 * Routes clicks from many rows, popups and screens through one View.OnClickListener: the integer
 * action picks a branch, and that branch casts the untyped captures sa and sb to the types it
 * expects before acting. Branches either invoke a callback or adapter hook, tell an adapter which
 * holder position was selected, update view-model or print state and then navigate through a
 * router, or send analytics before navigating. Each instance keeps only its three constructor
 * values and shares no state. Whoever creates one must pair each action with matching sa and sb
 * types, or the unchecked casts throw ClassCastException at click time.
 */
package app.movein.callbacks

import android.app.Activity
import android.text.TextUtils
import android.view.View
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import analytics.event.BillingEventSender
import analytics.event.BillingEventSender as Tracker
import app.analytics.events.ProfileLoginClickEvent as LoginMethodEvent
import app.action.HomePresenter
import app.analytics.ScreenActionLambda
import app.billing.adapters.AccountAdapter2
import app.api.UserInfoService2 as PrintBillViewModel
import app.billing.ui.PromptListAdapter
import app.movein.list.MoveInItemViewHolder
import com.skydoves.powerspinner.DefaultSpinnerAdapter as SelectableAdapter
import adapters.CaServiceAdapter
import app.ui.adapter.EeusItemAdapter
import app.ui.adapter.EeusProductAdapter
import app.ui.adapter.OptionSpinnerAdapter
import melvenor.VelvivelPointsInteractor
import profile.adapters.VerificationMethodAdapter
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.components.history.BillTransactionHistoryView
import com.belvavex.clp_revamp.modules.billing.models.BillingAccountModel
import com.belvavex.clp_revamp.modules.billing.models.GroupBillChildModel
import com.belvavex.clp_revamp.modules.billing.models.GroupBillReportModel
import com.belvavex.clp_revamp.modules.billing.models.TransactionHistoryModel
import com.belvavex.clp_revamp.modules.billing.screen.BillingPaymentScreen
import com.belvavex.clp_revamp.modules.billing.screen.BillingTransactionPrintSelectAccountScreen
import com.belvavex.clp_revamp.modules.common.SectionComponent
import com.belvavex.clp_revamp.modules.common.components.UploadFileView
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.common.getBetweenDates
import com.belvavex.clp_revamp.modules.common.getTransactionDate
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.DeepLinkUtils
import com.belvavex.clp_revamp.modules.melvenor.components.MelveNorHomeItemView
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.screen.EeusViewDetailScreen
import com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressItem
import com.belvavex.clp_revamp.modules.home.components.HomeAlertView
import com.belvavex.clp_revamp.modules.home.models.MenuButton
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import com.belvavex.clp_revamp.modules.home.models.PromptListModel
import com.belvavex.clp_revamp.modules.home.screen.HomeScreen
import com.belvavex.clp_revamp.modules.movein.screens.AppPendingScreen
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import analytics.event.Tracking

/**
 * Shared click listener; [action] selects which handler runs with the two
 * captured objects [sa] and [sb].
 */
class ClickDispatcher(
    val action: Int,
    val sa: Any?,
    val sb: Any?
) : View.OnClickListener {
    /**
     * The suppression covers the casts to Kotlin function types, whose parameter types cannot be
     * checked at runtime and would only fail later, when the lambda is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (action) {
            // Pending-application document upload: sa is the screen and sb is the reference id of
            // the application.
            0 -> {
                val screen = sa as AppPendingScreen
                val referenceId = sb as String
                // The flag is set before the service item is opened, so whatever openServiceItem
                // starts can already see that the upload comes from the pending screen.
                screen.userInfoServiceV2.userState.uploadDocOnAppPending = true
                val edgeCaseCode = screen.userInfoServiceV2.userState.edgeCaseCode
                // Builds a placeholder item that carries only the reference id and the current
                // edge-case code; the other positional fields are left empty, null or false.
                val item = MyServicesCaDataItem(
                    "", "", null, null, null, null, null, false,
                    null, null, null, referenceId,
                    edgeCaseCode = edgeCaseCode
                )
                (screen.homePresenterLazy.value as HomePresenter)
                    .openServiceItem(item, "PendingDocUpload", screen.disposeBag)
            }
            // Shows a tip popup for an account row; the adapter's useAlternateTip decides which of
            // the two language strings is shown.
            1 -> {
                val adapter = sa as AccountAdapter2
                val holder = sb as AccountAdapter2.AccountViewHolder
                val tip = if (adapter.useAlternateTip) {
                    LanguageStrings.getString(2131757860)
                } else {
                    LanguageStrings.getString(2131755179)
                }
                // The row's context is cast to Activity because the popup helper needs an
                // Activity, so this fails if the row was inflated with some other context.
                val activity = holder.binding.root.context as Activity
                PopupWindowHelperUtils.showTipsWindows(activity, holder.binding.accountTipTv, tip)
            }
            2 -> {
                val listener = sa as (TransactionHistoryModel, String) -> Unit
                val item = sb as TransactionHistoryModel
                // Sends the tracking event first, then passes the clicked transaction to the
                // listener with an empty string as its second argument.
                BillingEventSender.track("R0SI1G")
                listener.invoke(item, "")
            }
            // The group-bill child and report branches each pass a fixed tag string with the item,
            // so one two-argument listener type can tell which kind of download was asked for.
            3 -> {
                val listener = sa as (GroupBillChildModel, String) -> Unit
                listener.invoke(sb as GroupBillChildModel, "DownloadBillGroupChildAccount")
            }
            4 -> {
                val listener = sa as (GroupBillReportModel, String) -> Unit
                listener.invoke(sb as GroupBillReportModel, "GroupBillMgtReportDownload")
            }
            5 -> {
                val screen = sa as BillingPaymentScreen
                val holder = sb as MoveInItemViewHolder
                // When the account list has not been loaded yet (null), nothing happens. When it
                // is empty, the displayed accounts are still updated, but no popup opens.
                val accounts = screen.paymentViewModel().output.accountList.value
                if (accounts != null) {
                    screen.paymentViewModel().output.displayedAccounts.accept(accounts)
                    if (accounts.isNotEmpty()) {
                        val historyView = holder.view as BillTransactionHistoryView
                        // The list is read again here; it falls back to a new empty ArrayList only
                        // if it turned null after the check above.
                        val list = screen.paymentViewModel().output.accountList.value
                        val adapter = screen.accountAdapter
                        if (adapter != null) {
                            adapter.selectable = screen.billingViewModel().isSelectable
                            // The items and the selectable flag are replaced wholesale, so the
                            // adapter is redrawn with notifyDataSetChanged instead of finer item
                            // notifications.
                            adapter.items = list ?: ArrayList()
                            adapter.notifyDataSetChanged()
                        }
                        // The account picker opens as a dialog anchored on the history view's
                        // account spinner, and only if the screen has an adapter.
                        screen.accountAdapter?.let {
                            PopupWindowHelperUtils.showDialogWindows(
                                screen.requireActivity(), historyView.binding.acctSpinner, it
                            )
                        }
                    }
                }
            }
            6 -> {
                val screen = sa as BillingTransactionPrintSelectAccountScreen
                val data = sb as Triple<*, *, *>
                // sb is a Triple of start timestamp, end timestamp and transaction list. The
                // Numbers are widened to Long before they are turned into transaction dates.
                val dates = screen.selectedDates
                // Fill the selected dates from the range only when none are selected yet
                if (dates.isEmpty()) {
                    for (date in getBetweenDates(
                        getTransactionDate((data.first as Number).toLong()),
                        getTransactionDate((data.second as Number).toLong())
                    )) {
                        // Each stored date uses the compact yyyyMMdd form; fromDate and toDate
                        // below turn the first and last entries into yyyy-MM-dd.
                        dates.add(DateUtils.dateToString(date, "yyyyMMdd"))
                    }
                }
                // The print model is filled from the screen's selection and the chosen account's
                // ca, which is an empty string when no account is selected.
                val printModel = (screen.printViewModelLazy.value as PrintBillViewModel).billPrintModel
                printModel.transactions = data.third as List<TransactionHistoryModel>
                printModel.ca =
                    (screen.billingViewModel().output.selectedAccount.value as BillingAccountModel?)?.ca ?: ""
                printModel.selectDate = screen.selectDate
                printModel.selectDateList = dates
                // With an empty date list, fromDate and toDate keep whatever values the print
                // model already held.
                if (dates.isNotEmpty()) {
                    printModel.fromDate = DateUtils.format(dates.first(), "yyyyMMdd", "yyyy-MM-dd")
                    printModel.toDate = DateUtils.format(dates.last(), "yyyyMMdd", "yyyy-MM-dd")
                }
                (screen.printViewModelLazy.value as PrintBillViewModel).billPrintModel = printModel
                val viewModel = screen.billingViewModel()
                val output = viewModel.output
                // Resets the print selection to a sentinel triple (-1, 0, empty list) before
                // leaving the screen.
                output.printSelection.accept(Triple(-1L, 0L, ArrayList()))
                val accounts = output.accounts.value
                // With exactly one account, the current screen is dismissed and the print bill
                // route opened in one sequence. With a null list or any other count, the print
                // bill route is pushed on top.
                if (accounts != null && accounts.size == 1) {
                    viewModel.router.navigateSequence(MainRoute.Dismiss(), MainRoute.BillingPrintBill(""))
                } else {
                    viewModel.router.navigateTo(MainRoute.BillingPrintBill(""))
                }
            }
            7 -> {
                val holder = sa as SelectableAdapter.DefaultSpinnerViewHolder
                val adapter = sb as SelectableAdapter
                // bindingAdapterPosition is NO_POSITION while the holder is being removed or a
                // layout update is pending. The guard skips such clicks, so no invalid index
                // reaches notifyItemSelected; branches 8, 13 and 14 repeat this pattern for other
                // adapters.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemSelected(position)
                }
            }
            8 -> {
                val holder = sa as VerificationMethodAdapter.VerificationViewHolder
                val adapter = sb as VerificationMethodAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemSelected(position)
                }
            }
            // The menu button may be null and is passed on as it is, with an empty string as the
            // second argument.
            9 -> {
                val listener = sa as (MenuButton?, String) -> Unit
                listener.invoke(sb as MenuButton?, "")
            }
            10 -> {
                val adapter = sa as CaServiceAdapter
                adapter.onItemClick.invoke(sb as MyServicesCaDataItem)
            }
            // The adapter's own onItemClick is read at click time, so a handler set after this
            // listener was made still runs.
            12 -> {
                val adapter = sa as EeusProductAdapter
                adapter.onItemClick.invoke(sb as EEUSAddProductsModel)
            }
            13 -> {
                val holder = sa as OptionSpinnerAdapter.OptionViewHolder
                val adapter = sb as OptionSpinnerAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemSelected(position)
                }
            }
            14 -> {
                val holder = sa as EeusItemAdapter.EeusItemViewHolder
                val adapter = sb as EeusItemAdapter
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemSelected(position)
                }
            }
            15 -> {
                val screen = sa as EeusViewDetailScreen
                val model = sb as FileUploadDocModel
                // Opens a preview of the uploaded document from its local file path.
                screen.router.navigateTo(MainRoute.ClpFilePreview(model.localFilePath))
            }
            16 -> {
                val listener = sa as (FitLetterItemLettersData) -> Unit
                listener.invoke(sb as FitLetterItemLettersData)
            }
            17 -> {
                val listener = sa as (FitTrackingProgressItem) -> Unit
                listener.invoke(sb as FitTrackingProgressItem)
            }
            19 -> {
                val listener = sa as (PromptListModel) -> Unit
                val holder = sb as PromptListAdapter.PromptViewHolder
                // The holder's current item is read at click time, so a holder rebound to another
                // prompt reports the new one.
                listener.invoke(holder.item)
            }
            20 -> {
                // Hides the alert and records its hash in HOME_ALERT_LIST,
                // keeping at most 50 entries.
                val alertView = sa as HomeAlertView
                val component = sb as SectionComponent
                alertView.binding.root.visibility = View.GONE
                // Dismissal state is kept in the app's default shared preferences, keyed by an MD5
                // of the alert's item path and schedule start time. A rescheduled alert with the
                // same path therefore gets a new hash.
                val prefs = PreferenceManager.getDefaultSharedPreferences(alertView.context)
                val alert = component as SectionComponent.HomeAlert
                val hash = ClpUtils.md5(
                    "${alert.itemPath};${alert.scheduleStartDateTime}"
                )
                // The stored set is copied into a mutable list; a missing key starts an empty
                // list.
                val list = prefs.getStringSet("HOME_ALERT_LIST", emptySet())
                    ?.toMutableList() ?: mutableListOf()
                // An entry is dropped only at exactly 50 entries, which keeps the stored size from
                // going past 50. If the new hash is already stored, converting back to a set drops
                // the duplicate, so the count can fall, for example from 50 to 49.
                if (list.size == 50) list.removeAt(0)
                list.add(hash)
                // The edit extension applies the change asynchronously once the block returns.
                prefs.edit { putStringSet("HOME_ALERT_LIST", list.toSet()) }
            }
            21 -> {
                // Tracks the verification type, then opens the profile update page.
                val component = sb as SectionComponent
                val verifyBody = component as SectionComponent.VerifyIdBody
                val type = verifyBody.idType
                // Mobile verification sends two events and email sends one. Any other idType sends
                // none, but still reaches the navigation below.
                if (type == "VERIFY_ID_MOBILE") {
                    Tracker.trackEvent("DA2GA3")
                    Tracking.track(
                        LoginMethodEvent(
                            "login_method_verify", "hSAogd",
                            "Verify mobile number", "eVucBe",
                            "homepage"
                        )
                    )
                } else if (type == "VERIFY_ID_EMAIL") {
                    Tracking.track(
                        LoginMethodEvent(
                            "login_method_verify", "hSAogd",
                            "Verify email", "eVucBe",
                            "homepage"
                        )
                    )
                }
                // The update-profile route receives the same idType, so the profile screen knows
                // which identifier to verify.
                verifyBody.router.navigateTo(
                    MainRoute.UpdateProfile(verifyBody.idType)
                )
            }
            else -> {
                // Every action value not matched above lands here; sa must be a
                // MoveInItemViewHolder whose view is a MelveNorHomeItemView, and sb a HomeScreen.
                val holder = sa as MoveInItemViewHolder
                val screen = sb as HomeScreen
                Tracker.trackEvent("QY1BQR")
                val jumpPath = (holder.view as MelveNorHomeItemView).jumpPath
                // A null or empty jump path stops here, after the tracking event has already been
                // sent.
                if (jumpPath != null && !TextUtils.isEmpty(jumpPath)) {
                    // This one path starts the points interactor, with a screen callback built
                    // with code 16, instead of opening a web view.
                    if ((jumpPath == "/SSO/select-ca-account-for-ssr")) {
                        (screen.pointsInteractorLazy.value as VelvivelPointsInteractor).start(
                            DeepLinkUtils.getClpCommonInteractor(),
                            screen.router,
                            ScreenActionLambda(screen, 16)
                        )
                    } else {
                        // Any other non-empty path is opened as a web page.
                        screen.router.navigateTo(MainRoute.Webview(jumpPath))
                    }
                }
            }
        }
    }
}
