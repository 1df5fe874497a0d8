package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;

/**
 * Binding for a list screen. All views are required constructor arguments, and the
 * ConstraintLayout is the root.
 */
public final class PaginatedListBinding implements ViewBinding {
    public final Button actionButton;
    public final ClpNeedHelpTextView helpText;
    public final PaginationIndicatorView paginationIndicator;
    public final ConsumptionSection pageControl;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;

    public PaginatedListBinding(ConstraintLayout root, RecyclerView recyclerView, ConsumptionSection pageControl, Button actionButton, PaginationIndicatorView paginationIndicator, ClpNeedHelpTextView helpText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.pageControl = pageControl;
        this.actionButton = actionButton;
        this.paginationIndicator = paginationIndicator;
        this.helpText = helpText;
    }

    @Override
    public final View getRoot() {
        // Always the ConstraintLayout passed in, never one of its children.
        return this.root;
    }
}
