/*
 * Yields a one-item HomeLogin section list when the session state given at construction is
 * NotLogged, and an empty list otherwise; the Unit argument is ignored.
 */
package app.action

import app.api.ProfileTypeCompanion2
import com.belvavex.clp_revamp.modules.common.SectionComponent

class LoginStateSection(private val sessionState: ProfileTypeCompanion2) :
    (Unit) -> List<SectionComponent> {
    override fun invoke(p1: Unit): List<SectionComponent> {
        return if (sessionState == ProfileTypeCompanion2.NotLogged) {
            listOf(SectionComponent.HomeLogin)
        } else
            listOf()
    }

}
