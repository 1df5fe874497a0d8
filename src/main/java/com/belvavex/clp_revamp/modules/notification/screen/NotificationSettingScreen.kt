/*
 * Displays and edits the notification preferences of one customer account, split into contact,
 * bill, consumption and bill-consumption sections. The account and a multi-account flag arrive as
 * fragment arguments set by newInstance and are read back in onCreate. onViewCreated turns every
 * click and switch toggle into an Rx stream, hands each stream to a view model method, and binds
 * the view model's output streams back onto the same switches and texts. Every subscription goes
 * into disposeBag. A companion-level entryMode, written by newInstance and reset in onDestroyView,
 * decides whether the view scrolls to the bill section on creation.
 */
package com.belvavex.clp_revamp.modules.notification.screen

import rx.view.ViewClickObservable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.notification.screen.NotificationScreenEvent as ScreenEvent
import app.notification.ScreenNotificationSettingBinding
import app.notification.callbacks.NotificationSettingScreenLambda
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.notification.models.CustomerInfo
import com.belvavex.clp_revamp.modules.notification.models.ConsumptionAlertPercentData
import io.reactivex.rxkotlin.subscribeBy
import app.analytics.UiHelpers
import accountsearch.NotificationSettingsViewModel as NotificationSettingViewModel

/**
 * A fragment screen whose view and bindings are rebuilt on each view creation, while selectAccount
 * and multipleCa come from its arguments in onCreate.
 */
class NotificationSettingScreen : BaseScreen() {

    /**
     * Assigned in onCreateView, so it may only be touched between view creation and destruction.
     */
    lateinit var screenNotificationSettingBinding: ScreenNotificationSettingBinding
    /**
     * Only assigned inside onCreate when arguments exist; without arguments, the first read in
     * onViewCreated throws because the property is still uninitialized.
     */
    lateinit var selectAccount: CasItem
    var alertView: IOSStyleAlertView? = null
    /**
     * True shows the account number and address header, so the user can tell which of several
     * accounts is being edited.
     */
    var multipleCa = false

    /**
     * Resolved lazily from the scope returned by NotificationSettingRx.koin(this), so the lookup
     * first happens in onViewCreated, not at construction.
     */
    val viewModel: NotificationSettingViewModel by lazy {
        NotificationSettingRx.koin(this).scope.get(NotificationSettingViewModel::class, null) as NotificationSettingViewModel
    }
    /**
     * Resolved the same lazy way as viewModel; setScreen must be called on it before its error
     * stream is subscribed.
     */
    private val errorHandler: ClpErrorHandler by lazy {
        NotificationSettingRx.koin(this).scope.get(ClpErrorHandler::class, null) as ClpErrorHandler
    }

    /**
     * Disable NavBar for this screen
     */
    override fun isShowNavBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments is null-checked, so a screen built without newInstance skips both reads and
        // keeps multipleCa false.
        arguments?.apply {
            // The elvis applies to the whole if/else result: a missing key or a value of another
            // type yields a blank CasItem() on both API paths, instead of null.
            selectAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.util.TypedBundleReads.getNotificationSelectAccount(this)
            } else {
                getSerializable("notification_select_account") as? CasItem
            } ?: CasItem()
            // Defaults to false when the key is absent.
            multipleCa = getBoolean("notification_multiple_ca", false)

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // the binding is bound to that same view.
        val view = inflater.inflate(R.layout.screen_notification_setting, container, false)
        screenNotificationSettingBinding = ScreenNotificationSettingBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the shared mode here means a later view recreation, such as returning from the
        // back stack, no longer scrolls to the bill section unless newInstance sets the mode
        // again.
        entryMode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows or hides the account header; the category and number go to
        // setIconAndTitleByCategory and the address to the text field.
        if (multipleCa) {
            screenNotificationSettingBinding.llCaInfo.visibility = View.VISIBLE
            screenNotificationSettingBinding.tvCaNumber.setIconAndTitleByCategory(selectAccount.category,
                selectAccount.ca)
            screenNotificationSettingBinding.tvCaAddress.text = selectAccount.address
        } else {
            screenNotificationSettingBinding.llCaInfo.visibility = View.GONE
        }

