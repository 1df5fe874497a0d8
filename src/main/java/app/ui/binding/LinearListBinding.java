/*
 * Wraps a LinearLayout root and its RecyclerView, and can build itself from an existing view by
 * looking the list up by id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class LinearListBinding implements ViewBinding {

    public final LinearLayout rootView;
    @Override
    public final View getRoot() {
        return this.rootView;
    }
    public final RecyclerView listView;



    public LinearListBinding(LinearLayout rootView, RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;

    }

    /** Binds a horizontal_list_section layout: its list is R.id.cards. */
    public static LinearListBinding bind(View view) {
        // view.findViewById returns null when the id is absent and nothing checks for that, so
        // listView may be null; a root that is not a LinearLayout throws ClassCastException.
        return new LinearListBinding((LinearLayout) view, view.findViewById(com.belvavex.clp_revamp.R.id.cards));
    }

}
