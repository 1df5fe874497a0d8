package dimension

import dimensions.DimensionUtils

/** This many dp in pixels. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)
