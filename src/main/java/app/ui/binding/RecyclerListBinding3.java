/*
 * Holds a header text and a RecyclerView under a LinearLayout root. bind finds them by resource id
 * and builds variant 0, or throws when a required view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding3 implements ViewBinding {
    public final TextView headerView;
    public final RecyclerView recyclerView;
    public final LinearLayout root;
    public final int variant;

    /**
     * The two constructors differ only in whether the TextView or the RecyclerView comes second.
     * Both fill the same fields, so either order yields the same binding.
     */
    public RecyclerListBinding3(LinearLayout root, TextView label, RecyclerView value, int variant) {
        this.variant = variant;
        this.root = root;
        this.headerView = label;
        this.recyclerView = value;
    }

    public RecyclerListBinding3(LinearLayout root, RecyclerView recyclerView, TextView headerView, int variant) {
        this.variant = variant;
        this.root = root;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * The root is cast to LinearLayout only after the RecyclerView is found, so a root of another
     * type gives ClassCastException rather than the missing-view message. The view for 2131364338
     * must exist but is not stored, and id names the last lookup tried when the throw happens.
     */
    public static RecyclerListBinding3 bind(View rootView) {
        int id = 2131362585;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362585);
        if (recyclerView != null) {
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = 2131364338;
            if (((TextView) ViewBindings.findChildViewById(rootView, 2131364338)) != null) {
                id = 2131364998;
                TextView headerView = (TextView) ViewBindings.findChildViewById(rootView, 2131364998);
                if (headerView != null) {
                    return new RecyclerListBinding3(rootLayout, recyclerView, headerView, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
