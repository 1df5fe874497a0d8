/*
 * Renders a list of billing status keys as status rows, picking each row's circle background,
 * title, description and colors in a when over the key. Texts come from LanguageStrings, and the
 * payment-received row also fills its template from the shared BillingSummaryCAModel, ordering the
 * arguments by the current language through ClpUtils.switchLanguageAction. The two auto-payment
 * failure rows also reach outside their own row, hiding accessErrorTv on the CardListItemBinding
 * passed in at construction. Callers assign items and useNewStyle directly, and since assigning
 * them does not notify, they must notify the adapter themselves after a change.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.language.LanguageManager
import app.debug.DebugLog
import app.log.Logger2
import app.ui.binding.BillingSummaryBinding
import app.ui.binding.CardListItemBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

/**
 * caModel and elecBillItemBinding are fixed for the adapter's life, so every row reads the same
 * account model and writes to the same outer card binding.
 */
class BillingSummaryAdapter(
    private val languageManager: LanguageManager,
    private val elecBillItemBinding: CardListItemBinding,
    private val caModel: BillingSummaryCAModel
) :
    RecyclerView.Adapter<BillingSummaryAdapter.BillingSummaryViewHolder>() {

    /**
     * Each entry is a status key such as "PaymentReceived" that becomes one row; a key not matched
     * in onBindViewHolder gives a row whose views are not changed at all.
     */
    var items: List<String> = emptyList()
    /**
     * When true, each bind restyles the title and description fonts; setting it back to false does
     * not undo the style on views that were already bound.
     */
    var useNewStyle: Boolean = false

    inner class BillingSummaryViewHolder(val binding: BillingSummaryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored, so every row uses the same BillingSummaryBinding layout whatever its
     * status key.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillingSummaryViewHolder {
        val binding = BillingSummaryBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BillingSummaryViewHolder(binding)
    }

    /**
     * Binds by matching items[position] against fixed key strings; each branch sets only the views
     * it names, so any view a branch leaves alone keeps what the held view had before.
     */
    override fun onBindViewHolder(holder: BillingSummaryViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.binding.apply {
            if (useNewStyle) {
                statusTitleTv.setNewStyle(R.style.font_nunito_sans_bold_20sp)
                descTv.setNewStyle(R.style.font_nunito_sans_regular_16_88sp)
            }
            // Only AutopayScheduled, PaymentReceived and the two AutoPayment failure keys set text
            // colors: green title and description for the first two, red title with black
            // description for the failures.
            when (items[position]) {
                "AutopayScheduled" -> {
                    accountStatusCL.isVisible = true
                    accountStatusCL.setBackgroundResource(R.drawable.circle_green_bg)
                    val autopayScheduledTitleText =
                        LanguageStrings.getString(R.string.autopay_scheduled_title)
                    statusTitleTv.text = autopayScheduledTitleText
                    statusTitleTv.setTextColor(context.resources.getColor(R.color.green, null))
                    val autopayScheduledSubText =
                        LanguageStrings.getString(R.string.autopay_scheduled_subtitle)
                    descTv.text = autopayScheduledSubText
                    descTv.setTextColor(context.resources.getColor(R.color.green, null))
                }

                "AutopayApplicationReceived" -> {
                    accountStatusCL.isVisible = true
                    accountStatusCL.setBackgroundResource(R.drawable.circle_orange_bg)
                    val autopayReceivedTitle =
                        LanguageStrings.getString(R.string.autopay_received_title)
                    statusTitleTv.text = autopayReceivedTitle
                    val autopayReceivedSubtitle =
                        LanguageStrings.getString(R.string.autopay_received_subtitle)
                    descTv.text = autopayReceivedSubtitle
                }

                "AutopayFailed" -> {
                    accountStatusCL.isVisible = true
                    accountStatusCL.setBackgroundResource(R.drawable.circle_orange_bg)
                    val autopayFailLCaption =
                        LanguageStrings.getString(R.string.autopay_failed_title)
                    statusTitleTv.text = autopayFailLCaption
                    val autopayFailedText =
                        LanguageStrings.getString(R.string.autopay_failed_subtitle)
                    descTv.text = autopayFailedText
                }

                "PaymentReceived" -> {
                    accountStatusCL.isVisible = true
                    accountStatusCL.visibility = View.VISIBLE
                    accountStatusCL.setBackgroundResource(R.drawable.circle_green_bg)
                    val paymentReceivedTitle =
                        LanguageStrings.getString(R.string.payment_received_title)
                    statusTitleTv.text = paymentReceivedTitle
                    statusTitleTv.setTextColor(context.resources.getColor(R.color.green, null))
                    // A String.format failure, for example a template whose placeholders don't
                    // match the arguments, is caught so binding carries on with descTv left
                    // unchanged.
                    try {
                        // Both languages use the same template key but pass the three values in
                        // reverse order: en gives amount, payment, date and zh gives date,
                        // payment, amount, so each language's template must place its placeholders
                        // to match. Every $ is stripped from the template before formatting.
                        ClpUtils.switchLanguageAction(languageManager, en = {
                            val ePaymentReceivedSubtitleTextMessage =
                                LanguageStrings.getString(R.string.payment_received_subtitle)
                                    .replace("$", "")
                            descTv.text = String.format(
                                ePaymentReceivedSubtitleTextMessage,
                                caModel.paymentAmount?.toDollarString(),
                                caModel.payment,
                                DateUtils.timeStampToMonthSingleDateString(caModel.payDate)
                            )
                        }, zh = {
                            val zhPaymentReceivedSubtitleTextMessage =
                                LanguageStrings.getString(R.string.payment_received_subtitle)
                                    .replace("$", "")
                            descTv.text = String.format(
                                zhPaymentReceivedSubtitleTextMessage,
                                DateUtils.timeStampToMonthSingleDateString(caModel.payDate),
                                caModel.payment,
                                caModel.paymentAmount?.toDollarString()
                            )
                        })
                    } catch (e: Exception) {
                        // The exception message is logged only when Logger2.isEnabled; otherwise
                        // the failure produces no output.
                        val message = e.message.toString()
                        if (Logger2.isEnabled) {
                            DebugLog.error(message)
                        }
                    }
                    descTv.setTextColor(context.resources.getColor(R.color.green, null))
                }

                "AutoPaymentFirstFailed" -> {
                    // Besides styling this row, the branch shows cardTxtContainer and hides
                    // accessErrorTv on the outer elecBillItemBinding, a view shared by every row
                    // of this adapter.
                    accountStatusCL.setBackgroundResource(R.drawable.circle_red_bg)
                    accountStatusCL.isVisible = true
                    cardTxtContainer.isVisible = true
                    elecBillItemBinding.accessErrorTv.isVisible = false
                    val autopaymentDeclineLineOneWithArg =
                        LanguageStrings.getString(R.string.autopayment_declined_line_one)
                    statusTitleTv.text = autopaymentDeclineLineOneWithArg
                    val autopaymentDeclineLineTwoWithArg =
                        LanguageStrings.getString(R.string.autopayment_declined_line_two)
                    descTv.text = autopaymentDeclineLineTwoWithArg

                    statusTitleTv.setTextColor(context.resources.getColor(R.color.red, null))
                    descTv.setTextColor(context.resources.getColor(R.color.black, null))
                }

                "AutoPaymentSecondFailed" -> {
                    // Same layout and outer-card effect as the first failure, differing only in
                    // using the declined line three and line four texts.
                    accountStatusCL.setBackgroundResource(R.drawable.circle_red_bg)
                    accountStatusCL.isVisible = true
                    cardTxtContainer.isVisible = true
                    elecBillItemBinding.accessErrorTv.isVisible = false
                    val autopaymentDeclineLineThreeWithArg =
                        LanguageStrings.getString(R.string.autopayment_declined_line_three)
                    statusTitleTv.text = autopaymentDeclineLineThreeWithArg
                    val autopaymentDeclineLineFourWithArg =
                        LanguageStrings.getString(R.string.autopayment_declined_line_four)
                    descTv.text = autopaymentDeclineLineFourWithArg

                    statusTitleTv.setTextColor(context.resources.getColor(R.color.red, null))
                    descTv.setTextColor(context.resources.getColor(R.color.black, null))
                }

                "FirstBill" -> {
                    accountStatusCL.isVisible = true
                    accountStatusCL.setBackgroundResource(R.drawable.circle_orange_bg)
                    // A null or empty firstBillDate gives an empty label date. Otherwise its first 8
                    // characters are read as yyyyMMdd, so a non-empty value shorter than 8
                    // characters throws here, outside any try.
                    val firstDateText =
                        if (caModel.firstBillDate.isNullOrEmpty()) "" else
                            caModel.firstBillDate?.let { t -> DateUtils.format(
                                t.substring(0, 8),
                                "yyyyMMdd",
                                DateUtils.getYearAndMonthDayDateFormat()
                            )}
                    // The label template takes the formatted date as its single argument; without
                    // a firstBillDate the empty string goes in, so the label still renders with
                    // that part blank, and the description is a fixed subtitle that does not
                    // depend on the account.
                    val yourFirstMonthlyBillLabelText =
                        LanguageStrings.getString(R.string.first_monthly_bill_label_date).format(
                            firstDateText
                        )
                    statusTitleTv.text = yourFirstMonthlyBillLabelText
                    val firstTextText =
                        LanguageStrings.getString(R.string.first_monthly_bill_label_subtitle)
                    descTv.text = firstTextText
                }

                else -> { // no-operation
                }
            }
        }
    }
}
