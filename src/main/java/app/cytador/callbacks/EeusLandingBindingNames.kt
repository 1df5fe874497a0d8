/*
 * Each property is a read-only getter that returns one field of a ScrollFormBinding2. Callers keep
 * their own view names while the layout's generated fields keep theirs. The getters store nothing,
 * and every access reads the binding again.
 */
package app.cytador.callbacks

import app.ui.binding.ScrollFormBinding2

// The names the EEUS landing page and its callbacks use for the views of its ScrollFormBinding2.
val ScrollFormBinding2.accountNumber get() = nameEdit
/**
 * A name on the left need not match the view on the right, so when changing the layout go by the
 * right-hand field.
 */
val ScrollFormBinding2.btnSubmit get() = saveButton
val ScrollFormBinding2.btnViewDetails get() = titleText
val ScrollFormBinding2.captchaErrorCL get() = formLayout
val ScrollFormBinding2.cbAgree get() = agreeCheck
val ScrollFormBinding2.firstStatusText get() = agreeText
val ScrollFormBinding2.firstStatusEt get() = emailEdit
val ScrollFormBinding2.inputTypeAddressErr get() = errorText
val ScrollFormBinding2.inputTypeAddressEt get() = phoneEdit
val ScrollFormBinding2.ivAccountNumber get() = iconImage
val ScrollFormBinding2.llError get() = sectionOne
val ScrollFormBinding2.llFirstStatusLayout get() = sectionTwo
val ScrollFormBinding2.llSelectLayout get() = sectionThree
val ScrollFormBinding2.llVerficationMethodLayout get() = sectionFour
val ScrollFormBinding2.registerEnglishNameEt get() = notesEdit
val ScrollFormBinding2.tvAccountNumberErr get() = labelTwo
val ScrollFormBinding2.tvRegisterEnglishNameEtErr get() = captionText
val ScrollFormBinding2.firstStatusErr get() = hintText
val ScrollFormBinding2.verificationMethodSpinner get() = typeSpinner
