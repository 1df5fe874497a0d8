/*
 * Connects NotificationSettingScreen to untyped one-argument callbacks: each instance is built
 * with a case index, implements Function1, and sends every call to one of twenty handlers. Some
 * handlers pair a switch's new checked value with whether that switch is pressed, or collect the
 * selected account and the entered email for the caller. Others write into the screen's binding:
 * contact details, channel and alert switch states, section visibility by status, and the unusual
 * and projected consumption rows. The rest open dialogs, and they share the screen's view model,
 * dispose bag and cached alert view.
 */
package app.notification.callbacks

import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.billing.callbacks.CallbackDispatcher
import app.movein.callbacks.ScreenSelectionCallback
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.components.CLPTipsAlertView
import com.belvavex.clp_revamp.modules.login.components.IOSStyleAlertView
import com.belvavex.clp_revamp.modules.login.components.WheelAlertView
import com.belvavex.clp_revamp.modules.login.models.CasItem
import com.belvavex.clp_revamp.modules.notification.models.ConsumptionAlertPercentData
import com.belvavex.clp_revamp.modules.notification.models.CustomerInfo
import com.belvavex.clp_revamp.modules.notification.models.CustomerInfoSettings
import com.belvavex.clp_revamp.modules.notification.models.NotificationServiceType
import com.belvavex.clp_revamp.modules.notification.screen.NotificationSettingScreen
import app.text.StringsKt

/**
 * Callbacks used by NotificationSettingScreen; [caseIndex] selects which one runs.
 */
