/*
 * Wraps a single BillHistoryHeaderView as a ViewBinding: the constructor stores it in root and
 * getRoot returns it unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryHeaderView;

public final class BillHistoryHeaderBinding implements ViewBinding {

    public final BillHistoryHeaderView root;

    public BillHistoryHeaderBinding(BillHistoryHeaderView root) {
        this.root = root;
    }

    @Override
    public View getRoot() { return root; }
}
