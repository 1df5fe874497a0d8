package app.activity

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils

/**
 * MainActivity's back-stack listener (kind 1): when the shown screen changes, the keyboard of the
 * view that still has focus is hidden.
 */
class BackStackListener(private val activity: Activity, private val kind: Int) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val focused = activity.currentFocus ?: return
        ClpUtils.hideKeyboard(focused, focused.windowToken, activity)
    }
}
