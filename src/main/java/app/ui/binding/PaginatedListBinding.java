/*
 * Stores the views passed to its constructor without looking anything up, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView;
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView;

/**
 * Views of the select-account screen: the account list, its title row, the next button, the page
 * indicator and the help text.
 */
public final class PaginatedListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    /**
     * A nested binding rather than a view, so its own views and root are reached through it.
     */
    public final ImageTextBinding2 titleLayout;
    public final Button nextBtn;
    public final PaginationIndicatorView pageControl;
    public final ClpNeedHelpTextView helpText;

    /**
     * Every argument is stored as given; nothing is checked, so a null argument stays null in its
     * field.
     */
    public PaginatedListBinding(ConstraintLayout root, RecyclerView recyclerView, ImageTextBinding2 titleLayout, Button nextBtn, PaginationIndicatorView pageControl, ClpNeedHelpTextView helpText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.nextBtn = nextBtn;
        this.pageControl = pageControl;
        this.helpText = helpText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
