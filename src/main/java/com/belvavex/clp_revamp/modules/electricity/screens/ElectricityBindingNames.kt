package com.belvavex.clp_revamp.modules.electricity.screens

import app.ui.binding.ImageTextBinding2
import app.ui.binding.LinearButtonBinding

// The names the electricity pages use for the shared button-row and nav-bar bindings.
internal val LinearButtonBinding.actionButton get() = btnProceed
internal val ImageTextBinding2.closeIv get() = iconImage
