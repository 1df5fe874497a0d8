/*
 * Returns the given list itself, unchanged, as a pass-through mapping step.
 */
package app.action

object IdentityListMapper : (List<Any>) -> List<Any> {

    override fun invoke(landingList: List<Any>): List<Any> = landingList
}
