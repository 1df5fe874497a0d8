package analytics

/** The e-bill summary page's page view (page id, page name, category). */
typealias EBillingEmailCheckStatusMapping = analytics.event.PageViewEvent
