package app.billing.adapters

import android.widget.TextView
import app.ui.binding.ItemTextPairBinding

/** The CA line of a selectable account row (the first text holds the address). */
internal val ItemTextPairBinding.caNumTv: TextView get() = secondTextView