        // Rewrites the text already inflated from the layout into its bulleted form through
        // StyleSheetUtils.bulletPoint.
        screenNotificationSettingBinding.layoutNote.tvNoteHintOne.apply {
            text = StyleSheetUtils.bulletPoint(
                text.toString()
            )
        }
        screenNotificationSettingBinding.layoutNote.tvNoteHintTwo.apply {
            text = StyleSheetUtils.bulletPoint(
                text.toString()
            )
        }
        screenNotificationSettingBinding.layoutNote.tvNoteTerms.applyHyperLinkWithBullet(
            LanguageStrings.get(2131759674),
            LanguageStrings.get(2131759676),
            LanguageStrings.get(2131759675),
            R.color.clp_link_color
        ) {
        }

        // Opened in payment-alert mode: scroll to the bill settings section
        if (entryMode == Scroll_Mode_PaymentAlert) {
            screenNotificationSettingBinding.layoutBillSetting.root.apply {
                // Posted so the scroll runs after layout: before layout, top is still 0 and the
                // scroll would go nowhere.
                post {
                    // The bill section may be hidden for this account; scrolling is skipped then,
                    // so it never targets an invisible view.
                    if (visibility == View.VISIBLE) {
                        screenNotificationSettingBinding.scrollView.smoothScrollTo(0,
                            screenNotificationSettingBinding.layoutBillSetting.root.top)
                    }
                }
            }
        }

        // Collects all UI event streams first; they are subscribed further down in one block.
        val input = NotificationSettingInput()
        // Emits the current account on every onResume, so settings reload each time the screen
        // comes back into view, not only on first display.
        input.loadApi = screenLifeCycle.events.filter {
            it == ScreenEvent.onResume
        }.map { selectAccount }
        // Back clicks are throttled, so rapid taps do not fire clickBackBar repeatedly.
        input.clickBackBar = NotificationSettingRx.throttleClicks(ViewClickObservable(screenNotificationSettingBinding.layoutNavBar.backRoot))

        val subscribeEditPrimaryEmail = UiHelpers.clicks(
            screenNotificationSettingBinding.layoutContactSetting.tvEditPrimaryEmail,
            "tvEditPrimaryEmail",
            screenNotificationSettingBinding.layoutContactSetting.tvEditPrimaryEmail
        )
        // The map lambda reads selectAccount when a click happens, not when the stream is built.
        input.actionEditPrimaryEmail = subscribeEditPrimaryEmail.map { selectAccount }

        val subscribeEditPostalAddress = UiHelpers.clicks(
            screenNotificationSettingBinding.layoutContactSetting.tvEditPostalAddress,
            "tvEditPostalAddress",
            screenNotificationSettingBinding.layoutContactSetting.tvEditPostalAddress
        )
        input.actionEditPostalAddress = subscribeEditPostalAddress.map { selectAccount }

