/*
 * Validates form fields as they are typed, with one watcher shared across several screens. Mode
 * picks the type that screen is cast to: 0 for the agent name, 1 the client name, 2 the new-meter
 * name, 3 the address block, and any other value the REC purchase quantity. afterTextChanged
 * stores the text, sets the screen's validity flag and updates buttons or error views.
 * onTextChanged removes a leading space from the three name fields, and beforeTextChanged does
 * nothing. co2Generation is the only state kept between calls; it stops stale CO2 results from
 * reaching the screen.
 */
package app.movein.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.isEnglish
import com.belvavex.clp_revamp.modules.common.isEnglishOrSymbolNumber
import com.belvavex.clp_revamp.modules.common.toDollarString
import com.belvavex.clp_revamp.modules.common.utils.DateUtils
import com.belvavex.clp_revamp.modules.common.utils.isEnglishAndNumber
import com.belvavex.clp_revamp.modules.common.utils.replace
import com.belvavex.clp_revamp.modules.movein.screens.AgentContactDetailsScreen
import com.belvavex.clp_revamp.modules.movein.screens.ClientProfileDetailsScreen
import com.belvavex.clp_revamp.modules.movein.screens.NewMeterOrRECInformationScreen
import com.belvavex.clp_revamp.modules.moveout.screens.AddressFormSuperScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen
import com.belvavex.clp_revamp.modules.services.api.Bodys
import io.reactivex.rxkotlin.subscribeBy
import app.dorrinor.ActionConsumer
import app.co2.LambdaConsumer
import app.co2.ErrorNotificationHandler
import app.co2.Co2ResultHandler
import app.rx.RxUtils
import app.rx.elements
import app.rec.callbacks.statusView
import app.rec.callbacks.actionView

