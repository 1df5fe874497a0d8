/*
 * Returns its string argument unchanged; one shared instance serves every caller.
 */
package app.profile

object StringIdentity : (String) -> String {
    override fun invoke(p1: String): String {
        return p1
    }

}
