package com.belvavex.clp_revamp.modules.profile.screen

import app.movein.list.Cell
import app.movein.list.GenericRecyclerViewAction
import app.movein.list.MoveInItemViewHolder
import app.movein.list.MoveInListAdapter
import app.profile.binding.AddAccountBinding
import com.belvavex.clp_revamp.errors.BaseErrorHandler
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.profile.components.AddAccountView
import com.belvavex.clp_revamp.modules.profile.components.CLPPrimaryButton
import errorhandler.CustomErrorHandler
import io.reactivex.functions.Consumer

// A list row holder under AddAccountScreen's names.
val MoveInItemViewHolder.view get() = rootView
val MoveInItemViewHolder.disposeBag get() = disposables
fun MoveInItemViewHolder.setMargins(top: Int, left: Int, bottom: Int, right: Int) = applyMargins(top, left, bottom, right)

// The list adapter: its row handler and the consumer of its rows.
var MoveInListAdapter.action: GenericRecyclerViewAction<Cell>?
    get() = listener
    set(value) { listener = value }
val MoveInListAdapter.cells get() = updateConsumer

// AddAccountView's form under AddAccountScreen's names: the account number input, the line under it
// (second input, titled "or"), the note text and the submit button.
val AddAccountBinding.accountInput get() = firstInput
val AddAccountBinding.orSeparator get() = secondInput
val AddAccountBinding.viewAccountButton get() = messageText
val AddAccountBinding.nextButton get() = submitButton

/** An account number entered (typed in full or sent with Enter) is the form's edit action. */
val AddAccountView.accountNumber: Consumer<String> get() = Consumer { editAction.accept(Unit) }

fun CLPTextInput.setTitle(text: String) { title = text }
var CLPTextInput.isError: Boolean
    get() = errorMessage.isNotEmpty()
    set(value) = setErrorLabelIsVisible(value)
var CLPTextInput.error: String
    get() = errorMessage
    set(value) { errorMessage = value }

var CLPPrimaryButton.disabled: Boolean
    get() = !isEnabled
    set(value) { isEnabled = !value }

/** While the request runs the button takes no taps. */
fun CLPPrimaryButton.setLoading() { isEnabled = false }
fun CLPPrimaryButton.resetLoading() { isEnabled = true }

fun BaseErrorHandler.setCustomErrorHandler(handler: CustomErrorHandler) { customErrorHandler = handler }
