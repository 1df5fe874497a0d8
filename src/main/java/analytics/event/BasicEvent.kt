/*
 * Base for events whose setAttribute stores only non-null values.
 */
package analytics.event

abstract class BasicEvent(
    name: String,
    eventId: String,
    objectDimension: String,
    triggerType: String
) :
    ContextualEventBase(name, eventId, objectDimension, triggerType) {

    /**
     * Null values are skipped, so data never holds a null string.
     */
    override fun setAttribute(key: String, value: String?) {
        if (value != null) {
            data[key] = value
        }
    }
}
