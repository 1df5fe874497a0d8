/*
 * Records each edit of an account row. It replaces this position's entry in
 * RemoveChildAccountScreen.activeScreens, writes the text into the row's model and then calls the
 * adapter's inputListener.
 */
package app.billing.adapters

import android.text.Editable
import android.text.TextWatcher
import com.belvavex.clp_revamp.modules.billing.screen.RemoveChildAccountScreen

internal class AfterTextChangeWatcher(
    private val accountAdapter: AccountAdapter,
    private val position: Int,
    private val accountViewHolder: AccountAdapter.AccountViewHolder,
): TextWatcher {

    override fun afterTextChanged(str: Editable?) {
        val enteredText = str.toString()
        val mPosition = position

        // Only the first entry matching this position is removed, so the list keeps one pair per
        // position as long as it held one before. For example, typing "12" at position 2 leaves
        // (2, "12").
        RemoveChildAccountScreen.activeScreens.find { it.first == mPosition }
            ?.let {
                RemoveChildAccountScreen.activeScreens.remove(it)
            }

        RemoveChildAccountScreen.activeScreens.add(
            Pair(
                first = mPosition,
                second = enteredText
            )
        )

        AccountAdapter.AccountViewHolder.updateAccountNumber(
            accountViewHolder,
            position,
            str.toString(),
        )
        accountAdapter.inputListener.invoke()
    }

    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
        // Do Nothing
    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
        // Do Nothing
    }
}
