/*
 * Routes a row tap to one of six targets chosen by clickType, casting the untyped target to the
 * type that case expects. Cases 0 and 3 are spinner adapters that mark the position as selected.
 * Cases 1 and 2 are the account and installation-location adapters, handled by their static
 * onItemClick. Case 4 calls a plain position callback, and any other value treats target as a
 * banner adapter. The position is fixed when the listener is created at bind time.
 */
package app.movein.ui

import android.view.View
import com.belvavex.clp_revamp.analytics.event.bean.AnalyticsEventBean
import com.belvavex.clp_revamp.modules.common.adapter.AccountListAdapter
import com.belvavex.clp_revamp.modules.common.adapter.InstallationLocationListAdapter
import analytics.event.AnalyticsTracker
import app.banner.BannerAdapter
import app.options.OptionSpinnerAdapter

class PositionClickListener(private val target: Any, private val position: Int, private val clickType: Int) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val adapter = target as SpinnerItemAdapter
                val pos = position
                adapter.notifyItemSelected(pos)
            }
            1 -> AccountListAdapter.onItemClick(target as AccountListAdapter, position, view)
            2 -> InstallationLocationListAdapter.onItemClick(target as InstallationLocationListAdapter, position, view)
            3 -> {
                val adapter = target as OptionSpinnerAdapter
                val pos = position
                adapter.notifyItemSelected(pos)
            }
            4 -> (target as (Int) -> Unit).invoke(position)
            else -> {
                val adapter = target as BannerAdapter
                val pos = position
                
                // The banner tap is logged before the adapter handles it. The list label counts
                // from one, so position 0 reports "List-1". Missing banner fields are sent as
                // empty strings.
                AnalyticsTracker.instance.track(
                    AnalyticsEventBean(
                        "profile_creation.json",
                        "DK88ZP",
                        null,
                        null,
                        null,
                        null,
                        adapter.items[pos].bannerName ?: "",
                        adapter.items[pos].bannerCaption ?: "",
                        adapter.items[pos].deepLinkUrl ?: "",
                        "List-${pos + 1}"
                    )
                )
                
                adapter.onItemClick(pos)
            }
        }
    }
}
