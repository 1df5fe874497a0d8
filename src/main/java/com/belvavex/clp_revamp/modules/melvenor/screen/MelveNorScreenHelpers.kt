package com.belvavex.clp_revamp.modules.melvenor.screen

import android.view.View
import app.movein.list.MoveInItemViewHolder
import app.movein.list.VisibleItemTracker
import app.ui.binding.RelativeListBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TextPairBinding
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

// The names the eco feed screens use for the shared list holder and binding.
internal val MoveInItemViewHolder.view: View get() = rootView

/** Margins in dp, in the order left, top, right, bottom. */
internal fun MoveInItemViewHolder.setMargins(left: Int, top: Int, right: Int, bottom: Int) =
    applyMargins(top, left, bottom, right)

internal val RelativeListBinding.listView get() = list
internal val RelativeListBinding.recyclerView get() = list

/** The taps on a view. */
internal fun viewClicks(view: View): Observable<Unit> = view.clicks()

internal val VisibleItemTracker.bindItems get() = itemSubject

/** The list rows that came into view (once each). */
internal val VisibleItemTracker.events get() = itemSubject
internal val ToolbarBinding.container get() = c
internal val TextPairBinding.label get() = primaryText
