/*
 * Binds a list of billing summary records into RecyclerView rows, one row per record, each with a
 * status banner, a due or overdue date line, an amount, an address, tags and action links. The
 * caller passes a new list and a layout flag to submitItems, which redraws every row. For each
 * row, onBindViewHolder styles the views for the chosen layout and picks the banner from the
 * record's alert message type. It then lets the overdue indicator override the date line, and lets
 * a pending deposit override the amount and the date. Because rows are recycled, each branch
 * resets the views it uses, and the view holder's bindPlainDueDate restores the default banner
 * state; clicks on the three links pass the bound record and an action name to the callback given
 * at construction.
 */
package app.billing.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UiHelpers
import app.common.language.LanguageManager
import app.billing.binding.ItemBillingSummaryBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.language.LocaleManager
import com.belvavex.clp_revamp.modules.billing.models.BillingSummaryCAModel
import com.belvavex.clp_revamp.modules.common.setIconAndTitleByCategory
import com.belvavex.clp_revamp.modules.common.setNewStyle
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils
import com.belvavex.clp_revamp.modules.common.utils.DateUtils

/**
 * Holds the record list and the single layout flag used by every row; itemClickListener is called
 * with the record and one of the action names "ViewDetails", "PayBill" or "ViewGroupBill".
 */
