/*
 * Maps any profile type to a one-item section list holding AccountBasicInfo. The argument is
 * ignored.
 */
package app.action

import app.api.ProfileTypeCompanion2
import com.belvavex.clp_revamp.modules.common.SectionComponent

public class SectionListProvider : Function1<ProfileTypeCompanion2, List<SectionComponent>> {
    public override fun invoke(it: ProfileTypeCompanion2): List<SectionComponent> {
        val sections = mutableListOf<SectionComponent>()
        sections.add(SectionComponent.AccountBasicInfo)
        // The read-only copy keeps callers from changing the list this method built.
        return sections.toList()
    }

    public companion object {
        public val instance: SectionListProvider = SectionListProvider()
    }
}
