/*
 * A compound input widget that inflates its layout into itself, reads title, error, description,
 * hint and input-type values from XML styled attributes, and pushes each value into the matching
 * child view through property setters. Assigning type reconfigures the text field's keyboard, end
 * drawable, focusability, autofill hints and click handlers, so which child reacts to taps depends
 * on the type assigned. Error text can be plain or spannable; the spannable setters first go
 * through errorMessage to show the label and frame, then overwrite the label text. The grey style
 * dims and disables the field and prompt icon together.
 */
package com.belvavex.clp_revamp.modules.login.components

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.belvavex.clp_revamp.R

import app.login.clicks.Callback
import app.login.clicks.InputType
import app.login.clicks.TextInputClickListener

import com.belvavex.clp_revamp.modules.common.EditTextTouchListener


class CLPTextInput : LinearLayout {

    private val greyAlpha = 0.5f
    private val normalAlpha = 1.0f

    /**
     * Inflated with attachToParent true, so the layout becomes this LinearLayout's child; it is
     * created during property initialization, before the constructor body, so the setters called
     * there can already reach the child views.
     */
    val binding: ClpTextInputBinding = ClpTextInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * All property initializers, including the empty-string defaults declared further down, run
     * before this body, so the values assigned here are not reset by them.
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // Attributes are read by index (0 desc, 1 error, 2 hint, 3 title, 4 type), so these
        // indices must match the positions in the CLPTextInput styleable.
        val array = context.theme.obtainStyledAttributes(attr, R.styleable.CLPTextInput, 0, 0)
        try {
            // A missing attribute gives null, which becomes an empty string, and the setter then
            // hides the related label.
            title = array.getString(3) ?: ""
            errorMessage = array.getString(1) ?: ""
            descMessage = array.getString(0) ?: ""
            hints = array.getString(2) ?: ""
            // The default 0 is matched against InputType.value like any other number, so it yields
            // whichever type has value 0, or Normal if none has.
            val typeValue = array.getInt(4, 0)
            // Map the styled attribute value to its input type, falling back to Normal
            type = InputType.values().firstOrNull { it.value == typeValue } ?: InputType.Normal
        } finally {
            // Recycling in finally returns the TypedArray even when a setter throws.
            array.recycle()
        }
    }

    val prompt: ImageView
        get() = binding.promptIv

    val textField: EditText
        get() = binding.textField

    var title: String = ""
        set(titleString) {
            field = titleString
            binding.titleText.text = title
            // An empty title sets the view GONE, so it takes no space in the layout.
            binding.titleText.isVisible = field.isNullOrEmpty().not()
        }

    var hints: String = ""
        set(hints) {
            field = hints
            binding.textField.hint = hints
        }

    /**
     * 输入框错误提示，默认显示错误面板
     */
    var errorMessage: String = ""
        set(errorMessage) {
            field = errorMessage
            binding.errorLabel.text = errorMessage
            binding.errorLabel.isVisible = !errorMessage.isNullOrEmpty()
            // needErrorFrame is read only at the moment errorMessage is set, so changing it later
            // does not redraw the frame. The field background switches between two fixed
            // resources, the first for an empty message and the second otherwise, replacing any
            // background set through setTextFieldBack.
            if (needErrorFrame) {
                binding.textField.setBackgroundResource(if (errorMessage.isNullOrEmpty()) 2131231498 else 2131231499)
            }
        }

    var needErrorFrame: Boolean = true

    var descMessage: String = ""
        set(desc) {
            field = desc
            binding.descText.text = desc
            binding.descText.isVisible = desc.isNullOrEmpty().not()
        }

    var type: InputType = InputType.Normal
        set(type) {
            field = type
            // Each branch sets only its own properties and resets nothing from earlier branches,
            // so the result of assigning type more than once depends on what earlier assignments
            // left behind.
            when (type) {
                InputType.Normal -> {
                    with(binding.textField) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        inputType = EditorInfo.TYPE_CLASS_TEXT
                        setAutofillHints(View.AUTOFILL_HINT_USERNAME)
                    }
                }
                InputType.Password -> {
                    with(binding.textField) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231522, 0)
                        // The password variation affects the keyboard; the masking itself comes
                        // from the transformation method set next, which the toggle swaps with
                        // null to show plain text.
                        inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                        transformationMethod = PasswordTransformationMethod.getInstance()
                        val onClicked = { _: EditText ->
                            // Toggle between masked and plain password text
                            binding.textField.transformationMethod =
                                if (binding.textField.transformationMethod is PasswordTransformationMethod) null
                                else PasswordTransformationMethod.getInstance()
                        }
                        setOnTouchListener(EditTextTouchListener(onClicked, this, 1))
                        setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
                    }
                }
                InputType.Email -> {
                    with(binding.textField) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230818, 0)
                        // Not focusable and TYPE_NULL, so the keyboard never opens and the text
                        // can only be set from code; unlike Phone, no click listener is attached.
                        setFocusable(View.NOT_FOCUSABLE)
                        isFocusableInTouchMode = false
                        inputType = EditorInfo.TYPE_NULL
                    }
                }
                InputType.Phone -> {
                    with(binding.textField) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230863, 0)
                        setFocusable(View.NOT_FOCUSABLE)
                        isFocusableInTouchMode = false
                        inputType = EditorInfo.TYPE_NULL
                        // Phone differs from Email by handing a click listener with this widget
                        // and 0 to the field itself; Account passes 1 on endIcon and Date passes 2
                        // on promptIv.
                        setOnClickListener(TextInputClickListener(this@CLPTextInput, 0))
                    }
                }
                InputType.Account -> {
                    with(binding.textField) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        inputType = EditorInfo.TYPE_CLASS_TEXT
                    }
                    with(binding.endIcon) {
                        isVisible = true
                        setOnClickListener(TextInputClickListener(this@CLPTextInput, 1))
                    }
                }
                InputType.Date -> {
                    with(binding.textField) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        inputType = EditorInfo.TYPE_CLASS_TEXT
                    }
                    with(binding.promptIv) {
                        isVisible = true
                        setOnClickListener(TextInputClickListener(this@CLPTextInput, 2))
                    }
                }

                InputType.number -> {
                    with(binding.textField) {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        inputType = EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL
                        setAutofillHints(View.AUTOFILL_HINT_USERNAME)
                    }
                }
                else -> {}
            }
        }

    var callback: Callback? = null
    /**
     * An alias that reads and writes the same backing field as callback.
     */
    var listener: Callback?
        get() = callback
        set(value) { callback = value }

    /**
     * Changes only visibility; the text and frame stay, and the next errorMessage assignment sets
     * visibility again.
     */
    fun setErrorLabelIsVisible(isVisible: Boolean) {
        binding.errorLabel.isVisible = isVisible
    }

    fun setSpannableBuilderErrorMessage(text: SpannableStringBuilder) {
        // Blank input, for example only spaces, is cleared through errorMessage, which hides the
        // label and restores the normal frame.
        if (text.isBlank()) {
            errorMessage = ""
        } else {
            // A blank placeholder makes the label visible before the spannable text is set
            errorMessage = " "
            binding.errorLabel.text = text
            // LinkMovementMethod makes ClickableSpans in the text respond to taps;
            // setSpannableErrorMessage does not set it, so its spans react only if an earlier call
            // already did.
            binding.errorLabel.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun setSpannableErrorMessage(text: SpannableString) {
        if (text.isBlank()) {
            errorMessage = ""
        } else {
            // A blank placeholder makes the label visible before the spannable text is set
            errorMessage = " "
            binding.errorLabel.text = text
        }
    }

    fun setTextFieldBack(res: Int) {
        // A later errorMessage assignment with needErrorFrame true replaces this background.
        binding.textField.setBackgroundResource(res)
    }

    /**
     * The title is only dimmed and never disabled, and endIcon is touched by neither branch.
     */
    fun setUiGreyStyle(isGrey: Boolean) {
        if (isGrey) {
            binding.textField.alpha = greyAlpha
            binding.titleText.alpha = greyAlpha
            binding.promptIv.alpha = greyAlpha
            binding.promptIv.isEnabled = false
            binding.textField.isEnabled = false
        } else {
            binding.textField.isEnabled = true
            binding.textField.alpha = normalAlpha
            binding.promptIv.alpha = normalAlpha
            binding.titleText.alpha = normalAlpha
            binding.promptIv.isEnabled = true
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
