/*
 * Inflates the dashboard layout into this RelativeLayout and, on every construction path, sets
 * fixed content descriptions on the QR code and eco buttons and hides the extra label. The binding
 * stays local to the constructor, so nothing else can reach the inflated views through this class.
 */
package com.belvavex.clp_revamp.modules.profile.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import app.profile.binding.ProfileDashboardBinding as LoginAccountViewBinding

class ProfileDashboardView : RelativeLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val binding = LoginAccountViewBinding.inflate(LayoutInflater.from(context), this)
        binding.qrCodeButton.contentDescription = "ProfileScreenQRCodeButton"
        binding.ecoButton.contentDescription = "ProfileScreenEcoButton"
        binding.extraLabel.visibility = View.GONE
    }
}
