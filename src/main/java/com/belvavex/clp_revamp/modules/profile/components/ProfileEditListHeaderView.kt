package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import app.ui.binding.ComponentHolder

class ProfileEditListHeaderView : FrameLayout {

    /**
     * The binding is private, so nothing outside this class reaches the inflated children through
     * it.
     */
    private val binding = ComponentHolder.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
