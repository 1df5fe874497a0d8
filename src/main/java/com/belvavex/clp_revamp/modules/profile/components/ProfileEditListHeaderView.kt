/*
 * Wraps the edit list header layout in a FrameLayout: the layout is inflated into this view while
 * its properties initialize, which happens on every constructor path because all three
 * constructors delegate to the three-argument one.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.profile.binding.ProfileEditListHeaderBinding as ComponentHolder

class ProfileEditListHeaderView : FrameLayout {

    /**
     * The binding is public so ProfileScreen can set the section title.
     */
    val binding = ComponentHolder.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
