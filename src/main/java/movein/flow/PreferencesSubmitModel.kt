/*
 * Carries the contact, agreement and bill language values submitted with the preferences Next
 * button.
 */
package movein.flow

data class PreferencesSubmitModel(
    val mobile: String,
    val email: String,
    val isMobile: Boolean,
    val agreeStatus: Boolean,
    val billLanguage: String,
    val isUpdateRequest: Boolean
)
