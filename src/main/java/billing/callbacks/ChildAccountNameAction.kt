package billing.callbacks

import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView

// Forwards the entered name to the view's item listener, if one is set.
class ChildAccountNameAction(
    private val view: AddChildAccountView,
    private val kind: Int,
) : Function1<String, Unit> {

    override fun invoke(ca: String) {
        // Every kind behaves the same: the name is passed on unchanged, and nothing happens while
        // itemListener is null.
        when (kind) {
            0 -> view.itemListener?.invoke(ca)
            else -> view.itemListener?.invoke(ca)
        }
    }
}
