package dimensions

import android.content.res.Resources

/** Converts dp to pixels with the display's density. */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
