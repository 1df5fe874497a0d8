package app.ui.listeners

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.fit.screens.DashboardScreen
import com.belvavex.clp_revamp.modules.profile.models.TncApiDataModel

/**
 * kind picks how the value is cast: 0 is a List<String> of preferences, 1 a MutableList<String?>
 * of modes, any other a TncApiDataModel. A value of another type throws ClassCastException.
 */
class DashboardTariffHandler(
    private val screen: DashboardScreen,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(
        it: Any?,
    ) {
        when (kind) {
            0 -> DashboardScreen.updateSpinners(screen, preference = (it as List<String>), mode = null)
            1 ->DashboardScreen.updateSpinners(screen, preference = null, mode = (it as MutableList<String?>))
            else -> {
                val data = (it as TncApiDataModel)
                with(screen) {
                    // Only the first item is read. A null or empty list gives null here.
                    val models = data.feedInTariffDashboardList?.items?.firstOrNull()
                    models?.noteContext?.plaintext?.takeUnless(String::isNullOrEmpty)?.let { content ->
                        val list = mutableListOf<String>()
                        list.clear()
                        // Old rows are removed first so that repeated calls do not stack
                        // paragraphs.
                        binding.thirdView.removeAllViews()
                        // every paragraph ends with a blank line except the last one
                        val regex = "(.+?)\\n\\n".toRegex()
                        // For "a\n\nb\n\nc" the matches give "a" and "b", and the tail below adds
                        // "c". Text with no blank line at all adds one row with the whole text.
                        val matches = regex.findAll(content)
                        for (s in matches) {
                            val value = s.groupValues[1]
                            list.add(value)
                        }
                        val lastIndex = content.lastIndexOf("\n\n")
                        val restOfString = if (lastIndex != -1) content.substring(lastIndex + 2) else content
                        list.add(restOfString)
                        // only the first row is shown without a divider
                        var check = true
                        for (model in list) {
                            val view = LayoutInflater.from(context).inflate(R.layout.item_dashboard_tariff_detail, binding.thirdView, false)
                            val titleDetails = view.findViewById<TextView>(R.id.tvDetails)!!
                            val divider = view.findViewById<View>(R.id.divider)!!
                            divider.visibility = if (check) View.GONE else View.VISIBLE
                            titleDetails.text = model
                            binding.thirdView.addView(view)
                            check = false
                        }
                    }
                    // Each tab shows its field as given; a null or empty field gives the view
                    // null or "".
                    if (models != null) {
                        binding.fifthView.text = models?.hour
                        binding.fourthView.text = models?.day
                        binding.detailView.text = models?.bill
                    }
                }
            }
        }
    }
}
