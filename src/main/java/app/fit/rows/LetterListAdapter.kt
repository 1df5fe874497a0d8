/*
 * Lists letter records, showing each record's creation date, English location, a localized label
 * for its letter type and its application number. data is an alias for items, and neither setter
 * refreshes the list. Tapping a row's click area passes that record to the listener, and the
 * divider is hidden under the last row.
 */
package app.fit.rows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.fit.models.FitLetterItemLettersData
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** Adapter for Letter List View */
class LetterListAdapter(

    val itemClickListener: (FitLetterItemLettersData) -> Unit,

): RecyclerView.Adapter<ViewHolder>() {

    var items: List<FitLetterItemLettersData> = emptyList()
    var data: List<FitLetterItemLettersData>
        get() = items
        set(value) { items = value }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LetterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LetterViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val identifier = items[position]
        with((holder as LetterViewHolder).binding) {
            // The creation time is given in milliseconds since the epoch
            dateText.text = identifier.creationDateTime?.toLong()?.let {
                try {
                    // Dividing by 1000 drops the sub-second part, so 1700000000123 becomes
                    // 1700000000 seconds before it is formatted as dd-MM-yyyy in the device's
                    // zone. A null creation time leaves null text, and an exception here gives an
                    // empty string.
                    LocalDateTime.ofInstant(Instant.ofEpochSecond(it / 1000), ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            locationText.text = identifier.locationEnglish
            // Each known letter type code maps to its own fixed localized string id; a code not
            // listed here leaves typeText untouched.
            when (identifier.letterType) {
                "REACKN" -> this.typeText.setText(LanguageStrings.getString(2131757642))
                "RECOMP" -> this.typeText.setText(LanguageStrings.getString(2131757643))
                "RECOND" -> this.typeText.setText(LanguageStrings.getString(2131757644))
                "REREM" -> this.typeText.setText(LanguageStrings.getString(2131757645))
                "REUNAB" -> this.typeText.setText(LanguageStrings.getString(2131757646))
                "RETERM" -> this.typeText.setText(LanguageStrings.getString(2131757647))
                "REVAL" -> this.typeText.setText(LanguageStrings.getString(2131757648))
            }
            // The application number is appended directly after the localized prefix string, with
            // no separator added here.
            applicationText.text = LanguageStrings.getString(2131757635) + identifier.applicationNumber
            clickArea.setOnClickListener { itemClickListener(identifier) }
            divider.isGone = items.isNotEmpty() && position == items.size - 1
        }
    }

    class LetterViewHolder(val binding: LetterItemBinding) : ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
