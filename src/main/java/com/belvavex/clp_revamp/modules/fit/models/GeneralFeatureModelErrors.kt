package com.belvavex.clp_revamp.modules.fit.models

/**
 * Sealed, so a `when` over these errors can be exhaustive without an else branch.
 */
sealed class GeneralFeatureModelErrors(message: String) : Exception(message) {

    /** The exception message is the key "theServiceOnlyGeneralFeature". */
    class OutageError(model: GeneralResponse) :
        GeneralFeatureModelErrors("theServiceOnlyGeneralFeature")
}
