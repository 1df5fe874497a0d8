/*
 * Lists application tracking entries, showing status, submission date and application type. The
 * raw status and type codes are first written as text and then replaced with localized labels.
 * Only a tap on the status text passes the entry to the listener. items is assigned directly
 * without notifying the adapter.
 */
package app.fit.rows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.fit.models.FitTrackingProgressItem

class TrackingProgressAdapter(
    val itemClickListener: (FitTrackingProgressItem) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    var items: List<FitTrackingProgressItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TrackingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackingViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trackingProgressItem = items[position]
        with((holder as TrackingViewHolder).binding) {
            // These raw values stay on screen only when the matching code is null, because the
            // checks below overwrite them.
            statusText.text = trackingProgressItem.currentStatus
            dateText.text = trackingProgressItem.submissionDate
            applicationTypeText.text = trackingProgressItem.applicationType
            statusText.setOnClickListener { itemClickListener(trackingProgressItem) }
            // A null type keeps the raw value written above; "FT" gets a localized label, and any
            // other code is cleared to an empty string.
            if (trackingProgressItem.applicationType != null) {
                when (trackingProgressItem.applicationType) {
                    "FT" -> this.applicationTypeText.setText(LanguageStrings.getString(2131757680))
                    else -> this.applicationTypeText.text = ""
                }
            }

            // Each known status code maps to its own localized string id, and any other non-null
            // code falls back to one shared label; a null status keeps the raw value.
            if (trackingProgressItem.currentStatus != null) {
                when (trackingProgressItem.currentStatus) {
                    "APPL_RECEIVED" -> statusText.setText(LanguageStrings.getString(2131757672))
                    "APPL_COMP" -> statusText.setText(LanguageStrings.getString(2131757669))
                    "TECH_DEC_COMP" -> statusText.setText(LanguageStrings.getString(2131757674))
                    "ACT_LETTER_SENT" -> statusText.setText(LanguageStrings.getString(2131757671))
                    "TECH_DOC_REC" -> statusText.setText(LanguageStrings.getString(2131757670))
                    "NET_REINF_REQ" -> statusText.setText(LanguageStrings.getString(2131757675))
                    "PEND_TECH_INFO" -> statusText.setText(LanguageStrings.getString(2131757676))
                    "APP_MADE" -> statusText.setText(LanguageStrings.getString(2131757673))
                    else -> statusText.setText(LanguageStrings.getString(2131757668))
                }
            }

        }
    }

    class TrackingViewHolder(val binding: TrackingItemBinding) : ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
