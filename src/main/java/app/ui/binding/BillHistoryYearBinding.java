/*
 * Pairs a BillHistoryYearView root with a separate divider view; getRoot returns the year view,
 * while dividerView is reachable only through its own field.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryYearView;

public final class BillHistoryYearBinding implements ViewBinding {

    public final BillHistoryYearView root;
    public final View dividerView;

    public BillHistoryYearBinding(BillHistoryYearView root, View dividerView) {
        this.root = root;
        this.dividerView = dividerView;
    }

    @Override
    public View getRoot() { return root; }
}
