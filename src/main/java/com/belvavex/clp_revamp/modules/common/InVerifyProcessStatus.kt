/*
 * Two status strings that tell ID-verified move-in flows apart by whether an image was uploaded.
 */
package com.belvavex.clp_revamp.modules.common

object InVerifyProcessStatus {
    const val MOVE_IN_WITH_ID_VERIFY_INFO_AND_UPLOAD_LOADED_IMAGE = "moveInWithIdVerifyInfoAndUploadedImage"
    const val MOVE_IN_WITH_ID_VERIFY_INFO_AND_NO_UPLOAD_LOADED_IMAGE = "moveInWithIdVerifyInfoAndNoUploadedImage"
}
