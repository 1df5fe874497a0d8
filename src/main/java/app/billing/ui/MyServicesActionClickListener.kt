/*
 * Turns a tap on a service action into a named action for the host ServicesAdapter's
 * itemClickListener. The action is chosen from the integer actionType fixed at construction, and
 * some action types send analytics events before the callback is invoked.
 */
package app.billing.ui

import analytics.event.BillingEventSender as EventTracker
import android.view.View
import app.analytics.AnalyticsReporter
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem
import events.BasicAnalyticsEvent
import analytics.event.Tracking

class MyServicesActionClickListener(
	private val host: ServicesAdapter,
	private val item: MyServicesCaDataItem,
	private val actionType: Int
) : View.OnClickListener{
	
	override fun onClick(v: View?)
	{
		// Each branch tests membership in a small array, so several action types can share one
		// action name. Types 2 and 5 both give "LearnMoreAboutVelvivel", and types 6 to 13 all
		// give "ConsolidatedAccountVelvivel".
		when(actionType) {
			in arrayOf(0, 1) -> {
				host.itemClickListener.invoke(item, "PendingActivation")
			}
			in arrayOf(2) ->{
				host.itemClickListener.invoke(item, "LearnMoreAboutVelvivel")
			}
			in arrayOf(3, 4) ->{
				host.itemClickListener.invoke(item, "ViewYourPointsVelvivel")
			}
			in arrayOf(5) ->{
				host.itemClickListener.invoke(item, "LearnMoreAboutVelvivel")
			}
			in arrayOf(6, 7) ->{
				host.itemClickListener.invoke(item, "ConsolidatedAccountVelvivel")
			}
			in arrayOf(8, 9) ->{
				// Only types 8 and 9 send these two events, and only then invoke the same callback
				// as types 6, 7 and 10 to 13.
				EventTracker.trackEvent("URJXRK")
				EventTracker.trackEvent("WZH872")
				host.itemClickListener.invoke(item, "ConsolidatedAccountVelvivel")
			}
			in arrayOf(10, 11, 12, 13) ->{
				host.itemClickListener.invoke(item, "ConsolidatedAccountVelvivel")
			}
			// Click on take a picture of your ID
			in arrayOf(14) -> {
				Tracking.track(
					BasicAnalyticsEvent(
						"complete_id_picture",
						"1TiNNu",
						"Take a picture of your ID",
					)
				)
				EventTracker.trackEvent("8OX6U6")
				AnalyticsReporter.send("GX82RF")
				host.itemClickListener.invoke(item, "PendingIdUpload")
			}
			// Click on upload documents
			in arrayOf(15) -> {
				Tracking.track(
					BasicAnalyticsEvent(
						"complete_upload_documents",
						"tul3vX",
						"Upload documents",
					)
				)
				AnalyticsReporter.send("HVFIRZ")
				host.itemClickListener.invoke(item, "PendingDocUpload")
			}
			in arrayOf(16) -> {
				AnalyticsReporter.send("FZ1N15")
				host.itemClickListener.invoke(item, "PendingIdAlreadyUpload")
			}
			else -> {
				// Any type outside 0 to 16, negative values included, is reported as "RejectDoc".
				host.itemClickListener.invoke(item, "RejectDoc")
			}
		}
	}
}