        // The output handlers below set this same switch's isChecked, so the kinds of change
        // userCheckedChanges emits decide whether a server-driven update is sent back to the view
        // model.
        val subscribeChangePushNotification =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutContactSetting.switchPushNotification)
        // Each toggle is paired with the account, e.g. switching push on emits Pair(selectAccount,
        // true) to changePushNotification.
        input.actionChangePushNotification =
            subscribeChangePushNotification.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeChangeEmail =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutContactSetting.switchEmail)
        input.actionChangeEmail = subscribeChangeEmail.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeChangeSMS =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutContactSetting.switchSMS)
        input.actionChangeSMS = subscribeChangeSMS.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeEditBillLanguage = UiHelpers.clicks(
            screenNotificationSettingBinding.layoutBillSetting.tvEditBillLanguage,
            "tvEditBillLanguage",
            screenNotificationSettingBinding.layoutBillSetting.tvEditBillLanguage
        )
        input.actionEditBillLanguage = subscribeEditBillLanguage.map { selectAccount }

        val subscribeChangeBillReady =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutBillSetting.switchBillReady)
        input.actionChangeBillReady = subscribeChangeBillReady.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeChangePaymentAlert =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutBillSetting.switchPaymentAlert)
        input.actionChangePaymentAlert =
            subscribeChangePaymentAlert.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeClickSubscribeEBill = UiHelpers.clicks(
            screenNotificationSettingBinding.layoutBillSetting.tvSubscribeEBill,
            "tvSubscribeEBill",
            screenNotificationSettingBinding.layoutBillSetting.tvSubscribeEBill
        )
        input.actionClickSubscribeEBill = subscribeClickSubscribeEBill.map { selectAccount }

        val subscribeChangeEReceipt =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutBillSetting.switchEReceipt)
        input.actionChangeEReceipt = subscribeChangeEReceipt.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeChangeProjectedConsumption =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutConsumptionAlert.switchProjectedConsumption)
        input.actionChangeProjectedConsumption =
            subscribeChangeProjectedConsumption.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeChangeUnusualConsumption =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutConsumptionAlert.switchUnusualConsumption)
        input.actionChangeUnusualConsumption =
            subscribeChangeUnusualConsumption.map { isChecked -> Pair(selectAccount, isChecked) }

        val subscribeChangeBillConsumptionAlert =
            NotificationSettingRx.userCheckedChanges(screenNotificationSettingBinding.layoutBillConsumption.switchBillConsumption)
        input.actionChangeBillConsumptionAlert =
            subscribeChangeBillConsumptionAlert.map { isChecked -> Pair(selectAccount, isChecked) }

        // Hand every input stream to the view model
        NotificationSettingRx.addTo(input.loadApi.subscribeBy { viewModel.loadApi(it, disposeBag) }, disposeBag)
        // Every subscription joins disposeBag, so all of them end together when that bag is
        // disposed.
        NotificationSettingRx.addTo(input.clickBackBar.subscribeBy { viewModel.clickBackBar() }, disposeBag)
        NotificationSettingRx.addTo(input.actionEditPrimaryEmail.subscribeBy { viewModel.editPrimaryEmail(it) }, disposeBag)
        NotificationSettingRx.addTo(input.actionEditPostalAddress.subscribeBy { viewModel.editPostalAddress(it) }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangePushNotification.subscribeBy {
            viewModel.changePushNotification(it, disposeBag)
        }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangeEmail.subscribeBy { viewModel.changeEmail(it, disposeBag) }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangeSMS.subscribeBy { viewModel.changeSMS(it, disposeBag) }, disposeBag)
        NotificationSettingRx.addTo(input.actionEditBillLanguage.subscribeBy { viewModel.editBillLanguage(it) }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangeBillReady.subscribeBy { viewModel.changeBillReady(it, disposeBag) }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangePaymentAlert.subscribeBy {
            viewModel.changePaymentAlert(it, disposeBag)
        }, disposeBag)
        NotificationSettingRx.addTo(input.actionClickSubscribeEBill.subscribeBy { viewModel.clickSubscribeEBill(it) }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangeEReceipt.subscribeBy { viewModel.changeEReceipt(it, disposeBag) }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangeUnusualConsumption.subscribeBy {
            viewModel.changeUnusualConsumption(it, disposeBag)
        }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangeProjectedConsumption.subscribeBy {
            viewModel.changeProjectedConsumption(it, disposeBag)
        }, disposeBag)
        NotificationSettingRx.addTo(input.actionChangeBillConsumptionAlert.subscribeBy {
            viewModel.changeBillConsumptionAlert(it, disposeBag)
        }, disposeBag)

        // The screen is registered before the error stream is subscribed, so any error it handles
        // already has a screen to report to.
        errorHandler.setScreen(this)
        // Errors from the view model's errorMessage stream go straight to
        // errorHandler.handleError.
        NotificationSettingRx.addTo(NotificationSettingRx.subscribe(viewModel.outputs.errorMessage, errorHandler.handleError), disposeBag)

        // Reflects the push status from the view model onto the switch.
        NotificationSettingRx.addTo(viewModel.outputs.pushStatus.subscribeBy { response ->
            screenNotificationSettingBinding.layoutContactSetting.switchPushNotification.isChecked = response
        }, disposeBag)

        // A null response leaves all three switches as they were.
        NotificationSettingRx.addTo(viewModel.outputs.consumptionAlert.subscribeBy { response ->
            if (response != null) {
                // Comparing with true turns null flags into unchecked: electricityFlag null gives
                // false, electricityFlag true gives true.
                screenNotificationSettingBinding.layoutConsumptionAlert.switchProjectedConsumption.isChecked =
                    response.electricityFlag == true
                screenNotificationSettingBinding.layoutConsumptionAlert.switchUnusualConsumption.isChecked =
                    response.usualConsumption == true
                screenNotificationSettingBinding.layoutBillConsumption.switchBillConsumption.isChecked =
                    response.billConsumption == true
            }

        }, disposeBag)

        // The customer info shows its email, its English postal address and its bill language.
        NotificationSettingRx.addTo(viewModel.output.customerInfo.ofType(CustomerInfo::class.java).subscribeBy { NotificationSettingScreenLambda(this, 12).invoke(it) }, disposeBag)
        NotificationSettingRx.addTo(viewModel.outputs.emailStatus.subscribeBy { response ->
            screenNotificationSettingBinding.layoutContactSetting.switchEmail.isChecked = response
        }, disposeBag)
        NotificationSettingRx.addTo(viewModel.outputs.smsStatus.subscribeBy { response ->
            screenNotificationSettingBinding.layoutContactSetting.switchSMS.isChecked = response
        }, disposeBag)
        // Each of these status streams overwrites one switch with the latest boolean from the view
        // model.
        NotificationSettingRx.addTo(viewModel.outputs.billReadyStatus.subscribeBy { response ->
            screenNotificationSettingBinding.layoutBillSetting.switchBillReady.isChecked = response
        }, disposeBag)
        NotificationSettingRx.addTo(viewModel.outputs.paymentAlertStatus.subscribeBy { response ->
            screenNotificationSettingBinding.layoutBillSetting.switchPaymentAlert.isChecked = response
        }, disposeBag)

        NotificationSettingRx.addTo(viewModel.outputs.eReceiptStatus.subscribeBy { response ->
            screenNotificationSettingBinding.layoutBillSetting.switchEReceipt.isChecked = response
        }, disposeBag)
    }

    companion object ScreenFactory {
        /**
         * Only entry point that fills the argument keys onCreate reads back; screenMode is stored
         * on the companion rather than in the Bundle.
         */
        fun newInstance(selectedBillingAccount: CasItem, multipleCa: Boolean, screenMode: Int): NotificationSettingScreen {
            val screen = NotificationSettingScreen()
            val args = Bundle()
            // Keys must match the strings onCreate reads; a mismatch makes onCreate fall back to a
            // blank account and false.
            args.run {
                this.putSerializable(
                    "notification_select_account",
                    selectedBillingAccount
                )
                this.putBoolean(
                    "notification_multiple_ca",
                    multipleCa
                )
            }
            // set Screen Mode
            entryMode = screenMode
            // set fragment arguments
            screen.arguments = args
            return screen
        }

        /**
         * Shared by every instance of the screen: 0 means no scroll, and a value equal to
         * Scroll_Mode_PaymentAlert scrolls to the bill section in onViewCreated.
         */
        var entryMode: Int = 0
        /**
         * Four fixed entries whose second values run from 20 to 50 in steps of 10.
         */
        val consumptionAlertPercents = listOf<ConsumptionAlertPercentData>(
            ConsumptionAlertPercentData("", "20"),
            ConsumptionAlertPercentData("", "30"),
            ConsumptionAlertPercentData("", "40"),
            ConsumptionAlertPercentData("", "50"),
        )
        /**
         * Mode value 1, compared with entryMode in onViewCreated.
         */
        val Scroll_Mode_PaymentAlert = 1
        /**
         * Alias that holds the same value as Scroll_Mode_PaymentAlert.
         */
        val SCROLL_MODE = Scroll_Mode_PaymentAlert
    }

}
