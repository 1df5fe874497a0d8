/*
 * Holds views of the account-consolidation screen that are found elsewhere and passed in; it does
 * no lookup of its own. getRoot returns the LinearLayout root, and variant is stored but never
 * read in this class.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The views of the consolidation screen: the account list, the verify-ID section and its button. */
class CombineAccountBinding(
    private val rootView: LinearLayout,
    val caRecycler: RecyclerView,
    val consolidateButton: Button,
    val navHeader: NavHeaderComponent,
    val needHelpText: ClpNeedHelpTextView,
    val caSection: ConstraintLayout,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
