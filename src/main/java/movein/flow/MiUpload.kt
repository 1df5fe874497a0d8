/*
 * Carries one upload submission: fragment name, status, document URL and flags.
 */
package movein.flow

data class MiUpload(
    val lastFragmentName: String,
    val status: Boolean,
    val docUrl2: String,
    val changeActivationDate: Boolean,
    val powerType: String
)
