/*
 * Shows a move-in identity verification screen for one service request. `newInstance` stores the
 * service model and the identity status in the fragment arguments, and `onCreate` reads them back
 * into `identityStatusData` and `addServiceModel`. When that status marks identity as already
 * verified, `setupViews` hides the ID entry and upload controls and enables confirm. Confirm then
 * just pops the host activity's back stack.
 */
package com.belvavex.clp_revamp.modules.movein.screens

import android.os.Build
import android.os.Bundle
import android.view.View
import com.belvavex.clp_revamp.modules.electricity.models.AddServiceModel
import com.belvavex.clp_revamp.modules.login.models.IdentityStatusData

class MoveInNRTVerifyIdScreen : MoveInVerifyIdScreen() {
    // Set once the form is shown (already verified / views created); nothing reads them yet.
    var isPrepared = false
    var isLoaded = false
    var isSetUp = false
    fun topActivity() = activity

    companion object {
        /**
         * The keys written here must match the ones read back in `onCreate`.
         */
        fun newInstance(identityStatusData: IdentityStatusData,addServiceModel: AddServiceModel):MoveInNRTVerifyIdScreen{
            return MoveInNRTVerifyIdScreen().apply {
                arguments = Bundle().also {
                    it.putSerializable("IDENTITY_MODEL",addServiceModel)
                    it.putSerializable("IDENTITY_STATUS_MODEL",identityStatusData)
                }
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        identityStatusData?.let {
            // Either condition is enough. A null `bpVerified` fails the `== true` test, so such a
            // status passes only when `inVerifyProcessStatus` matches.
            if (it.inVerifyProcessStatus == "moveInWithIdVerifyInfoAndUploadedImage" ||
                it.bpVerified == true){
                // Identity already verified: hide the ID entry and upload parts
                binding.identityLayout.root.visibility = View.VISIBLE
                binding.identityLayout.picCl.visibility = View.GONE
                binding.identityLayout.photoCl.visibility = View.GONE
                binding.identityLayout.uploadFileCl.visibility = View.GONE
                binding.laterTv.visibility = View.GONE
                binding.SignTv.visibility = View.GONE
                binding.identityLayout.idTypeTv.visibility = View.GONE
                binding.identityLayout.idSpinner.visibility = View.GONE
                binding.identityLayout.numberPromptIv.visibility = View.GONE
                // Confirm is enabled directly because the inputs that would normally be filled in
                // are hidden.
                binding.confirmBtn.isEnabled = true

                isPrepared = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and later the typed overload is used. Below that, the untyped call with
            // `as?` yields null for a missing key or a wrong type instead of throwing.
            identityStatusData = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("IDENTITY_STATUS_MODEL", IdentityStatusData::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("IDENTITY_STATUS_MODEL") as? IdentityStatusData
            }
            addServiceModel =  if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable("IDENTITY_MODEL", AddServiceModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("IDENTITY_MODEL") as? AddServiceModel
            }
        }
        // Clearing is skipped when no status model was passed, and otherwise changes the
        // deserialized copy held by this fragment.
        identityStatusData?.email = ""
        identityStatusData?.phoneId = ""
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        super.onViewCreated(view, savedInstanceState)

        isLoaded = true
        isSetUp = true
    }

    override fun bindListeners() {
        // Nothing is submitted here. The click only pops the back stack and does nothing if the
        // fragment has no activity.
        binding.confirmBtn.setOnClickListener {
            topActivity()?.supportFragmentManager?.popBackStack()
        }
    }
}
