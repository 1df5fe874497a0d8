package tutorialhandlers

import com.belvavex.clp_revamp.modules.splash.models.SlideShowItem

/** Orders the English slides by their order number, then by path. */
class PathEnSortComparator : Comparator<SlideShowItem> {
    override fun compare(a: SlideShowItem, b: SlideShowItem): Int =
        compareValuesBy(a, b, SlideShowItem::orderNumber, SlideShowItem::path)
}
