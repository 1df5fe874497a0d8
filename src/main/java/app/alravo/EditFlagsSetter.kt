package app.alravo

import kotlin.jvm.internal.Ref

/**
 * Stores the three edit flags it is invoked with into the captured
 * references.
 */
class EditFlagsSetter(
    private val editFlag: Ref.ObjectRef<String>,
    private val byEmailFlag: Ref.ObjectRef<String>,
    private val byBillEmailFlag: Ref.ObjectRef<String>,
) : Function3<String, String, String, Unit> {

    /**
     * Arguments map by position to editFlag, byEmailFlag and byBillEmailFlag, and overwrite
     * whatever those references held.
     */
    override fun invoke(isEditB: String, byEmail: String, billE: String) {
        editFlag.element = isEditB
        byEmailFlag.element = byEmail
        byBillEmailFlag.element = billE
    }
}
