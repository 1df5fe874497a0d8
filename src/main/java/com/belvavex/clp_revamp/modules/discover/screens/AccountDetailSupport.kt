package com.belvavex.clp_revamp.modules.discover.screens

import android.os.Bundle
import android.view.View
import analytics.event.PageViewEvent
import app.api.UserInfoService2
import app.movein.callbacks.BundleExtras
import app.ui.binding.DetailsViewBinding
import com.belvavex.clp_revamp.modules.home.models.MyServicesCaDataItem

// Names the associated account detail page uses for what stands elsewhere under other names.

/** The item handed to the page (API 33 form of reading a Serializable argument). */
internal fun BundleExtras.getMyServicesCaDataItem(bundle: Bundle): MyServicesCaDataItem? =
    bundle.getSerializable("ASSOCIATION_MY_SERVICES_DATA_ITEM", MyServicesCaDataItem::class.java)

/** A button event of a page not otherwise named (no page id or name). */
internal fun AnalyticsEvent(actionName: String, trackId: String, label: String?) =
    analytics.AnalyticsEvent(actionName, trackId, label, "", "")

/** Records a page view by its event id. */
internal fun PageViewEvent.Companion.send(pageId: String) = analytics.event.Tracking.trackPage(PageViewEvent(pageId, "", ""))

/** The restyled (enlarged) page look follows the enlarge-font setting. */
internal val UserInfoService2.newStyleEnabled: Boolean get() = isEnlargeFont

/** The move-out date's label, beside its value (extraThird) in the move-out row (extraView). */
internal val DetailsViewBinding.moveOutDateLabel: View get() = extraSecond
