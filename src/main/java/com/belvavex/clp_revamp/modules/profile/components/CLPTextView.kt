/*
 * A FrameLayout that inflates the login account layout as its child, fails fast if the contentText
 * view is missing and builds the content-text binding around it. It also holds a urlTap relay, a
 * styled content type, a raw content string and a ClpCommonInteractor obtained from Koin.
 */
package com.belvavex.clp_revamp.modules.profile.components

import com.jakewharton.rxrelay2.PublishRelay
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.profile.forms.ViewSize
import app.profile.binding.ContentTextBinding as LoginAccountViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor

class CLPTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    val urlTap: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Defaults to the normal style with empty text, ExtraLarge size and the primary text colour.
     */
    var contentType: StyledText = StyledText.Normal("", ItemSize.Sized(ViewSize.ExtraLarge), R.color.text_primary)
    var content = ""

    // Resolved lazily from the dependency container's root scope
    val clpCommonInteractor: ClpCommonInteractor by lazy { get<ClpCommonInteractor>() }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.login_account_view, this, false)
        addView(view)
        if (ViewBindings.findChildViewById<TextView>(view, R.id.contentText) == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.contentText))
        }
        // The cast requires the inflated root to be a FrameLayout.
        LoginAccountViewBinding(view as FrameLayout, 2)
    }
}
