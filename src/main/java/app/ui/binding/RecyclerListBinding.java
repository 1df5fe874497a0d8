/*
 * Pairs a LinearLayout root with the RecyclerView inside it; the constructor stores both and
 * getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {

    public final LinearLayout root;
    public final RecyclerView recyclerView;

    public RecyclerListBinding(LinearLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override public View getRoot() { return root; }
}
