package com.belvavex.clp_revamp.modules.login.screens

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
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

    class Title(val labelText: TextView)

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
    )

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VerifyIdentityBinding {
            val view = inflater.inflate(R.layout.screen_verify_identity, parent, attachToParent)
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