class NotificationSettingScreenLambda(
    private val screen: NotificationSettingScreen,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * The case index is fixed when the instance is built, so one instance always runs the same
     * handler. Indexes 0 to 18 map to the handler with the same number. Any other value, including
     * negatives and anything above 19, falls to invoke_19. Handlers declared without a return type
     * give back Unit through this method.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> invoke_0(p1)
            1 -> invoke_1(p1)
            2 -> invoke_2(p1)
            3 -> invoke_3(p1)
            4 -> invoke_4(p1)
            5 -> invoke_5(p1)
            6 -> invoke_6(p1)
            7 -> invoke_7(p1)
            8 -> invoke_8(p1)
            9 -> invoke_9(p1)
            10 -> invoke_10(p1)
            11 -> invoke_11(p1)
            12 -> invoke_12(p1)
            13 -> invoke_13(p1)
            14 -> invoke_14(p1)
            15 -> invoke_15(p1)
            16 -> invoke_16(p1)
            17 -> invoke_17(p1)
            18 -> invoke_18(p1)
            else -> invoke_19(p1)
        }
    }

    /**
     * The argument must be a non-null Boolean, or the cast throws. The pressed flag is read when
     * the callback fires, so it shows the touch state at that moment and not when the value
     * changed.
     */
    private fun invoke_0(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.thirdView.eighthView.isPressed)
    }

    /**
     * Ignores its argument and reads from the screen's current selectAccount on every call, so a
     * change of account is picked up without rebuilding the callback.
     */
    private fun invoke_1(p0: Any?): Any? {
        return screen.selectAccount.ca
    }

    /**
     * Same pairing as invoke_0, but for thirdView.seventhView. invoke_19 sets that switch from the
     * ereceipt setting.
     */
    private fun invoke_2(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.thirdView.seventhView.isPressed)
    }

    /**
     * Pairs the value with secondView.field's pressed state. invoke_19 sets that switch from
     * projectedBill.active.
     */
    private fun invoke_3(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.secondView.field.isPressed)
    }

    /**
     * Pairs the value with secondView.spinner's pressed state. invoke_19 sets that switch from
     * unusualConsumption.active.
     */
    private fun invoke_4(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.secondView.spinner.isPressed)
    }

    /**
     * Pairs the value with fifthView.state's pressed state. invoke_19 sets that switch from
     * billConsumption.active.
     */
    private fun invoke_5(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.fifthView.state.isPressed)
    }

    /**
     * The argument is ignored. The email comes from fourthView.detailView, the same view invoke_12
     * fills with the customer's email, so the result holds whatever text is there now, including
     * any edits.
     */
    private fun invoke_6(p0: Any?): Triple<CasItem, Boolean?, String> {
        // toString copies the current text, so later edits to the view do not change the returned
        // Triple.
        val email = screen.screenNotificationSettingBinding.fourthView.detailView.text.toString()
        return Triple(
            screen.selectAccount, screen.multipleCa,
            email,
        )
    }

    /**
     * Returns the whole selected account object, unlike invoke_1, which returns only one of its
     * properties.
     */
    private fun invoke_7(p0: Any?): Any? {
        return screen.selectAccount
    }

    /**
     * The push notification switch; invoke_19 sets it from settings.pushNotification.
     */
    private fun invoke_8(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.fourthView.valueView.isPressed)
    }

    /**
     * The email channel switch; invoke_19 sets it from settings.email.
     */
    private fun invoke_9(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.fourthView.statusView.isPressed)
    }

    /**
     * The SMS channel switch; invoke_19 sets it from settings.sms.
     */
    private fun invoke_10(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.fourthView.toggleView.isPressed)
    }

    /**
     * The bill and payment alerts switch; invoke_19 sets it from settings.billAndPaymentAlerts.
     */
    private fun invoke_11(p0: Any?): Pair<Boolean, Boolean> {
        return Pair(p0 as Boolean, screen.screenNotificationSettingBinding.thirdView.sixthView.isPressed)
    }

    /**
     * A null CustomerInfo leaves every view untouched. The cast accepts null but throws for any
     * other type.
     */
    private fun invoke_12(p0: Any?) {
        p0 as CustomerInfo?
        if (p0 != null) {
            // Postal text goes to actionView and email to detailView. invoke_6 later reads
            // detailView back as the email.
            screen.screenNotificationSettingBinding.fourthView.actionView.text = p0.postal
            screen.screenNotificationSettingBinding.fourthView.detailView.text = p0.email
            val language = p0.language
            // Only "ZF" and "EN" change the title. For example, "ZF" shows bill_language_chinese,
            // while any other code, or null, keeps the title that was already there.
            if (language == "ZF") {
                screen.screenNotificationSettingBinding.thirdView.titleView.text = LanguageStrings.getString(R.string.bill_language_chinese)
            } else if (language == "EN") {
                screen.screenNotificationSettingBinding.thirdView.titleView.text = LanguageStrings.getString(R.string.bill_language_english)
            }
        }
        return
    }

    /**
     * Only the NeedKeepAtLeastOneChannel code opens a dialog. Null and every other code are
     * ignored silently.
     */
    private fun invoke_13(p0: Any?) {
        if (p0 as String? == ErrorCode.NeedKeepAtLeastOneChannel.code) {
            val fragment = CLPTipsAlertView()
            val fm = screen.requireActivity().supportFragmentManager
            // fragmentManager is set on the CLPTipsAlertView class, not on this instance. So the
            // value assigned by the latest caller is the one in place when showTipDialog runs.
            CLPTipsAlertView.fragmentManager = fm
            fragment.setTitle(LanguageStrings.getString(R.string.HPE_ERR_MSG_TITLE))
            fragment.setContent(LanguageStrings.getString(R.string.err_le_7014))
            fragment.setConfirmText(LanguageStrings.getString(R.string.OK_title))
            fragment.showTipDialog()
        }
        return
    }

    /**
     * Ignores its argument and always shows the error tip with the err_le_7016 text. It builds the
     * dialog in the same steps as invoke_13.
     */
    private fun invoke_14(p0: Any?) {
        val fragment = CLPTipsAlertView()
        val fm = screen.requireActivity().supportFragmentManager
        CLPTipsAlertView.fragmentManager = fm
        fragment.setTitle(LanguageStrings.getString(R.string.HPE_ERR_MSG_TITLE))
        fragment.setContent(LanguageStrings.getString(R.string.err_le_7016))
        fragment.setConfirmText(LanguageStrings.getString(R.string.OK_title))
        fragment.showTipDialog()
        return
    }

    /**
     * Same as invoke_14, but the content is err_le_7015.
     */
    private fun invoke_15(p0: Any?) {
        val fragment = CLPTipsAlertView()
        val fm = screen.requireActivity().supportFragmentManager
        CLPTipsAlertView.fragmentManager = fm
        fragment.setTitle(LanguageStrings.getString(R.string.HPE_ERR_MSG_TITLE))
        fragment.setContent(LanguageStrings.getString(R.string.err_le_7015))
        fragment.setConfirmText(LanguageStrings.getString(R.string.OK_title))
        fragment.showTipDialog()
        return
    }

    private fun invoke_16(p0: Any?) {
        // This is the view model's own list, not a copy. The default percentages added on an empty
        // list stay in it, so later calls find it non-empty and skip the fallback.
        val consumptionAlerts = screen.viewModel.pendingRequests
        // Fall back to the default percentages when none were loaded.
        if (consumptionAlerts.isEmpty()) {
            consumptionAlerts.addAll(
                NotificationSettingScreen.consumptionAlertPercents
            )
        }
        // Each entry's percentage goes through the UCA_PCT format, in list order. The wheel rows
        // therefore match the order of the view model list.
        val percents = ArrayList<String>(consumptionAlerts.size)
        val iterator = consumptionAlerts.iterator()
        while (iterator.hasNext()) {
            // The cast assumes every element is a ConsumptionAlertPercentData. Any other element
            // throws here.
            val entry = iterator.next() as ConsumptionAlertPercentData
            val format = LanguageStrings.getString(R.string.UCA_PCT)
            val percent = String.format(format, entry.percentage)
            percents.add(percent)
        }
        val fragment = WheelAlertView()
        val fm = screen.requireActivity().supportFragmentManager
        WheelAlertView.fragmentManager = fm
        val dataList = ArrayList(percents)
        // The list is given to the fragment directly and also saved in its arguments under
        // "mDataList". The bundle write is skipped when the fragment has no arguments.
        fragment.dataList = dataList
        val arg = fragment.arguments
        arg?.putStringArrayList("mDataList", dataList)
        val positiveAction = ScreenSelectionCallback(screen, 2)
        // positiveButtonMethod and negativeButtonMethod are class-level properties on
        // WheelAlertView. Setting them here replaces whatever another wheel dialog set before.
        WheelAlertView.positiveButtonMethod = positiveAction
        val posAdded = fragment.arguments
        // The "added" flags are recorded only when an arguments bundle exists. Without one, the
        // callbacks are set but not flagged.
        if (posAdded != null) {
            posAdded.putBoolean("mPositiveButtonMethodAdded", true)
        }
        val negativeAction = AutoPayErrorHandler(screen, 0)
        WheelAlertView.negativeButtonMethod = negativeAction
        val negAdded = fragment.arguments
        if (negAdded != null) {
            negAdded.putBoolean("mNegativeButtonMethodAdded", true)
        }
        fragment.showDialog()
        return
    }

    private fun invoke_17(p0: Any?) {
        val context = screen.requireContext()
        var isSystemNotificationOn = false
        // If the system query throws, the stack trace is printed and the flag stays false. The
        // user then gets the settings prompt instead of an update request.
        try {
            isSystemNotificationOn = NotificationManagerCompat.from(context).areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isSystemNotificationOn) {
            val vm = screen.viewModel
            val channel = NotificationServiceType.PushNotification
            val disposeBag = screen.disposeBag
            // Builds a request that sets the PushNotification channel to true with an empty third
            // argument. It sends the request with the screen's dispose bag, which ties the work to
            // the screen's lifetime.
            vm.sendUpdateRequest(vm.buildUpdateRequest(channel, true, ""), disposeBag)
        } else {
            // Notifications are off in the system: offer to open the system settings.
            var alert = screen.alertView
            // The alert is created and set up only once, then cached in screen.alertView. Later
            // calls reuse it without resetting its texts or actions.
            if (alert == null) {
                alert = IOSStyleAlertView()
                screen.alertView = alert
                val title = LanguageStrings.getString(R.string.Notification_Permission_Setting)
                alert.setTitleText(title)
                val message = LanguageStrings.getString(R.string.Go_notification_setting)
                screen.alertView?.setMessageText(message)
                val positive = LanguageStrings.getString(R.string.Go_Setting)
                screen.alertView?.setPositiveText(positive)
                val nega = LanguageStrings.getString(R.string.global_cancel)
                screen.alertView?.setNegativeText(nega)
                alert = screen.alertView
                if (alert != null) {
                    val positiveAction = AutoPayErrorHandler(screen, 1)
                    // setPositiveAction is called on the IOSStyleAlertView class, not on this
                    // alert. CallbackDispatcher(screen, 5) is attached to the instance as its
                    // screen holder.
                    IOSStyleAlertView.setPositiveAction(positiveAction)
                }
                alert = screen.alertView
                if (alert != null) {
                    val c = CallbackDispatcher(screen, 5)
                    alert.setScreenHolder(c)
                }
            }
            alert = screen.alertView
            if (alert != null) {
                // A fragment that is already added cannot be shown again; Android's
                // DialogFragment.show throws in that case. Returning here keeps repeated taps from
                // crashing or stacking the prompt.
                if (alert.isAdded) {
                    return
                }
                alert = screen.alertView
                if (alert != null) {
                    val fm = screen.requireActivity().supportFragmentManager
                    alert.show(fm, "")
                }
            }
        }
        return
    }

    private fun invoke_18(p0: Any?) {
        // A null status, or any value other than 1 or 2, falls through to the show-everything
        // branch.
        val homeStatus = p0 as Int?
        // Status 1 hides the contact section; status 2 shows only part of it; any other shows everything.
        if (homeStatus != 1) {
            if (homeStatus != 2) {
                // Makes every contact and alert container in fourthView and thirdView visible.
                // This undoes anything an earlier call with status 1 or 2 hid.
                screen.screenNotificationSettingBinding.fourthView.headerView.visibility = View.VISIBLE
                val commonV = screen.screenNotificationSettingBinding.fourthView.contentLayout as androidx.constraintlayout.widget.ConstraintLayout
                commonV.visibility = View.VISIBLE
                val textL = screen.screenNotificationSettingBinding.fourthView.rootLayout as androidx.constraintlayout.widget.ConstraintLayout
                textL.visibility = View.VISIBLE
                val f1 = screen.screenNotificationSettingBinding.fourthView.infoView as android.widget.LinearLayout
                f1.visibility = View.VISIBLE
                val f2 = screen.screenNotificationSettingBinding.fourthView.footerView as android.widget.LinearLayout
                f2.visibility = View.VISIBLE
                val f3 = screen.screenNotificationSettingBinding.fourthView.panelView as android.widget.LinearLayout
                f3.visibility = View.VISIBLE
                val e1 = screen.screenNotificationSettingBinding.thirdView.firstView as android.widget.LinearLayout
                e1.visibility = View.VISIBLE
                val e2 = screen.screenNotificationSettingBinding.thirdView.rootLayout as androidx.constraintlayout.widget.ConstraintLayout
                e2.visibility = View.VISIBLE
                val e3 = screen.screenNotificationSettingBinding.thirdView.secondView as androidx.constraintlayout.widget.ConstraintLayout
                e3.visibility = View.VISIBLE
                val e4 = screen.screenNotificationSettingBinding.thirdView.fifthView as android.widget.LinearLayout
                e4.visibility = View.VISIBLE
                val e5 = screen.screenNotificationSettingBinding.thirdView.fourthView as android.widget.TextView
                e5.visibility = View.VISIBLE
                val e6 = screen.screenNotificationSettingBinding.thirdView.thirdView as androidx.constraintlayout.widget.ConstraintLayout
                e6.visibility = View.VISIBLE
            } else {
                // Status 2 keeps fourthView's header and rootLayout visible and hides its
                // contentLayout, infoView, footerView and panelView. In thirdView only firstView
                // and the fourthView text stay visible.
                screen.screenNotificationSettingBinding.fourthView.headerView.visibility = View.VISIBLE
                val l1 = screen.screenNotificationSettingBinding.fourthView.contentLayout as androidx.constraintlayout.widget.ConstraintLayout
                l1.visibility = View.GONE
                val view = screen.screenNotificationSettingBinding.fourthView.rootLayout as androidx.constraintlayout.widget.ConstraintLayout
                view.visibility = View.VISIBLE
                val vbox = screen.screenNotificationSettingBinding.fourthView.infoView as android.widget.LinearLayout
                vbox.visibility = View.GONE
                val form2 = screen.screenNotificationSettingBinding.fourthView.footerView as android.widget.LinearLayout
                form2.visibility = View.GONE
                val ll = screen.screenNotificationSettingBinding.fourthView.panelView as android.widget.LinearLayout
                ll.visibility = View.GONE
                val box1 = screen.screenNotificationSettingBinding.thirdView.firstView as android.widget.LinearLayout
                box1.visibility = View.VISIBLE
                val box2 = screen.screenNotificationSettingBinding.thirdView.rootLayout as androidx.constraintlayout.widget.ConstraintLayout
                box2.visibility = View.GONE
                val textView = screen.screenNotificationSettingBinding.thirdView.secondView as androidx.constraintlayout.widget.ConstraintLayout
                textView.visibility = View.GONE
                val cc = screen.screenNotificationSettingBinding.thirdView.fifthView as android.widget.LinearLayout
                cc.visibility = View.GONE
                val sixLayout = screen.screenNotificationSettingBinding.thirdView.fourthView as android.widget.TextView
                sixLayout.visibility = View.VISIBLE
                val layout7 = screen.screenNotificationSettingBinding.thirdView.thirdView as androidx.constraintlayout.widget.ConstraintLayout
                layout7.visibility = View.GONE
            }
        } else {
            // Status 1 hides fourthView's header but leaves its other children as they were. Those
            // children stay at whatever a previous call set.
            screen.screenNotificationSettingBinding.fourthView.headerView.visibility = View.GONE
            screen.screenNotificationSettingBinding.thirdView.firstView.visibility = View.VISIBLE
            val c = screen.screenNotificationSettingBinding.thirdView.rootLayout as androidx.constraintlayout.widget.ConstraintLayout
            c.visibility = View.GONE
            val layout = screen.screenNotificationSettingBinding.thirdView.secondView as androidx.constraintlayout.widget.ConstraintLayout
            layout.visibility = View.GONE
            val boldL = screen.screenNotificationSettingBinding.thirdView.fifthView as android.widget.LinearLayout
            boldL.visibility = View.GONE
            val info = screen.screenNotificationSettingBinding.thirdView.fourthView as android.widget.TextView
            info.visibility = View.VISIBLE
            val border = screen.screenNotificationSettingBinding.thirdView.thirdView as androidx.constraintlayout.widget.ConstraintLayout
            border.visibility = View.GONE
        }
        return
    }

    private fun invoke_19(p0: Any?) {
        // Each group is applied only when present, so a missing group leaves its views as they
        // were. Because active is compared with true, a null active value unchecks the switch.
        val settings = p0 as CustomerInfoSettings?
        if (settings != null) {
            val pushNotification = settings.pushNotification
            if (pushNotification != null) {
                screen.screenNotificationSettingBinding.fourthView.valueView.isChecked = pushNotification.active == true
            }
            val email = settings.email
            if (email != null) {
                screen.screenNotificationSettingBinding.fourthView.statusView.isChecked = email.active == true
            }
            val sms = settings.sms
            if (sms != null) {
                screen.screenNotificationSettingBinding.fourthView.toggleView.isChecked = sms.active == true
            }
            val billAndPaymentAlerts = settings.billAndPaymentAlerts
            if (billAndPaymentAlerts != null) {
                screen.screenNotificationSettingBinding.thirdView.sixthView.isChecked = billAndPaymentAlerts.active == true
            }
            val autoPayReminder = settings.autoPayReminder
            if (autoPayReminder != null) {
                screen.screenNotificationSettingBinding.thirdView.eighthView.isChecked = autoPayReminder.active == true
            }
            val ereceipt = settings.ereceipt
            if (ereceipt != null) {
                screen.screenNotificationSettingBinding.thirdView.seventhView.isChecked = ereceipt.active == true
            }
            val unusualConsumption = settings.unusualConsumption
            if (unusualConsumption != null) {
                // The unusual consumption container and its inner row are both shown or hidden
                // from the same visible flag. A null visible flag hides them.
                screen.screenNotificationSettingBinding.secondView.root.visibility =
                    if (unusualConsumption.visible == true) View.VISIBLE else View.GONE
                screen.screenNotificationSettingBinding.secondView.clUnusualConsumption.visibility =
                    if (unusualConsumption.visible == true) View.VISIBLE else View.GONE
                screen.screenNotificationSettingBinding.secondView.spinner.isChecked = unusualConsumption.active == true
                val displayValue = unusualConsumption.displayValue
                // The percent text changes only for a non-empty value. The value is turned into an
                // Int and "%" is added before formatting. For example, "15" becomes "15%", which
                // fills the format. Null or empty keeps the earlier text.
                if (displayValue != null && displayValue.length != 0) {
                    val percentView = screen.screenNotificationSettingBinding.secondView.tvUnusualConsumptionPercent
                    val format = LanguageStrings.getString(2131759700)
                    val displayValue1 = unusualConsumption.displayValue
                    percentView.text = String.format(format, (displayValue1?.toInt()).toString() + "%")
                }
            }
            val projectedBill = settings.projectedBill
            if (projectedBill != null) {
                // The row's visibility follows visible, and the switch follows active. The status,
                // percent and arrow below depend only on active.
                screen.screenNotificationSettingBinding.secondView.llProjectConsumption.visibility =
                    if (projectedBill.visible == true) View.VISIBLE else View.GONE
                screen.screenNotificationSettingBinding.secondView.field.isChecked = projectedBill.active == true
                val data = if (projectedBill.active == true) projectedBill else null
                if (data != null) {
                    // When active, all three views are shown. Whether the percent and arrow are
                    // enabled then depends on nextChangeDate.
                    screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionStatus.visibility = View.VISIBLE
                    screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionPercent.visibility = View.VISIBLE
                    screen.screenNotificationSettingBinding.secondView.ivProjectedConsumptionArrow.visibility = View.VISIBLE
                    val nextChangeDate = projectedBill.nextChangeDate
                    // A missing or empty next change date shows the plain status.
                    if (nextChangeDate.isNullOrEmpty()) {
                        // With no next change date, the percent and arrow are enabled, and the
                        // percent is always rewritten, even when displayValue is null.
                        screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionStatus.text =
                            LanguageStrings.getString(2131759705)
                        val percentView = screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionPercent
                        val format = LanguageStrings.getString(R.string.UCA_PCT)
                        val displayValue = projectedBill.displayValue
                        percentView.text = String.format(format, displayValue?.toInt())
                        screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionPercent.isEnabled = true
                        screen.screenNotificationSettingBinding.secondView.ivProjectedConsumptionArrow.isEnabled = true
                    } else {
                        // The date is taken from
                        // chiNextChangeDate when the check against "zh" passes, and from
                        // engNextChangeDate otherwise. A null date is formatted as "null".
                        val date = if (StringsKt.areEqual(LocaleManager.currentLanguage, "zh")) data.chiNextChangeDate
                        else data.engNextChangeDate
                        val statusView = screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionStatus
                        val statusFormat = LanguageStrings.getString(2131759662)
                        statusView.text = String.format(statusFormat, date)
                        val displayValue = projectedBill.displayValue
                        // In the dated case, the percent text is rewritten only for a non-empty
                        // value, and the percent and arrow are disabled.
                        if (!displayValue.isNullOrEmpty()) {
                            val percentView = screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionPercent
                            val format = LanguageStrings.getString(R.string.UCA_PCT)
                            val displayValue1 = projectedBill.displayValue
                            percentView.text = String.format(format, displayValue1?.toInt())
                        }
                        screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionPercent.isEnabled = false
                        screen.screenNotificationSettingBinding.secondView.ivProjectedConsumptionArrow.isEnabled = false
                    }
                } else {
                    // When inactive, only the status view stays visible, with the same text as the
                    // no-date case, and the percent and arrow are hidden.
                    screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionStatus.visibility = View.VISIBLE
                    screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionStatus.text =
                        LanguageStrings.getString(2131759705)
                    screen.screenNotificationSettingBinding.secondView.tvProjectedConsumptionPercent.visibility = View.GONE
                    screen.screenNotificationSettingBinding.secondView.ivProjectedConsumptionArrow.visibility = View.GONE
                }
            }
            val billConsumption = settings.billConsumption
            if (billConsumption != null) {
                // The bill consumption block's visibility and switch come from the same
                // billConsumption group, using the same rules as the other groups.
                screen.screenNotificationSettingBinding.fifthView.root.visibility =
                    if (billConsumption.visible == true) View.VISIBLE else View.GONE
                screen.screenNotificationSettingBinding.fifthView.state.isChecked = billConsumption.active == true
            }
        }
        return
    }
}
