package com.belvavex.clp_revamp.modules.alravo.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import app.movein.callbacks.ScreenLayoutListener
import com.belvavex.clp_revamp.modules.alravo.models.IdVerifyWithAlraVoModel
import com.belvavex.clp_revamp.modules.login.models.BpList
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import app.ui.binding.DetailFormBinding2
import java.io.Serializable

class AlraVoVerifyIdScreen: VerifyIdentitySupperScreen() {

    val idVerifyModel: IdVerifyWithAlraVoModel = IdVerifyWithAlraVoModel()

    var bpWithIdNumber: BpList? = null

    override fun initIdentityState() {
        super.initIdentityState()
        // Takes the first BP entry with a non-empty ID number. This is null when there is no
        // status, no bpList, or no such entry.
        bpWithIdNumber = identityStatus?.bpList?.find { !it.idNumber.isNullOrEmpty() }
        // Turns a null flag into an explicit false, so later code sees true or false. This is
        // skipped when identityStatus itself is null.
        if (identityStatus?.emailVerified != true) {
            identityStatus?.emailVerified = false
        }
        if (identityStatus?.phoneIdVerified != true) {
            identityStatus?.phoneIdVerified = false
        }
    }

    override fun onBackPressed(): Boolean {
        router.pop()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                args.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
            } else {
                // The key must match the one written in newInstance.
                args.getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
            }
            identityStatus = serializable as IdentityStatusData?
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * Set global layout listener for the form container
         */
        screenListener = ScreenLayoutListener(this, 8)
        val listener: ViewTreeObserver.OnGlobalLayoutListener = screenListener
        binding.detailForm.root.viewTreeObserver.addOnGlobalLayoutListener(
            listener
        )
    }

    /**
     * This is only set in onViewCreated, so reading it earlier throws.
     */
    lateinit var screenListener: ScreenLayoutListener

    companion object {
        fun newInstance(identityStatusData: IdentityStatusData): AlraVoVerifyIdScreen {
            return AlraVoVerifyIdScreen().apply {
                val bundle = Bundle()
                // This key is read back in onCreate, so the two must stay identical.
                bundle.putSerializable("IDENTITY_STATUS_MODEL", identityStatusData)
                this.arguments = bundle
            }
        }
    }
}
