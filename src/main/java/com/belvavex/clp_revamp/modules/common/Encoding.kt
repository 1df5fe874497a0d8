/*
 * Names the cipher transformations, digest, mask-function tag and charset as strings for Java
 * crypto and text APIs.
 */
package com.belvavex.clp_revamp.modules.common

object Encoding {

    const val TRANSFORMATION_RSA_OAEP: String = "RSA/ECB/OAEPPadding"
    const val TAG_MGF_1: String = "MGF1"
    const val SHA: String = "SHA-256"
    const val ALGORITHM_AES: String = "AES"
    const val TRANSFORMATION_AES_CBC: String = "AES/CBC/PKCS7Padding"
    const val UTF_8: String = "UTF-8"
}
