/*
 * Callback that stores the chosen floor and unit titles into shared references that the caller
 * reads afterward.
 */
package app.alravo

import kotlin.jvm.internal.Ref

class TitleSelectionHandler(private val floorTitleRef: Ref.ObjectRef<String>, private val unitTitleRef: Ref.ObjectRef<String>) : Function2<String, String, Unit> {
    override fun invoke(floorTitle: String, unitTitle: String) {
        floorTitleRef.element = floorTitle
        unitTitleRef.element = unitTitle
    }
}
