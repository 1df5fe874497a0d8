/*
 * Casts the emitted value to a MutableSet of FileUploadDocModel and stores it in documentList;
 * only the set, not its elements, is type-checked.
 */
package app.cytador

import kotlin.jvm.internal.Lambda
import com.belvavex.clp_revamp.modules.common.models.FileUploadDocModel

class SetUpdateLambda(val owner: EeusApplicationViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        owner.output.documentList.accept(p1 as MutableSet<FileUploadDocModel>)
    }
}
