/*
 * Renames RegisterAccountViewModel's state for RegisterAccountVerifyScreen: each extension getter
 * hands back the view model's own member unchanged, so the screen subscribes to the same streams
 * the view model feeds.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.profile.RegisterAccountViewModel

// RegisterAccountVerifyScreen's names for its view model's state (each goes to RegisterVerifyLambda's kind).
val RegisterAccountViewModel.output get() = state
/**
 * Read from the view model itself, unlike the others, which hang off Output.
 */
val RegisterAccountViewModel.loadingState get() = activityIndicator
val RegisterAccountViewModel.Output.emailInputError get() = accountNumberErrorTip
val RegisterAccountViewModel.Output.registerAgeError get() = registerCustomerErrorTip
val RegisterAccountViewModel.Output.registerSystemError get() = invalidInfoErrorTip
val RegisterAccountViewModel.Output.registerStaffError get() = hongKongIDErrorTip
val RegisterAccountViewModel.Output.accountType get() = displayType
val RegisterAccountViewModel.Output.registerActivationView get() = nextBtnEnable
val RegisterAccountViewModel.Output.registerOnboardView get() = triggerCaptcha
val RegisterAccountViewModel.Output.showVerificationMethods get() = verificationMethodList
