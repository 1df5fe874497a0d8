/*
 * Inflates screen_verify_identity and groups its views into a Title holder and a Form holder whose
 * root is the detailForm container. The constructor views are looked up once in inflate. The many
 * extra properties are getters that either alias those fields or call requireViewById on every
 * read. Aliases therefore keep returning the views found at inflate time, while each lookup getter
 * costs a tree search per access and throws if the layout lacks the id.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.skydoves.powerspinner.PowerSpinnerView

/**
 * The views of screen_verify_identity: a title, the identity form (ID type, ID number, name and
 * the uploaded document), the "later" link and the continue button.
 */
class VerifyIdentityBinding(
    private val rootView: NestedScrollView,
    val imageText: Title,
    val detailForm: Form,
    val laterTv: TextView,
    val continueButton: Button
) : ViewBinding {

    /**
     * Wraps only the title text, which inflate fills from labelText.
     */
    class Title(val labelText: TextView)

    /**
     * Its constructor views are found from the screen root in inflate. The lookup getters below,
     * however, search only inside root, so the views they name have to lie within detailForm.
     */
    class Form(
        val root: ConstraintLayout,
        val spinnerView: PowerSpinnerView,
        val hkIdEt: EditText,
        val hkidErrorTv: TextView,
        val nameEt: EditText,
        val nameErrorTv: TextView,
        val picCl: ConstraintLayout,
        val uploadFileCl: ConstraintLayout,
        val uploadFileTv: TextView
    ) {
        // The views the move-in subclasses show (gone by default).
        val idSpinner: PowerSpinnerView get() = spinnerView
        /**
         * This getter is not cached: each read searches under root again, and requireViewById
         * throws IllegalArgumentException when the id is absent there.
         */
        val idTypeTv: TextView get() = root.requireViewById(R.id.idTypeTv)
        val hkIdTv: TextView get() = root.requireViewById(R.id.hkIdTv)
        val numberPromptIv: ImageView get() = root.requireViewById(R.id.numberPromptIv)
        val emailEt: EditText get() = root.requireViewById(R.id.emailEt)
        val emailErrorTv: TextView get() = root.requireViewById(R.id.emailErrorTv)
        val mobileEt: EditText get() = root.requireViewById(R.id.mobileEt)
        val mobileErrorTv: TextView get() = root.requireViewById(R.id.mobileErrorTv)
        val totalView: TextView get() = root.requireViewById(R.id.totalView)
        val photoCl: ConstraintLayout get() = root.requireViewById(R.id.photoCl)
        val sectionView: ConstraintLayout get() = root
        /**
         * taxView and amountView both return the hkIdTv lookup, inputFive returns nameEt, and
         * inputThree and hkidEt return hkIdEt, so several names lead to one view.
         */
        val taxView: TextView get() = hkIdTv
        val inputFive: EditText get() = nameEt
        val inputThree: EditText get() = hkIdEt
        val hkidEt: EditText get() = hkIdEt
        val nameDescTv: TextView get() = root.requireViewById(R.id.nameDescTv)
        val amountView: TextView get() = hkIdTv
    }

    /**
     * Every Form-typed property of the binding (detailSection, detailRef, identityLayout,
     * identityForm, hkidLayout, idInputLayout) returns this one detailForm instance.
     */
    val detailSection: Form get() = detailForm

    // Names the move-in subclasses use for the same views.
    val labelRef: Title get() = imageText
    val detailRef: Form get() = detailForm
    val identityLayout: Form get() = detailForm
    val identityForm: Form get() = detailForm
    val hkidLayout: Form get() = detailForm
    val idInputLayout: Form get() = detailForm
    val confirmButton: Button get() = continueButton
    val proceedButton: Button get() = continueButton
    val confirmBtn: Button get() = continueButton
    /**
     * Unlike the Form getters, projectNoView and SignTv search the whole screen from rootView on
     * every read.
     */
    val projectNoView: TextView get() = rootView.requireViewById(R.id.projectNoView)
    val SignTv: TextView get() = rootView.requireViewById(R.id.SignTv)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With attachToParent true and a non-null parent, the inflater returns parent, so the
         * NestedScrollView cast below would apply to the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyIdentityBinding {
            val view = inflater.inflate(R.layout.screen_verify_identity, parent, attachToParent)
            // All lookups start from the screen root. Form receives its views by id rather than
            // searching inside detailForm, so these constructor fields don't depend on how the
            // views are nested.
            return VerifyIdentityBinding(
                view as NestedScrollView,
                Title(view.requireViewById(R.id.labelText)),
                Form(
                    view.requireViewById(R.id.detailForm),
                    view.requireViewById(R.id.spinnerView),
                    view.requireViewById(R.id.hkIdEt),
                    view.requireViewById(R.id.hkidErrorTv),
                    view.requireViewById(R.id.nameEt),
                    view.requireViewById(R.id.nameErrorTv),
                    view.requireViewById(R.id.picCl),
                    view.requireViewById(R.id.uploadFileCl),
                    view.requireViewById(R.id.uploadFileTv)
                ),
                view.requireViewById(R.id.laterTv),
                view.requireViewById(R.id.continueButton)
            )
        }
    }
}
