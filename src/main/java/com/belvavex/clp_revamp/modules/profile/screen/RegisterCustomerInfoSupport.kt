/*
 * Gives RegisterCustomerInfoScreen its own names for EBillingEmailPresenter's output streams and
 * two CLPTextInput setters; every member is a plain pass-through, adding no logic of its own.
 */
package com.belvavex.clp_revamp.modules.profile.screen

import app.login.clicks.InputType
import app.profile.EBillingEmailPresenter
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput

// RegisterCustomerInfoScreen's names for its presenter's outputs (each goes to RegisterFormErrorUpdater's kind).
val EBillingEmailPresenter.Output.loginNameError get() = loginNameErrorTip
val EBillingEmailPresenter.Output.mobileError get() = mobileNumberErrorTip
val EBillingEmailPresenter.Output.emailAddressError get() = emailAddressErrorTip
val EBillingEmailPresenter.Output.passwordError get() = passwordErrorTip
val EBillingEmailPresenter.Output.confirmPasswordError get() = confirmPasswordErrorTip
/**
 * Carries the e-bill email list size, read under an error name.
 */
val EBillingEmailPresenter.Output.emailListError get() = eBillEmailListSize
val EBillingEmailPresenter.Output.firstEmailValid get() = nextBtnEnable
val EBillingEmailPresenter.Output.secondError get() = updateEmailListStatus

/**
 * Writes the flag straight into needErrorFrame, with no other effect here.
 */
fun CLPTextInput.setNeedErrorFrame(need: Boolean) { needErrorFrame = need }
fun CLPTextInput.setType(inputType: InputType) { type = inputType }
