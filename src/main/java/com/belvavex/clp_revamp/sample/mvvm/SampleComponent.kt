/*
 * Custom LinearLayout that inflates its layout into itself, then looks up six child views in a
 * fixed order and builds a binding from the body and header views. If any lookup fails,
 * construction throws a NullPointerException naming the first missing view. headerText passes each
 * Int it receives to the header TextView's setText, which treats it as a string resource ID.
 */
package com.belvavex.clp_revamp.sample.mvvm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.belvavex.clp_revamp.R
import databinding.SampleSampleComponentBinding
import ui.ValueBinder

class SampleComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: SampleSampleComponentBinding

    val headerText: ValueBinder<Int>

    init {
        // Inflating with this as the root attaches the children directly to this view, which is
        // where the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.sample_sample_component, this)
        // Every child view of the layout is required; the first missing one is reported by name.
        var missingId = R.id.body
        var found: SampleSampleComponentBinding? = null
        // missingId is set to each view's ID just before its lookup, so on failure it still holds
        // that ID.
        val body = ViewBindings.findChildViewById<TextView>(this, R.id.body)
        if (body != null) {
            missingId = R.id.date
            if (ViewBindings.findChildViewById<TextView>(this, R.id.date) != null) {
                missingId = R.id.dollar
                if (ViewBindings.findChildViewById<TextView>(this, R.id.dollar) != null) {
                    missingId = R.id.header
                    val header = ViewBindings.findChildViewById<TextView>(this, R.id.header)
                    if (header != null) {
                        missingId = androidx.biometric.R.id.image
                        if (ViewBindings.findChildViewById<ImageView>(this, androidx.biometric.R.id.image) != null) {
                            missingId = R.id.subContainer
                            if (ViewBindings.findChildViewById<LinearLayout>(this, R.id.subContainer) != null) {
                                // Only body and header go into the binding; the other four views
                                // are just checked for presence.
                                found = SampleSampleComponentBinding(this, body, header)
                            }
                        }
                    }
                }
            }
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        // Created after binding is assigned because the lambda reads binding.header.
        headerText = ValueBinder { binding.header.setText(it) }
    }

    companion object {
        const val defaultValue = 0
    }
}
