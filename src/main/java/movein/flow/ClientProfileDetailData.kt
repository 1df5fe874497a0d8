/*
 * Client contact fields from the details screen; canCall decides whether they are saved.
 */
package movein.flow

data class ClientProfileDetailData(
    val name: String,
    val email: String,
    val mobile: String,
    val canCall: Boolean,
)
