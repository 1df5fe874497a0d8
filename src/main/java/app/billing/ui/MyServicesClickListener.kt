/*
 * Sends a tap on a service item to a callback as either "ViewDetails" or "Associated". Which of
 * the two it sends is fixed when the listener is built, by the constructor chosen. Only the
 * details path records an analytics button event first.
 */
package app.billing.ui

import analytics.event.ButtonEvent
import analytics.event.PageEventFactory
import android.view.View
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import analytics.event.Tracking

class MyServicesClickListener private constructor(
	// 0 opens the service details, any other value opens the associated view
	private val mode: Int,
	private val item: MyServicesCaDataItem,
	private val itemClickListener:((MyServicesCaDataItem, String) -> Unit)
) : View.OnClickListener{
	
	/**
	 * The two public constructors differ only in parameter order. Putting item first selects mode
	 * 0, the details path.
	 */
	constructor(
		item: MyServicesCaDataItem,
		itemClickListener:((MyServicesCaDataItem, String) -> Unit),
	) : this(mode = 0, item = item, itemClickListener = itemClickListener)
	
	/**
	 * Putting the callback first selects mode 1, so swapping the arguments changes what a tap
	 * reports.
	 */
	constructor(
		itemClickListener:((MyServicesCaDataItem, String) -> Unit),
		item: MyServicesCaDataItem,
	) : this(mode = 1, item = item, itemClickListener = itemClickListener)
	
	override fun onClick(v: View?)
	{
		if (mode == 0){
			// The flow event is built from the item's type, or from an empty string if the type is
			// null. Its page id, name and category are copied into the tracked button event.
			val event = PageEventFactory.createFlowEvent(
				flowType = item.type.orEmpty()
			)
			event.run {
				Tracking.track(
					ButtonEvent(
						label = "view_service_details",
						eventId = "agJEFx",
						name = "View details",
						pageId = pageId,
						pageName = pageName,
						pageCategory = pageCategory,
					)
				)
			}
			// Tracking runs before the callback, so the event is already recorded when the
			// callback runs.
			itemClickListener.invoke(item, "ViewDetails")
		}else{
			itemClickListener.invoke(item, "Associated")
		}
	}
}
