/*
 * Unpacks a string triple into the presenter's navigateByFinalType, keeping first, second and
 * third in order.
 */
package app.billing.flow

class TripleHandler(val owner: BillFinalTypePresenter) : Function1<Triple<String, String, String>, Unit> {
    override fun invoke(it: Triple<String, String, String>) = owner.navigateByFinalType(it.first, it.second, it.third)
}
