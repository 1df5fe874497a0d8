/*
 * Inflates the profile detail header layout into this RelativeLayout while its properties
 * initialize, which happens on every constructor path, and exposes the binding so that the owner
 * fills in the header content through it.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import app.ui.binding.ProfileDetailHeaderBinding

class ProfileDetailHeaderView : RelativeLayout {

    val binding = ProfileDetailHeaderBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