class FormTextWatcher(
    private val screen: BaseScreen,
    private val mode: Int
) : TextWatcher {

    /**
     * Counts CO2 requests so that only the latest one's result passes the filter. For example,
     * typing 2 and then 3 creates generations 1 and 2, and a reply for generation 1 that arrives
     * afterwards is dropped.
     */
    private var co2Generation = 0

    private fun stubA(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun stubB(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun stubC(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun stubD(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun stubE(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun stubF(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    private fun stubG(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Each branch casts screen to the type its mode expects, so a mode that does not match the
     * screen throws ClassCastException.
     */
    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            1 -> {
                val text = editable.toString()
                val clientScreen = screen as ClientProfileDetailsScreen
                clientScreen.nameText = text
                // Length is checked after trimming, so surrounding spaces do not count toward the
                // 2..80 range. The length > 0 test is already covered by >= 2.
                val textValid = if (text.length > 0 && text.trim().length >= 2 && text.trim().length <= 80) {
                    // For example, "  Al " trims to "Al" (length 2) and is then checked with
                    // isEnglishOrSymbolNumber, while "A" fails on length before that check runs.
                    text.trim().toString().isEnglishOrSymbolNumber()
                } else {
                    false
                }
                clientScreen.isNameValid = textValid
                clientScreen.binding.helpView.visibility = 8
                // Runs after isNameValid is stored, so any read of that flag here sees this edit's
                // result.
                ClientProfileDetailsScreen.updateNextButton(clientScreen)
            }
            2 -> {
                val text = editable.toString()
                val meterScreen = screen as NewMeterOrRECInformationScreen
                meterScreen.nameText = text
                // Unlike modes 0 and 1, there is no upper bound here and isEnglish is used, so a
                // 100-character English name passes.
                meterScreen.isNameValid = text.length > 0 && text.trim().length >= 2 && text.trim().toString().isEnglish()
                NewMeterOrRECInformationScreen.updateNextButton(meterScreen)
                meterScreen.binding().nameErrorTip.visibility = 8
            }
            0 -> {
                val text = editable.toString()
                val agentScreen = screen as AgentContactDetailsScreen
                agentScreen.agentName = text
                // The validity of the name is stored in hasSubmitted, using the same 2..80 range as
                // mode 1.
                agentScreen.hasSubmitted = text.length > 0 && text.trim().toString().isEnglish() && text.trim().length >= 2 && text.trim().length <= 80
                // actionView is hidden on every edit, whether the name is valid or not.
                agentScreen.binding.actionView.visibility = 8
                AgentContactDetailsScreen.updateNextButton(agentScreen)
            }
            3 -> {
                // An empty block field counts as valid and clears blockText.
                val nonEmpty = editable.toString().takeIf { it.length > 0 }
                val addressScreen = screen as AddressFormSuperScreen
                val isValid = if (nonEmpty != null) {
                    // blockText keeps the text with \n and \r removed, while the check on the next
                    // line runs on the text as typed.
                    addressScreen.blockText = nonEmpty.replace("\n", "").replace("\r", "")
                    nonEmpty.isEnglishAndNumber(allowSpace = true)
                } else {
                    addressScreen.blockText = ""
                    true
                }
                addressScreen.isBlockValid = isValid
                // The error view is visible (0) when invalid and gone (8) when valid.
                val errorVisibility = if (isValid) 8 else 0
                addressScreen.binding().addressBlock.errorView.visibility = errorVisibility
            }
            else -> {
                val recScreen = screen as RecPurchaseFormScreen
                // Empty, non-numeric or out-of-Int-range text becomes 0 instead of throwing.
                val quantity = try {
                    editable.toString().toInt()
                } catch (e: Exception) {
                    0
                }
                // An empty field resets the title by formatting the localized string with "-" for
                // both arguments.
                if (editable.toString().length == 0) {
                    val format = String.format(
                        LanguageStrings.text(2131759831),
                        *arrayOf("-", "-")
                    )
                    recScreen.bindTitle(format)
                }
                // Quantity must lie between paymentMode and noOfMonthsSelected inclusive; for
                // example, with 1 and 12, 5 passes but the 0 from an empty field fails.
                if (quantity >= recScreen.paymentMode && quantity <= recScreen.noOfMonthsSelected) {
                    recScreen.binding.trailingIcon.statusView.visibility = 8
                    val total = recScreen.amount * quantity
                    val request = recScreen.request
                    if (request != null) request.units = quantity
                    val request2 = recScreen.request
                    if (request2 != null) request2.totalPrice = total
                    recScreen.binding.trailingIcon.actionView.setText(total.toDollarString())
                    val presenter = recScreen.presenter
                    // Today's date, formatted as yyyyMMdd, is sent in the CO2 request along with
                    // the quantity.
                    val date = DateUtils.getCurrentDate("yyyyMMdd").toString()
                    val disposeBag = recScreen.disposeBag
                    val activityIndicator = presenter.activityIndicator
                    // The indicator is raised before the call, and the ActionConsumer step below
                    // receives it again on each notification from the call.
                    activityIndicator.increment()
                    val req = Bodys.CalculateCO2Req(quantity, date)
                    val producedQuantity = presenter.clpService.calculateCo2(req)
                    // materialize turns the call's values, error and completion into
                    // notifications, so a failure passes through the doOnNext steps instead of
                    // ending the stream.
                    val observable = RxUtils.subscribeOnIo(producedQuantity)
                        .materialize()
                        .doOnNext(ActionConsumer(activityIndicator, 1))
                    val errorHandler = ErrorNotificationHandler(presenter)
                    val subscribedHandler = observable.doOnNext(LambdaConsumer(errorHandler, 6))
                    val generation = ++co2Generation
                    // generation is captured for each request, and the filter compares it with the
                    // field when each notification reaches the main thread.
                    val uiStream = RxUtils.observeOnMain(subscribedHandler).filter { generation == co2Generation }
                    val subscribeBy = uiStream.elements().subscribeBy(onNext = Co2ResultHandler(presenter))
                    // The subscription lasts as long as the screen's disposeBag.
                    RxUtils.addToDisposeBag(subscribeBy, disposeBag)
                } else {
                    // Out of range, units still takes the typed quantity, but totalPrice and the
                    // shown total keep their old values, and statusView becomes visible (0).
                    val request = recScreen.request
                    if (request != null) request.units = quantity
                    recScreen.binding.trailingIcon.statusView.visibility = 0
                }
                // Runs after every quantity edit, whether in range or not.
                recScreen.refreshExpiryBackgrounds()
            }
        }
    }

    /**
     * No mode does anything before a change.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            else -> {}
        }
    }

    // A leading space typed into a name field is removed again.
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            1 -> {
                // A null or empty sequence has no first character, so nothing is changed.
                val startChar = if (sequence != null && sequence.length != 0) {
                    sequence[0].toString()
                } else {
                    null
                }
                if (startChar != null && startChar == " ") {
                    val clientScreen = screen as ClientProfileDetailsScreen
                    // Setting the text inside the watcher fires the watcher again with the new
                    // text; the nested call does nothing once the first character is no longer a
                    // space.
                    clientScreen.binding.layout.setText(replace(sequence.toString(), startChar, ""))
                    // The cursor returns to start, the offset where the edit began.
                    clientScreen.binding.layout.setSelection(start)
                }
            }
            2 -> {
                val startChar = if (sequence != null && sequence.length != 0) {
                    sequence[0].toString()
                } else {
                    null
                }
                // Same leading-space removal as mode 1, applied to nameField.
                if (startChar != null && startChar == " ") {
                    val meterScreen = screen as NewMeterOrRECInformationScreen
                    meterScreen.binding().nameField.setText(replace(sequence.toString(), startChar, ""))
                    meterScreen.binding().nameField.setSelection(start)
                }
            }
            0 -> {
                val startChar = if (sequence != null && sequence.length != 0) {
                    sequence[0].toString()
                } else {
                    null
                }
                // Same leading-space removal as mode 1, applied to panelView.
                if (startChar != null && startChar == " ") {
                    val agentScreen = screen as AgentContactDetailsScreen
                    agentScreen.binding.panelView.setText(replace(sequence.toString(), startChar, ""))
                    agentScreen.binding.panelView.setSelection(start)
                }
            }
            else -> {}
        }
    }
}
