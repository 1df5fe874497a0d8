/*
 * Feeds ViewPager2 pages from a fixed fragment list, returning the stored instance for each
 * position rather than creating new ones.
 */
package app.login.ui

class FragmentListAdapter(
    fragmentActivity: androidx.fragment.app.FragmentActivity,
    val data: List<androidx.fragment.app.Fragment>
) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): androidx.fragment.app.Fragment {
        return data[position]
    }
}
