/*
 * Builds an upload analytics event on top of MoveInEvent, passing fixed values for two of its
 * constructor arguments and then copying any supplied map entries onto the event as attributes;
 * buildFileParams creates such a map for one file.
 */
package app.event

import analytics.event.EventType
import app.analytics.MoveInEvent

class MoveInUploadEvent(
    name: String,
    eventId: String,
    category: String? = null,
    label: String? = null,
    eventType: EventType = EventType.BTN,
    flag: Boolean? = null,
    map: HashMap<String, String?>? = null
) : MoveInEvent(name, eventId, category, "sbbj5r", "move_in_upload_doc", label, eventType, flag) {
    init {
        // A null map adds nothing, and null values are passed to setAttribute as they are.
        map?.forEach { (key, value) -> setAttribute(key, value) }
    }

    companion object {
        fun buildFileParams(
            fileName: String,
            fileType: String?,
            fileSize: String
        ): HashMap<String, String?> {
            return hashMapOf(
                "file_name" to fileName,
                "file_type" to fileType,
                "file_size" to fileSize
            )
        }
    }
}
