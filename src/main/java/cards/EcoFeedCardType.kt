package cards

/**
 * The eco feed card rows (SectionComponent.MelveNorCardItem): home's lists and the eco points
 * page's. MelveNorCardClickHandler matches Deals and EarnPoints by their ordinals 1 and 2.
 */
enum class EcoFeedCardType {
    ForYou, Deals, EarnPoints, Sustainability, Promotion
}
