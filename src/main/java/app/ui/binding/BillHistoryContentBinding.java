/*
 * Wraps a single BillHistoryContentView as a ViewBinding: the constructor stores it and getRoot
 * returns it, with no child views tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryContentView;

public final class BillHistoryContentBinding implements ViewBinding {

    public final BillHistoryContentView root;

    public BillHistoryContentBinding(BillHistoryContentView root) {
        this.root = root;
    }

    @Override
    public View getRoot() { return root; }
}
