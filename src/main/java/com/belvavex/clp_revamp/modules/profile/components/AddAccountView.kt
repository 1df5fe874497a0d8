/*
 * A FrameLayout that inflates the add-account layout as its only child, checks that its four
 * required children exist and wraps them in a binding. validAssociatedAcc switches the form
 * between a one-input and a two-input state. eventSubject is the relay that input events are
 * published to, and it is also exposed as editAction.
 */
package com.belvavex.clp_revamp.modules.profile.components

import com.jakewharton.rxrelay2.PublishRelay
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.profile.binding.AddAccountBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import io.reactivex.disposables.CompositeDisposable

class AddAccountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: AddAccountBinding
    /**
     * editAction returns this same relay, so subscribers under either name receive the same
     * events.
     */
    val eventSubject: PublishRelay<Unit> = PublishRelay.create()
    // The Enter key of the inputs (KeyDispatchListener) reports here too.
    val editAction: PublishRelay<Unit> get() = eventSubject
    val disposeBag = CompositeDisposable()
    /**
     * The setter does not run at construction, so the second input and the button label keep their
     * layout defaults until the first assignment. True shows secondInput and labels the button
     * with invoice_no_check; false removes secondInput from the layout (GONE) and uses
     * assoc_acc_check.
     */
    var validAssociatedAcc = false
        set(value) {
            field = value
            binding.secondInput.visibility = if (value) View.VISIBLE else View.GONE
            binding.submitButton.text = if (validAssociatedAcc) {
                LanguageStrings.getString(R.string.invoice_no_check)
            } else {
                LanguageStrings.getString(R.string.assoc_acc_check)
            }
        }

    init {
        // Inflated without attaching and then added once, so the binding root is this child, not
        // the FrameLayout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.add_account, this, false)
        addView(view)

        val firstInput = ViewBindings.findChildViewById<CLPTextInput>(view, R.id.firstInput)
        val secondInput = ViewBindings.findChildViewById<CLPTextInput>(view, R.id.secondInput)
        val submitButton = ViewBindings.findChildViewById<CLPPrimaryButton>(view, R.id.submitButton)
        val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.messageText)

        if (firstInput == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.firstInput))

        } else if (secondInput == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.secondInput))

        } else if (submitButton == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.submitButton))

        } else if (messageText == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.messageText))
        }
        binding = AddAccountBinding(view as FrameLayout, firstInput, secondInput, submitButton, messageText)
    }
}
