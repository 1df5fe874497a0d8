/*
 * Holds contact details for a verify action; toString labels it TriggerVerifyActionClickModule,
 * not this class's name.
 */
package app.profile

data class VerifyContactInfo(
    val phone: String,
    val email: String,
    val type: String,
    val canCall: Boolean
) {
    override fun toString(): String =
        "TriggerVerifyActionClickModule(phone=$phone, email=$email, type=$type, canCall=$canCall)"
}
