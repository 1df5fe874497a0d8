package app.profile.callbacks

import com.belvavex.clp_revamp.modules.profile.screen.RegisterCustomerInfoScreen

/** The form's model (the one the screen was opened with), as CollectRegisterAccountFields fills it. */
val RegisterCustomerInfoScreen.registerAccountModel get() = registerAccount