class BillingSummaryAdapter(
    val languageManager: LanguageManager,
    private val itemClickListener: (item: BillingSummaryCAModel, action: String) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read while binding and inside the view holder's bindPlainDueDate to decide which date views
     * get text: the ones ending in New, or the plain ones. It applies to all rows at once, so no
     * row mixes the two layouts.
     */
    var useNewLayout: Boolean = false
    /**
     * Assigning this list directly does not notify the adapter; only submitItems triggers a
     * redraw.
     */
    var items = listOf<BillingSummaryCAModel>()

    /**
     * The flag is set before the list, and both are set before notifyDataSetChanged, so every
     * rebind sees the new values together.
     */
    fun submitItems(items: List<BillingSummaryCAModel>, useNewLayout: Boolean) {
        this.useNewLayout = useNewLayout
        this.items = items
        // Rebinds all rows instead of working out which records changed. This also refreshes the
        // row that used to be last, whose divider visibility depends on the list size.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a BillingViewHolder for every view
        // type.
        val viewHolder = holder as BillingViewHolder
        val context = viewHolder.itemView.context

        // Inside apply, unqualified view names below refer to this row's binding.
        viewHolder.binding.apply {

            if (useNewLayout) {
                // The new layout restyles its text views and button on every bind, through
                // setNewStyle or the UiHelpers calls with the given resource arguments, and then
                // shows contentCLNew in place of contentCL.
                accountNumberTv.setNewStyle(2131821085)
                depositAmountTipTv.setNewStyle(2131821029)
                UiHelpers.applyTextViewStyle(inactiveTv, "inactiveTv", 2131099920, inactiveTv, 2131821083)
                UiHelpers.applyTextViewStyle(associatedTv, "associatedTv", 2131099920, associatedTv, 2131821083)
                UiHelpers.applyTextViewStyle(amendedBillTv, "amendedBillTv", 2131099920, amendedBillTv, 2131821083)
                UiHelpers.applyTextViewStyle(estimatedBillTv, "estimatedBillTv", 2131099920, estimatedBillTv, 2131821083)
                statusTitleTv.setNewStyle(2131821021)
                descTv.setNewStyle(2131821085)
                depositDateTipTv.setNewStyle(2131821085)
                UiHelpers.applyButtonStyle(payBillBtn, "payBillBtn", 2131099920, payBillBtn, 2131821021)
                viewDetailTv.setNewStyle(2131821086)
                viewGroupBill.setNewStyle(2131821085)
                contentCLNew.visibility = View.VISIBLE
                contentCL.visibility = View.GONE
            } else {
                // The old layout only swaps which content container is visible.
                contentCLNew.visibility = View.GONE
                contentCL.visibility = View.VISIBLE
            }

            // This value selects the banner branch of the when block below; it is read again later
            // for the overdue override and the detail link.
            val alertMsgType = items[position].alertMsgType
            val dueDateBanner = items[position].dueDate

            // When dueDate is null or empty, the formatter output is used without a leading label.
            // Otherwise a LanguageStrings label and a space go before the formatted date. Every
            // branch below that shows a due date reuses this one string.
            val dueStr = if (dueDateBanner.isNullOrEmpty()) {
                DateUtils.timeStampToMonthDateString(items[position].dueDate)
            } else {
                LanguageStrings[2131756007] + " " + DateUtils.timeStampToMonthDateString(
                    items[position].dueDate
                )
            }
            // Each branch sets the banner background, its padding, the paymentSuccess view, the
            // description and, in most branches, the status title for one alert type. A null or
            // unrecognised type matches no string constant and falls to bindPlainDueDate.
            when (alertMsgType) {
                "PleasePayImmediately" -> {
                    // An overdue-style banner. The due date view of the current layout is hidden
                    // and cleared, and its overdue view shows the overdue text.
                    overdueStatus.setBackgroundResource(2131231426)
                    viewHolder.setItemPadding(context, true)
                    if (useNewLayout) {
                        dueDateTvNew.apply {
                            visibility = View.GONE
                            text = ""
                        }
                        overDueDateTvNew.apply {
                            visibility = View.VISIBLE
                            // Each layout reads its overdue text from a different LanguageStrings
                            // entry; the overdue override further down uses the same pair.
                            text = LanguageStrings[2131755992]
                        }
                    } else {
                        dueDateTv.apply {
                            visibility = View.GONE
                            text = ""
                        }
                        overDueDateTv.apply {
                            visibility = View.VISIBLE
                            text = LanguageStrings[2131756014]
                        }
                    }

                    // The description is emptied and recoloured so that a recycled row does not
                    // keep an earlier banner's message.
                    descTv.apply {
                        text = ""
                        setTextColor(
                                viewHolder.itemView.resources.getColor(
                                    2131099688,
                                    null
                                )
                            )
                    }
                    // No status icon is shown for this type.
                    paymentSuccess.visibility = View.GONE
                }

                "AutopayFailed" -> {
                    // Autopay failure: a banner with a status icon, a failure title and an alert
                    // description, with the normal due date still shown.
                    overdueStatus.setBackgroundResource(2131231428)
                    viewHolder.setItemPadding(context, true)

                    paymentSuccess.apply {
                        visibility = View.VISIBLE
                        setBackgroundResource(2131231412)
                    }
                    val autopayFailedStatus = LanguageStrings[2131756008]
                    statusTitleTv.apply {
                        text = autopayFailedStatus
                        setTextColor(viewHolder.itemView.resources.getColor(2131099689, null))
                    }

                    val autopayFailedAlert = LanguageStrings[2131756006]
                    descTv.apply {
                        text = autopayFailedAlert
                        setTextColor(viewHolder.itemView.resources.getColor(2131099688, null))
                    }

                    if (useNewLayout) {
                        dueDateTvNew.apply {
                            visibility = View.VISIBLE
                            text = dueStr
                        }
                    } else {
                        dueDateTv.apply {
                            visibility = View.VISIBLE
                            text = dueStr
                        }
                    }
                    // Both layouts' overdue views are hidden, not only the current one, so neither
                    // keeps the state left by a recycled row.
                    overDueDateTv.visibility = View.GONE
                    overDueDateTvNew.visibility = View.GONE
                }

                "AutopayApplicationReceived" -> {
                    // Same background, icon and colours as AutopayFailed; only the title and
                    // description strings differ.
                    overdueStatus.setBackgroundResource(2131231428)
                    viewHolder.setItemPadding(context, true)

                    paymentSuccess.apply {
                        visibility = View.VISIBLE
                        setBackgroundResource(2131231412)
                    }

                    val autopayProcessingStr = LanguageStrings[2131756005]
                    statusTitleTv.text = autopayProcessingStr
                    statusTitleTv.setTextColor(
                            viewHolder.itemView.resources.getColor(2131099689, null)
                    )
                    val autopayProcessingDesc = LanguageStrings[2131756004]
                    descTv.apply {
                        text = autopayProcessingDesc
                        setTextColor(
                                viewHolder.itemView.resources.getColor(
                                    2131099688,
                                    null
                                )
                            )
                    }
                    if (useNewLayout) {
                        dueDateTvNew.apply {
                            visibility = View.VISIBLE
                            text = dueStr
                        }
                    } else {
                        dueDateTv.apply {
                            visibility = View.VISIBLE
                            text = dueStr
                        }
                    }
                    overDueDateTv.visibility = View.GONE
                    overDueDateTvNew.visibility = View.GONE
                }

                "AutopayScheduled" -> {
                    // The scheduled banner is used only when flockStatus is not "X" and dueStr is
                    // non-empty. Otherwise the row falls back to bindPlainDueDate. For example, a
                    // record with flockStatus "X" gets the plain due date even though its type is
                    // AutopayScheduled.
                    if (items[position].flockStatus != "X" && dueStr.isNotEmpty()) {
                        overdueStatus.setBackgroundResource(2131231422)
                        viewHolder.setItemPadding(context, true)

                        paymentSuccess.apply {
                            visibility = View.VISIBLE
                            setBackgroundResource(2131231415)
                        }

                        val autopayScheduledStr = LanguageStrings[2131755997]
                        statusTitleTv.apply {
                            text = autopayScheduledStr
                            setTextColor(
                                    viewHolder.itemView.resources.getColor(
                                        2131099920,
                                        null
                                    )
                            )
                        }

                        // Title and description share one colour resource here, unlike the failure
                        // branches, which use two different colours.
                        descTv.text = LanguageStrings[2131755996]
                        descTv.setTextColor(
                                viewHolder.itemView.resources.getColor(
                                    2131099920,
                                    null
                                )
                            )

                        if (useNewLayout) {
                            dueDateTvNew.apply {
                                visibility = View.VISIBLE
                                text = dueStr
                            }
                        } else {
                            dueDateTv.apply {
                                visibility = View.VISIBLE
                                text = dueStr
                            }
                        }
                        overDueDateTv.visibility = View.GONE
                        overDueDateTvNew.visibility = View.GONE

                    } else {
                        viewHolder.bindPlainDueDate(context, dueStr)
                    }
                }

                "FirstBill" -> {
                    overdueStatus.setBackgroundResource(2131231428)
                    viewHolder.setItemPadding(context, true)

                    paymentSuccess.apply {
                        visibility = View.VISIBLE
                        setBackgroundResource(2131231412)
                    }
                    // Only the first eight characters of firstBillDate are read, as yyyyMMdd, so
                    // the string needs at least eight characters and any time part is dropped. A
                    // null date gives an empty string, and the message then shows no date.
                    val oneFeeDate = items[position].firstBillDate?.substring(0, 8)
                    val feeStartedDate = oneFeeDate?.let {
                        DateUtils.format(
                            it,
                            "yyyyMMdd",
                            DateUtils.getYearAndMonthDayDateFormat()
                        )
                    } ?: ""
                    val dateTimeFormat = LanguageStrings[2131756002]
                    // The LanguageStrings entry is used as a format pattern whose placeholder
                    // receives the formatted first-bill date.
                    val feeStartedMessage = String.format(dateTimeFormat, feeStartedDate)
                    statusTitleTv.apply {
                        text = feeStartedMessage
                        setTextColor(
                                viewHolder.itemView.resources.getColor(
                                    2131099689,
                                    null
                                )
                            )
                    }

                    val notViewStr = LanguageStrings[2131756001]
                    descTv.apply {
                        text = notViewStr
                        setTextColor(
                                viewHolder.itemView.resources.getColor(
                                    2131099688,
                                    null
                                )
                            )
                    }
                    // The detail link is hidden for a first bill; the later viewDetailTv
                    // assignment also checks for FirstBill and hides it as well.
                    viewDetailTv.visibility = View.GONE
                    overDueDateTv.visibility = View.GONE
                    overDueDateTvNew.visibility = View.GONE

                    if (useNewLayout) {
                        dueDateTvNew.visibility = View.VISIBLE
                        dueDateTvNew.text = dueStr
                    } else {
                        dueDateTv.visibility = View.VISIBLE
                        dueDateTv.text = dueStr
                    }
                }

                "PaymentReceived" -> {
                    // A paid-style banner: a success icon and one colour for the title and
                    // description. The description then reports the pay date, and the normal due
                    // date line stays visible.
                    overdueStatus.setBackgroundResource(2131231422)
                    viewHolder.setItemPadding(context, true)

                    paymentSuccess.apply {
                        visibility = View.VISIBLE
                        setBackgroundResource(2131231415)
                    }
                    val payReceivedStr = LanguageStrings[2131755994]
                    statusTitleTv.apply {
                        text = payReceivedStr
                        setTextColor(
                                viewHolder.itemView.resources.getColor(
                                    2131099920,
                                    null
                                )
                            )
                    }

                    descTv.setTextColor(
                        viewHolder.itemView.resources.getColor(
                            2131099920,
                            null
                        )
                    )

                    // Like firstBillDate, payDate must have at least eight characters; the first
                    // eight are read as yyyyMMdd. A null payDate gives an empty date string.
                    val oneFeeDate = items[position].payDate?.substring(0, 8)

                    val feePaidDate = oneFeeDate?.let {
                        DateUtils.format(
                            it,
                            "yyyyMMdd",
                            DateUtils.getYearAndMonthDayDateFormat("dd MMM", "M\u6708d\u65e5")
                        )
                    } ?: ""
                    // switchLanguageAction receives two lambdas. The first puts the paid date into
                    // the format string's placeholder; the second puts the date first and appends
                    // the resource text after it. If an exception is thrown, it is printed and
                    // descTv keeps the text it already had.
                    try {
                        ClpUtils.switchLanguageAction(
                            languageManager,
                            {
                                val dateTimeFormat = LanguageStrings[R.string.payment_receive_time]
                                val feeStartedMessage = String.format(dateTimeFormat, feePaidDate)
                                descTv.text = feeStartedMessage
                            },
                            {
                                val dateTimeFormat = LanguageStrings[R.string.payment_receive_time]
                                val feeStartedMessage = feePaidDate + dateTimeFormat
                                descTv.text = feeStartedMessage
                            }
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (useNewLayout) {
                        dueDateTvNew.apply {
                            visibility = View.VISIBLE
                            text = dueStr
                        }
                    } else {
                        dueDateTv.apply {
                            visibility = View.VISIBLE
                            text = dueStr
                        }
                    }
                    overDueDateTv.visibility = View.GONE
                    overDueDateTvNew.visibility = View.GONE

                }

                "NoPaymentRequired" -> {
                    // This branch and bindPlainDueDate are the only ones that remove the banner's
                    // vertical padding.
                    overdueStatus.setBackgroundResource(2131099920)
                    viewHolder.setItemPadding(context, false)

                    if (useNewLayout) {
                        // Instead of a date, the due date view of the current layout shows the
                        // no-payment text, which is the same LanguageStrings entry in both
                        // layouts.
                        val dateTimeFormat = LanguageStrings[2131756003]
                        dueDateTvNew.apply {
                            text = dateTimeFormat
                            visibility = View.VISIBLE
                        }
                    } else {
                        val noPaymentStr = LanguageStrings[2131756003]
                        dueDateTv.apply {
                            text = noPaymentStr
                            visibility = View.VISIBLE
                        }
                    }
                    paymentSuccess.visibility = View.GONE
                    descTv.apply {
                        text = ""
                        setTextColor(
                                viewHolder.itemView.resources.getColor(
                                    2131099688,
                                    null
                                )
                            )
                    }
                    overDueDateTv.visibility = View.GONE
                    overDueDateTvNew.visibility = View.GONE
                }
                "AutoPaymentFirstFailed" ->{
                    // First autopay failure: overdue-style background, an icon and the due date,
                    // with title and description in one colour. If the overdue indicator is also
                    // set, the override below hides both date views for this type.
                    overdueStatus.setBackgroundResource(2131231426)
                    viewHolder.setItemPadding(context, true)
                    paymentSuccess.visibility = View.VISIBLE
                    if(useNewLayout){
                        dueDateTvNew.visibility = View.VISIBLE
                        dueDateTvNew.text = dueStr
                    }else{
                        dueDateTv.visibility = View.VISIBLE
                        dueDateTv.text = dueStr
                    }
                    overDueDateTv.visibility = View.GONE
                    overDueDateTvNew.visibility = View.GONE
                    // The icon background is set after the view is made visible; both steps finish
                    // within this bind.
                    paymentSuccess.setBackgroundResource(2131231411)
                    val autopayFailedStatus = LanguageStrings[2131757518]
                    statusTitleTv.text = autopayFailedStatus
                    val autopayFailedAlert = LanguageStrings[2131757517]
                    descTv.text = autopayFailedAlert
                    statusTitleTv.setTextColor(context.resources.getColor(2131099920, null))
                    descTv.setTextColor(context.resources.getColor(2131099920, null))
                }

                "AutoPaymentSecondFailed" ->{
                    // Mirrors AutoPaymentFirstFailed, using different title and subtitle strings.
                    overdueStatus.setBackgroundResource(2131231426)
                    viewHolder.setItemPadding(context, true)
                    paymentSuccess.visibility = View.VISIBLE
                    if (useNewLayout) {
                        dueDateTvNew.visibility = View.VISIBLE
                        dueDateTvNew.text = dueStr
                    } else {
                        dueDateTv.visibility = View.VISIBLE
                        dueDateTv.text = dueStr
                    }
                    overDueDateTv.visibility = View.GONE
                    overDueDateTvNew.visibility = View.GONE
                    paymentSuccess.setBackgroundResource(2131231411)
                    val autopayFailedStatus = LanguageStrings[2131757758]
                    statusTitleTv.text = autopayFailedStatus
                    val autopayFailedSubTitle = LanguageStrings[2131757757]
                    descTv.text = autopayFailedSubTitle
                    statusTitleTv.setTextColor(context.resources.getColor(2131099920, null))
                    descTv.setTextColor(context.resources.getColor(2131099920, null))
                }
                else -> viewHolder.bindPlainDueDate(context, dueStr)

            }

            //Check if the bill is overdue and change color and show message accordingly

            if (items[position].overDueIndicator == "X") {
                // An overdue indicator of "X" overrides the date line that any branch above set.
                // It forces padding and the overdue background, hides and clears the due date, and
                // sets the overdue message.
                viewHolder.setItemPadding(context, true)
                overdueStatus.setBackgroundResource(2131231426)
                if (useNewLayout) {
                    dueDateTvNew.apply {
                        visibility = View.GONE
                        text = ""
                    }
                    val overdueMessage = LanguageStrings[2131755992]
                    overDueDateTvNew.apply {
                        text = overdueMessage
                        // For the two AutoPayment failed types, the overdue text is set but its
                        // view stays hidden. Because the due date was hidden just above, those
                        // rows show no date line at all.
                        visibility = if (items[position].alertMsgType == "AutoPaymentFirstFailed" ||
                                items[position].alertMsgType == "AutoPaymentSecondFailed") {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                } else {
                    dueDateTv.apply {
                        visibility = View.GONE
                        text = ""
                    }
                    val overdueMessage = LanguageStrings[2131756014]
                    overDueDateTv.apply {
                        text = overdueMessage
                        visibility = if (items[position].alertMsgType == "AutoPaymentFirstFailed" ||
                                items[position].alertMsgType == "AutoPaymentSecondFailed") {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                }
            }

            // The four tag flags are nullable; comparing with true treats null as false, so such a
            // tag is hidden.
            inactiveTv.visibility =
                if (items[position].showInactive == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            associatedTv.visibility =
                if (items[position].associatedStatus == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            amendedBillTv.visibility =
                if (items[position].amendedStatus == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            estimatedBillTv.visibility =
                if (items[position].estimatedStatus == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The tag row is shown when any of the three bill tags is set, or when a record of
            // type "ca" has a status equal to "moveout" ignoring case, or when showInactive is
            // true. This assignment runs after bindPlainDueDate, which had hidden billTagsLL and
            // associatedTv, so the values set here are what the row ends with.
            billTagsLL.visibility =
                if (items[position].associatedStatus == true || items[position].amendedStatus == true || items[position].estimatedStatus == true) {
                    View.VISIBLE
                } else if (items[position].type == "ca" && items[position].status?.lowercase() == "moveout".lowercase()) {
                    View.VISIBLE
                } else {
                    if (items[position].showInactive == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            //Hide divider if its the last item in the list
            bottomLine.visibility =
                if (position == items.size - 1) {
                    // The last row is compared against the current list size, so the divider
                    // decision changes whenever the list is replaced.
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // The pay button shows only when enablePayBill is true; null hides it.
            payBillBtn.visibility =
                if (items[position].enablePayBill == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // When dunningAmount is null, both amount views are cleared.
            val totalAmountDue = items[position].dunningAmount
            // Both amount views get the same text. A pending deposit further down may replace it
            // with totalDeposit.
            if (totalAmountDue != null) {
                currentTotalAmountDue.text = totalAmountDue.toDollarString()
                fillOverdueAmount.text = totalAmountDue.toDollarString()
            } else {
                currentTotalAmountDue.text = ""
                fillOverdueAmount.text = ""
            }

            //Set address display
            address.text = items[position].address
            // Both address views get the same value, whichever layout is showing.
            fillAddress.text = items[position].address

            //Update the text based on the category.
            accountNumberTv.setIconAndTitleByCategory(
                items[position].bannerCategory, items[position].ca
            )

            // Show the group bill link for group accounts, the detail link otherwise unless it is a first bill
            viewDetailTv.visibility =
                if (items[position].type == "group" || alertMsgType == "FirstBill") {
                    // Group records show the group-bill link in place of the detail link, and
                    // first bills show neither. For example, type "group" hides viewDetailTv and
                    // shows viewGroupBill.
                    View.GONE
                } else {
                    View.VISIBLE
                }

            viewGroupBill.visibility =
                if (items[position].type == "group") {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Special deposit
            val hasPendingDeposit = items[position].messageType == "2" &&
                items[position].payButtonIndicator == "X"

            // A pending deposit needs messageType "2" and payButtonIndicator "X"; the two deposit
            // tip views follow that result directly.
            depositAmountTipTv.isVisible = hasPendingDeposit
            depositDateTipTv.isVisible = hasPendingDeposit

            // A deposit due date counts only when there is a pending deposit and depositDueDate is
            // neither null nor empty.
            val hasDepositDueDate = hasPendingDeposit &&
                !items[position].depositDueDate.isNullOrEmpty()

            // A pending deposit overrides both the banner branch and the overdue override. Its
            // overdue view is hidden even when overDueIndicator is "X", and the due date view
            // shows only if a deposit due date exists. Only the current layout's views are
            // touched.
            if (hasPendingDeposit) {
                if(useNewLayout){
                    dueDateTvNew.isVisible = hasDepositDueDate
                    overDueDateTvNew.isVisible = false
                }else{
                    dueDateTv.isVisible = hasDepositDueDate
                    overDueDateTv.isVisible = false
                }

            }

            if (hasPendingDeposit) {
                val totalDeposit = items[position].totalDeposit
                // If totalDeposit is null, the dunning amount text set earlier stays.
                if (totalDeposit != null) {
                    currentTotalAmountDue.text = totalDeposit.toDollarString()
                    fillOverdueAmount.text = totalDeposit.toDollarString()
                }
            }

            // depositDueDate is parsed with the pattern yyyyMMddHHmmss. It is then formatted with
            // "dd MMM" when LocaleManager.currentLanguage is "en", or with the other month-day
            // pattern otherwise, and gets the same leading label as dueStr.
            if (hasDepositDueDate) {
                if(useNewLayout){
                    dueDateTvNew.text = items[position].depositDueDate?.let {
                        LanguageStrings[2131756007] + " " + DateUtils.dateToString(
                                DateUtils.stringToDate(it, "yyyyMMddHHmmss"),
                                if (LocaleManager.currentLanguage == "en") "dd MMM" else "M\u6708d\u65e5")
                    }
                }else{
                    dueDateTv.text = items[position].depositDueDate?.let {
                        LanguageStrings[2131756007] + " " + DateUtils.dateToString(
                            DateUtils.stringToDate(it, "yyyyMMddHHmmss"),
                            if (LocaleManager.currentLanguage == "en") "dd MMM" else "M\u6708d\u65e5")
                    }
                }

            }

            // The record is captured at bind time, so a click reports the record this row was
            // bound to, not whatever sits at the position when the click happens.
            val item = items[position]
            viewHolder.binding.apply {
                // The listeners are replaced on every bind, so a recycled row never calls back
                // with the record it showed before.
                viewDetailTv.setOnClickListener { v ->
                    itemClickListener(
                        item,
                        "ViewDetails"
                    )
                }
                payBillBtn.setOnClickListener { v ->
                    itemClickListener(
                        item,
                        "PayBill"
                    )
                }
                viewGroupBill.setOnClickListener { v ->
                    itemClickListener(
                        item,
                        "ViewGroupBill"
                    )
                }
            }
        }

    }

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row itself; viewType is
     * ignored, since there is one row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemBillingSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BillingViewHolder(binding)
    }


    /**
     * Declared inner so that bindPlainDueDate can read the adapter's useNewLayout.
     */
    inner class BillingViewHolder(
        val binding: ItemBillingSummaryBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Horizontal padding is always 16dp, converted to pixels by dpToPx. Vertical padding is
         * 8dp when withPadding is true and zero otherwise.
         */
        fun setItemPadding(context: Context, withPadding: Boolean) {
            binding.overdueStatus.setPadding(
                ClpUtils.dpToPx(context, 16),
                if (withPadding) ClpUtils.dpToPx(context, 8) else 0,
                ClpUtils.dpToPx(context, 16),
                if (withPadding) ClpUtils.dpToPx(context, 8) else 0
            )
        }

        /**
         * Default state for rows without a special banner. It resets the background, padding,
         * description and icon, hides the tag row and the associated tag, and shows dueStr in the
         * current layout's due date view while hiding its overdue view. onBindViewHolder later
         * reassigns the tag visibilities, the overdue state and the deposit date.
         */
        fun bindPlainDueDate(context: Context, dueStr: String) {
            binding.apply {
                overdueStatus.setBackgroundResource(2131099920)
                setItemPadding(context, false)

                descTv.text = ""
                descTv.setTextColor(
                    itemView.resources.getColor(
                        2131099688,
                        null
                    )
                )

                billTagsLL.visibility = View.GONE
                associatedTv.visibility = View.GONE
                paymentSuccess.visibility = View.GONE

                if (useNewLayout) {
                    dueDateTvNew.visibility = View.VISIBLE
                    dueDateTvNew.text = dueStr
                    overDueDateTvNew.visibility = View.GONE
                } else {
                    dueDateTv.visibility = View.VISIBLE
                    dueDateTv.text = dueStr
                    overDueDateTv.visibility = View.GONE
                }
            }

        }
    }

}
