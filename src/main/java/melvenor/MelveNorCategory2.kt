package melvenor

/** The eco feed lists: the content service's lists, and the list screen's kinds (MainRoute.MelveNorList). */
enum class MelveNorCategory2 {
    Magazine, Primary, Secondary, Tertiary, Quaternary, Deals, EcoPoint, Prelogin, PostLogin
}

typealias MelveNorCategory = MelveNorCategory2
