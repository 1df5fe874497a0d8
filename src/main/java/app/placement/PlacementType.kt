package app.placement

/** Where an AEM banner is placed; the value is the banner folder the content query names. */
enum class PlacementType(private val value: String) {
    PROMOTION_BANNER("promotion-banner");

    fun apiValue(): String = value
}
