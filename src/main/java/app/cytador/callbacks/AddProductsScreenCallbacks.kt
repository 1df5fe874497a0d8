package app.cytador.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.common.language.LanguageManager
import app.login.clicks.CalendarSelectListener
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsModel
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import com.haibin.calendarview.Calendar
import java.text.SimpleDateFormat
import java.util.Locale

/** The description field of "other" equipment: stored on the product and checked as typed. */
class DescriptionWatcher(private val screen: AddProductsScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) = screen.validateDescription()
}

/** The invoice or receipt number, stored on the product as typed. */
class InvoiceNumberWatcher(private val screen: AddProductsScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        screen.productModel?.invoiceReceiptNumber = editable?.toString()
    }
}

/** The purchase date text (dd/MM/yyyy), stored on the product. */
class PurchaseDateWatcher(private val screen: AddProductsScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable?) {
        screen.productModel?.dateOfPurchase = editable?.toString()
    }
}

// A yyyyMMdd date as the purchase date text (dd/MM/yyyy, as the screen's default).
private fun purchaseDateText(date: Long): String =
    DateUtils.dateToString(SimpleDateFormat("yyyyMMdd", Locale.US).parse(date.toString())!!, "dd/MM/yyyy")

/** The picked purchase date (yyyyMMdd), kept as the product's dateOfPurchase text. */
internal var EEUSAddProductsModel.purchasedDate: Long
    get() = dateOfPurchase?.let { SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(it) }
        ?.let { DateUtils.dateToString(it, "yyyyMMdd").toLong() } ?: 0L
    set(value) {
        dateOfPurchase = purchaseDateText(value)
    }

/** Shows a picked date (format "ymd": a yyyyMMdd number) in the purchase date field. */
internal fun AddProductsScreen.setLabelText(date: Long, format: String) {
    if (format == "ymd") binding.dateOfPurchase.textField.setText(purchaseDateText(date))
}

/**
 * The single-date picker of the purchase date: days from startDate to endDate (yyyyMMdd); the
 * chosen day goes to onSelect as a yyyyMMdd number. The dialog picks one day (isSingleDate).
 */
internal fun CalendarDialogView(
    startDate: Long,
    endDate: Long,
    languageManager: LanguageManager,
    onSelect: (CalendarDialogView, Long) -> Unit,
    isSingleDate: Boolean
): CalendarDialogView {
    var dialog: CalendarDialogView? = null
    val listener = object : CalendarSelectListener {
        override fun onDateSelected(calendar: Calendar?, year: Int, month: Int, day: Int) {
            onSelect(dialog!!, year * 10000L + month * 100L + day)
        }
    }
    dialog = CalendarDialogView(startDate, endDate, languageManager, listener)
    return dialog
}
