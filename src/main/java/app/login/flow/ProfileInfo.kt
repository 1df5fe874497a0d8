/*
 * Holds a login profile's contact details and screen names; originalFragmentName defaults to
 * empty.
 */
package app.login.flow

data class ProfileInfo(
    val lastFragmentName: String,
    val type: String,
    val mobile: String,
    val country: String,
    val email: String,
    val title: String,
    val username: String,
    val originalFragmentName: String = ""
)
