/*
 * Holds references to the notification-setting screen's views, grouped into nested holders, one
 * for each included section. bind finds the top-level views and each section root under the given
 * view. Each holder then finds its own children under that section root in its field initializers,
 * so every lookup happens during bind. The alias getters, such as secondView, detailView and
 * sixthView, return the same objects as the named fields and look up no new views. A missing id at
 * any level throws NullPointerException from !!.
 */
package app.notification

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpTermsTextView

/**
 * Views of screen_notification_setting. The sections go by two names: the screen's (layoutContactSetting, ...)
 * and NotificationSettingScreenLambda's (fourthView, ...), the same views either way.
 */
class ScreenNotificationSettingBinding(
    val root: View,
    val scrollView: ScrollView,
    val llCaInfo: LinearLayout,
    val tvCaNumber: TextView,
    val tvCaAddress: TextView,
    val layoutNavBar: NavBar,
    val layoutNote: Note,
    val layoutContactSetting: ContactSetting,
    val layoutBillSetting: BillSetting,
    val layoutConsumptionAlert: ConsumptionAlert,
    val layoutBillConsumption: BillConsumption
) {
    /**
     * These numbered aliases do not follow layout order: secondView is the consumption alert,
     * thirdView the bill setting, fourthView the contact setting and fifthView the bill
     * consumption, and this level has no firstView.
     */
    val secondView: ConsumptionAlert get() = layoutConsumptionAlert
    val thirdView: BillSetting get() = layoutBillSetting
    val fourthView: ContactSetting get() = layoutContactSetting
    val fifthView: BillConsumption get() = layoutBillConsumption

    /**
     * Only the nav bar's back control is held.
     */
    class NavBar(val root: View) {
        val backRoot: View = root.findViewById(R.id.backRoot)!!
    }

    /**
     * The note section's two hint lines and its terms text.
     */
    class Note(val root: View) {
        val tvNoteHintOne: TextView = root.findViewById(R.id.tvNoteHintOne)!!
        val tvNoteHintTwo: TextView = root.findViewById(R.id.tvNoteHintTwo)!!
        val tvNoteTerms: ClpTermsTextView = root.findViewById(R.id.tvNoteTerms)!!
    }

    /** Email, postal address and the push / email / SMS channel switches. */
    class ContactSetting(val root: View) {
        /**
         * Lookups are scoped to this section's root, so they read only views inside the contact
         * section.
         */
        val headerView: TextView = root.findViewById(R.id.headerView)!!
        val contentLayout: ConstraintLayout = root.findViewById(R.id.contentLayout)!!
        val rootLayout: ConstraintLayout = root.findViewById(R.id.rootLayout)!!
        val infoView: LinearLayout = root.findViewById(R.id.infoView)!!
        val footerView: LinearLayout = root.findViewById(R.id.footerView)!!
        val panelView: LinearLayout = root.findViewById(R.id.panelView)!!
        val tvPrimaryEmail: TextView = root.findViewById(R.id.tvPrimaryEmail)!!
        val tvEditPrimaryEmail: TextView = root.findViewById(R.id.tvEditPrimaryEmail)!!
        val tvPostalAddress: TextView = root.findViewById(R.id.tvPostalAddress)!!
        val tvEditPostalAddress: TextView = root.findViewById(R.id.tvEditPostalAddress)!!
        val switchPushNotification: CompoundButton = root.findViewById(R.id.switchPushNotification)!!
        val switchEmail: CompoundButton = root.findViewById(R.id.switchEmail)!!
        val switchSMS: CompoundButton = root.findViewById(R.id.switchSMS)!!
        /**
         * The aliases pair up as follows: detailView is the primary email text, actionView the
         * postal address text, valueView the push switch, statusView the email switch and
         * toggleView the SMS switch. Changing a switch through either name changes the same view.
         */
        val detailView: TextView get() = tvPrimaryEmail
        val actionView: TextView get() = tvPostalAddress
        val valueView: CompoundButton get() = switchPushNotification
        val statusView: CompoundButton get() = switchEmail
        val toggleView: CompoundButton get() = switchSMS
    }

    /** Bill language, the bill ready / payment alert / e-receipt switches and the e-bill link. */
    class BillSetting(val root: View) {
        /**
         * firstView and titleView are found by their own ids, while fourthView below is not a
         * separate view but the e-bill link tvSubscribeEBill.
         */
        val firstView: LinearLayout = root.findViewById(R.id.firstView)!!
        val titleView: TextView = root.findViewById(R.id.titleView)!!
        val tvEditBillLanguage: TextView = root.findViewById(R.id.tvEditBillLanguage)!!
        /**
         * Named rootLayout but bound to billReadyRow, so it is the bill-ready row, not the
         * section's root, which is root.
         */
        val rootLayout: ConstraintLayout = root.findViewById(R.id.billReadyRow)!!
        /**
         * secondView is the payment-alert row and thirdView the e-receipt row; together with
         * rootLayout they give the three rows whose switches are switchBillReady,
         * switchPaymentAlert and switchEReceipt.
         */
        val secondView: ConstraintLayout = root.findViewById(R.id.paymentAlertRow)!!
        val thirdView: ConstraintLayout = root.findViewById(R.id.eReceiptRow)!!
        val tvSubscribeEBill: TextView = root.findViewById(R.id.tvSubscribeEBill)!!
        /**
         * fifthView is bound to billNoteView.
         */
        val fifthView: LinearLayout = root.findViewById(R.id.billNoteView)!!
        val switchBillReady: CompoundButton = root.findViewById(R.id.switchBillReady)!!
        val switchPaymentAlert: CompoundButton = root.findViewById(R.id.switchPaymentAlert)!!
        val switchEReceipt: CompoundButton = root.findViewById(R.id.switchEReceipt)!!
        /**
         * Mind the order: seventhView is the e-receipt switch and eighthView the payment-alert
         * switch, the reverse of the row order of secondView and thirdView.
         */
        val fourthView: TextView get() = tvSubscribeEBill
        val sixthView: CompoundButton get() = switchBillReady
        val seventhView: CompoundButton get() = switchEReceipt
        val eighthView: CompoundButton get() = switchPaymentAlert
    }

    /** Projected and unusual consumption alerts. */
    class ConsumptionAlert(val root: View) {
        /**
         * Projected-consumption views come first, then the unusual-consumption ones;
         * clUnusualConsumption is typed LinearLayout.
         */
        val llProjectConsumption: LinearLayout = root.findViewById(R.id.llProjectConsumption)!!
        val switchProjectedConsumption: CompoundButton = root.findViewById(R.id.switchProjectedConsumption)!!
        val tvProjectedConsumptionStatus: TextView = root.findViewById(R.id.tvProjectedConsumptionStatus)!!
        val tvProjectedConsumptionPercent: TextView = root.findViewById(R.id.tvProjectedConsumptionPercent)!!
        val ivProjectedConsumptionArrow: ImageView = root.findViewById(R.id.ivProjectedConsumptionArrow)!!
        val clUnusualConsumption: LinearLayout = root.findViewById(R.id.clUnusualConsumption)!!
        val switchUnusualConsumption: CompoundButton = root.findViewById(R.id.switchUnusualConsumption)!!
        val tvUnusualConsumptionPercent: TextView = root.findViewById(R.id.tvUnusualConsumptionPercent)!!
        /**
         * field returns the projected-consumption switch, and spinner returns the
         * unusual-consumption switch; both are CompoundButtons.
         */
        val field: CompoundButton get() = switchProjectedConsumption
        val spinner: CompoundButton get() = switchUnusualConsumption
    }

    class BillConsumption(val root: View) {
        val switchBillConsumption: CompoundButton = root.findViewById(R.id.switchBillConsumption)!!
        /**
         * state returns the one switch this section holds.
         */
        val state: CompoundButton get() = switchBillConsumption
    }

    companion object {
        /**
         * view must be the inflated screen root: it is kept as root, and every section is found
         * under it. Each section holder is built here, so all nested lookups run inside this call,
         * and a missing include or child throws NullPointerException. Arguments follow the
         * constructor order.
         */
        fun bind(view: View) = ScreenNotificationSettingBinding(
            view,
            view.findViewById(R.id.scrollView)!!,
            view.findViewById(R.id.llCaInfo)!!,
            view.findViewById(R.id.tvCaNumber)!!,
            view.findViewById(R.id.tvCaAddress)!!,
            NavBar(view.findViewById(R.id.layoutNavBar)!!),
            Note(view.findViewById(R.id.layoutNote)!!),
            ContactSetting(view.findViewById(R.id.layoutContactSetting)!!),
            BillSetting(view.findViewById(R.id.layoutBillSetting)!!),
            ConsumptionAlert(view.findViewById(R.id.layoutConsumptionAlert)!!),
            BillConsumption(view.findViewById(R.id.layoutBillConsumption)!!)
        )
    }
}
