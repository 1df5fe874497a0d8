/*
 * Wraps a BillHistoryFooterView so generic ViewBinding code can reach it; the constructor stores
 * the view in root and getRoot returns that same instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.billing.components.history.BillHistoryFooterView;

public final class BillHistoryFooterBinding implements ViewBinding {

    public final BillHistoryFooterView root;

    public BillHistoryFooterBinding(BillHistoryFooterView root, TextView extraText) {
        this.root = root;
    }

    @Override
    public View getRoot() { return root; }
}
