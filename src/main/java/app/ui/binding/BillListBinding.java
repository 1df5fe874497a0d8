/*
 * Collects the views of a bill list screen: a RecyclerView for rows, start and end date texts, a
 * search field with its icon, total and empty-state texts, a pagination indicator and an
 * outstanding-amount component. The constructor copies its 15 arguments into same-named public
 * final fields without checks, so the caller must supply every view already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.billing.components.BillOutstandingAmountView;
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView;

public final class BillListBinding implements ViewBinding {

    public final BillOutstandingAmountView amountView;
    /**
     * root and contentLayout are both ConstraintLayouts held in separate fields, each filled from
     * its own argument.
     */
    public final ConstraintLayout root;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView startDateText;
    public final TextView endDateText;
    public final View divider;
    public final TextView totalText;
    public final LinearLayoutCompat filterBar;
    public final TextView emptyText;
    public final PaginationIndicatorView pagination;
    public final LinearLayoutCompat footerBar;
    public final ConstraintLayout contentLayout;
    public final EditText searchEdit;
    public final ImageView searchIcon;

    /**
     * Parameters are positional, and several share a type (titleText, startDateText, endDateText,
     * totalText and emptyText are all TextViews). A swapped argument therefore compiles yet binds
     * the wrong widget, so keep the parameter order in step with every caller.
     */
    public BillListBinding(BillOutstandingAmountView amountView, ConstraintLayout root, TextView titleText, RecyclerView recyclerView, TextView startDateText, TextView endDateText, View divider, TextView totalText, LinearLayoutCompat filterBar, TextView emptyText, PaginationIndicatorView pagination, LinearLayoutCompat footerBar, ConstraintLayout contentLayout, EditText searchEdit, ImageView searchIcon) {
        this.amountView = amountView;
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.divider = divider;
        this.totalText = totalText;
        this.filterBar = filterBar;
        this.emptyText = emptyText;
        this.pagination = pagination;
        this.footerBar = footerBar;
        this.contentLayout = contentLayout;
        this.searchEdit = searchEdit;
        this.searchIcon = searchIcon;
    }

    @Override
    public View getRoot() {
        return amountView;
    }
}
