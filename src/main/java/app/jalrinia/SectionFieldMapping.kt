/*
 * Pairs a section with a nullable section field; the field is private but still counts in
 * equality.
 */
package app.jalrinia

data class SectionFieldMapping(
    val section: Section,
    private val field: SectionField?
)
