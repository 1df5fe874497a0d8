/*
 * Inflates a layout of five TextViews into this FrameLayout and keeps the first three in a public
 * ToolbarBinding. It then fills three bound members with localized strings formatted as bullet
 * points. The constructor runs the steps in a fixed order: presence checks, then the binding, then
 * the text setup.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.StyleSheetUtils
import app.ui.binding.ToolbarBinding

class ManageAccountsEmptyView : FrameLayout {
    /**
     * Assigned exactly once in the constructor before bindBulletTexts runs. That method reads this
     * field, so the field must be set first.
     */
    val binding: ToolbarBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Constructs this view for the specified context and attributes using XML inflation of `view`.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val v = LayoutInflater.from(getContext()).inflate(2131558658, this, false)
        addView(v)
        // Every child the layout requires must be present, checked in layout order
        val firstBullet = ViewBindings.findChildViewById<TextView>(v, 2131363630) ?: throw missingView(v, 2131363630)
        val secondBullet = ViewBindings.findChildViewById<TextView>(v, 2131363631) ?: throw missingView(v, 2131363631)
        val thirdBullet = ViewBindings.findChildViewById<TextView>(v, 2131363632) ?: throw missingView(v, 2131363632)
        ViewBindings.findChildViewById<TextView>(v, 2131363633) ?: throw missingView(v, 2131363633)
        ViewBindings.findChildViewById<TextView>(v, 2131363634) ?: throw missingView(v, 2131363634)
        // Only the first three TextViews reach the binding. The fourth and fifth are checked for
        // presence but not kept.
        binding = ToolbarBinding(v as FrameLayout, firstBullet, secondBullet, thirdBullet, 14)
        bindBulletTexts()
    }

    private fun missingView(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Looks up three strings through LanguageStrings and passes each through
     * StyleSheetUtils.bulletPoint. It then casts members c, d_3 and e to TextView and sets the
     * results on them; a member of another type throws ClassCastException. Because the method is
     * public, it can be called again to reapply the texts.
     */
    fun bindBulletTexts() = with(binding) {
        (c as TextView).text = StyleSheetUtils.bulletPoint(LanguageStrings.getString(2131756625))
        (d_3 as TextView).text = StyleSheetUtils.bulletPoint(LanguageStrings.getString(2131756621))
        (e as TextView).text = StyleSheetUtils.bulletPoint(LanguageStrings.getString(2131756622))
    }
}
