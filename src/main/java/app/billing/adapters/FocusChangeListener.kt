/*
 * Handles focus changes for two row adapters chosen by type. Any nonzero type treats the arguments
 * as an AccountAdapter holder and adapter, and zero treats them as an AccountAdapter2 and its
 * holder.
 */
package app.billing.adapters

import android.view.View

internal class FocusChangeListener(
    private val type: Int,
    private val adapter1: Any,
    private val adapter2: Any,
    ): View.OnFocusChangeListener {

    override fun onFocusChange(textView: View, hasFocus: Boolean) {
        when {
            type != 0 -> {
                adapter1 as AccountAdapter.AccountViewHolder
                adapter2 as AccountAdapter
                // Only losing focus acts here: the soft keyboard stops opening on refocus, and
                // loseFocusListener runs.
                if (!hasFocus) {
                    adapter1.binding.accountEt.showSoftInputOnFocus = false
                    adapter2.loseFocusListener.invoke()
                }
            }
            else -> {
                adapter1 as AccountAdapter2
                adapter2 as AccountAdapter2.AccountViewHolder
                // This branch runs on both gaining and losing focus and passes the field's current
                // text to callback when accountValid is true and callback is set.
                if (adapter1.accountValid) {
                    adapter1.callback?.let {
                        val data = adapter2.binding.accountEt.text.toString()
                        it.invoke(data)
                    }
                }
            }
        }
    }
}
