/*
 * Inflates screen_services_added and keeps its header, account list, continue button and help link
 * in one object, so a screen calls inflate once and then reads each view by field.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The views of screen_services_added: title, the list of added accounts, continue and help. */
class ServicesAddedBinding(
    private val rootView: View,
    val header: NavHeaderComponent,
    val recycler: RecyclerView,
    val continueButton: Button,
    val needHelp: ClpNeedHelpTextView
) : ViewBinding {
    /**
     * Returns the view the inflater handed back in inflate.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * When attachToParent is true and parent is non-null, LayoutInflater returns the parent
         * itself. The root then becomes the parent, and the lookups search the whole parent.
         * requireViewById throws IllegalArgumentException for a missing id, so a layout lacking
         * any of the four ids fails here, at inflate time.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ServicesAddedBinding {
            val view = inflater.inflate(R.layout.screen_services_added, parent, attachToParent)
            return ServicesAddedBinding(
                view,
                view.requireViewById(R.id.header),
                view.requireViewById(R.id.recycler),
                view.requireViewById(R.id.continueButton),
                view.requireViewById(R.id.needHelp)
            )
        }
    }
}
