/*
 * Holds contact details and an agreement flag; text fields default empty.
 */
package app.billing.flow

class ContactDetails(
    val ca: String,
    val contactName: String = "",
    val contactPhone: String = "",
    val remarks: String = "",
    val agreed: Boolean

)
