/*
 * Pairs a nullable section with a custom event field; the field is private but still counts in
 * equality.
 */
package app.jalrinia

data class SectionCustomEventFieldMapping(
    val section: Section?,
    private val field: CustomEventField
)
