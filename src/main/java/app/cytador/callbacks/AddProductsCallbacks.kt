/*
 * Routes two AddProductsScreen events into the screen's product model. For equipment changes, the
 * mode fixed at construction picks which slot gets a valid model, and description validation runs
 * whether or not the input was valid. Date selection opens a single-date calendar limited to the
 * fixed start and today's date. Its callback closes the dialog, stores the date and updates the
 * label.
 */
package app.cytador.callbacks

import app.login.clicks.Callback
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.eeus.models.EEUSAddProductsEquipmentModel
import com.belvavex.clp_revamp.modules.eeus.screen.AddProductsScreen
import com.belvavex.clp_revamp.modules.login.components.CalendarDialogView
import eeus.listeners.DatePickerListener

/**
 * Callbacks of AddProductsScreen.
 * - equipmentDidChange: stores the old (mode 1), new (mode 2) or baseline (other modes)
 *   equipment when the flag is set, then validates the description
 * - didSelectDate: shows the purchase date picker
 */
internal class AddProductsCallbacks(
    private val mode: Int,
    private val screen: AddProductsScreen
) : Callback, DatePickerListener {
    // AddProductsScreen passes itself first.
    constructor(screen: AddProductsScreen, mode: Int) : this(mode, screen)

    override fun equipmentDidChange(isValid: Boolean, model: EEUSAddProductsEquipmentModel) {
        // Any mode other than 1 or 2, including 0 or a negative value, writes to the baseline
        // slot.
        when (mode) {
            1 -> {
                with(screen) {
                    // When productModel is null, nothing is stored, but validateDescription still
                    // runs.
                    if (isValid) productModel?.oldEquipment = model
                    validateDescription()
                }
            }
            2 -> {
                with(screen) {
                    if (isValid) productModel?.newEquipment = model
                    validateDescription()
                }
            }
            else -> {
                with(screen) {
                    if (isValid) productModel?.baselineEquipment = model
                    validateDescription()
                }
            }
        }
    }

    override fun didSelectDate() {
        val picker = with(screen) {
            CalendarDialogView(
                startDate = 20190101L,
                endDate = DateUtils.getCurrentDate("yyyyMMdd"),
                languageManager = languageManager,
                { dialog: CalendarDialogView, date: Long ->
                    dialog.dismiss()
                    productModel?.purchasedDate = date
                    setLabelText(date, "ymd")
                },
                isSingleDate = true
            )
        }
        // requireActivity throws if the screen is not attached to an activity, so this needs a
        // live screen.
        picker.show(screen.requireActivity().supportFragmentManager, null)
    }
}
