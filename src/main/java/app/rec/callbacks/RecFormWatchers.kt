/*
 * Connects EditText changes to RecPurchaseFormScreen. The base watcher ignores the before and on
 * callbacks and passes each finished edit to validate. Every subclass first validates through the
 * screen, then redraws, so the redraw sees the state that validation left. The card-detail
 * watchers redraw through the static refreshHolderBackgrounds, and the contact watchers through
 * the instance method refreshCardBackgrounds.
 */
package app.rec.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

/**
 * The REC form's field watchers: each edit is validated into the request, then the card the field
 * sits in is redrawn (card details: refreshHolderBackgrounds, contact: refreshCardBackgrounds).
 */
abstract class RecFormWatcher(@JvmField val screen: RecPurchaseFormScreen) : TextWatcher {
    /**
     * Receives the field's whole current text, not only the changed part.
     */
    abstract fun validate(text: String)

    /**
     * A null Editable turns into the string "null" here, and validate receives that string.
     */
    override fun afterTextChanged(editable: Editable?) = validate(editable.toString())

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

/**
 * Card-detail watchers pass the screen to the companion's refreshHolderBackgrounds.
 */
class CardNumberWatcher(screen: RecPurchaseFormScreen) : RecFormWatcher(screen) {
    override fun validate(text: String) {
        screen.validateCardNumber(text)
        RecPurchaseFormScreen.refreshHolderBackgrounds(screen)
    }
}

class CardHolderWatcher(screen: RecPurchaseFormScreen) : RecFormWatcher(screen) {
    override fun validate(text: String) {
        screen.validateCardHolders(text)
        RecPurchaseFormScreen.refreshHolderBackgrounds(screen)
    }
}

class ExpiryWatcher(screen: RecPurchaseFormScreen) : RecFormWatcher(screen) {
    override fun validate(text: String) {
        screen.validateExpiryDate(text)
        RecPurchaseFormScreen.refreshHolderBackgrounds(screen)
    }
}

/**
 * Contact watchers call refreshCardBackgrounds on the screen instance instead.
 */
class ContactNameWatcher(screen: RecPurchaseFormScreen) : RecFormWatcher(screen) {
    override fun validate(text: String) {
        screen.validateContactName(text)
        screen.refreshCardBackgrounds()
    }
}

class MobileWatcher(screen: RecPurchaseFormScreen) : RecFormWatcher(screen) {
    override fun validate(text: String) {
        screen.validateMobile(text)
        screen.refreshCardBackgrounds()
    }
}

class EmailWatcher(screen: RecPurchaseFormScreen) : RecFormWatcher(screen) {
    override fun validate(text: String) {
        screen.validateEmail(text)
        screen.refreshCardBackgrounds()
    }
}
