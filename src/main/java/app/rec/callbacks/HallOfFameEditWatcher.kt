package app.rec.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.rec.screens.HallOfFameScreen

/** Keeps the hall of fame search text (the search button sends screen.currentText). */
class HallOfFameEditWatcher(private val screen: HallOfFameScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        screen.currentText = s?.toString().orEmpty()
    }
}
