/*
 * ViewPager2 page-change callback that overrides none of the base class's methods.
 */
package app.login.callbacks;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerPageListener extends ViewPager2.OnPageChangeCallback {
}
