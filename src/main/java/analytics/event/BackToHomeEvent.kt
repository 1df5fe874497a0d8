/*
 * A button event with a fixed name, id and label, so its trigger reads "On Back to home button
 * clicked".
 */
package analytics.event

class BackToHomeEvent(pageCategory: String, pageId: String, pageName: String) :
    ButtonEvent(
        name = "back_to_home",
        eventId = "YujOZ3",
        label = "Back to home",
        pageId = pageId,
        pageName = pageName,
        pageCategory = pageCategory
    )
