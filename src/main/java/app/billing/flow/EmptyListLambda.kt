/*
 * Clears the account filter's availableCaList by emitting an empty list; both string arguments are
 * ignored.
 */
package app.billing.flow

import java.util.ArrayList

class EmptyListLambda(val owner: AccountFilterViewModel) : (String, String) -> Unit {
    override fun invoke(anonymousParameter0: String, anonymousParameter1: String) {
        this.owner.output.availableCaList.accept(ArrayList<Any>())
    }
}
