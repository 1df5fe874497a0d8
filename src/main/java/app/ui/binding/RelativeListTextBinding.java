/*
 * Groups a RelativeLayout root, a title, a RecyclerView and a nested ToolbarBinding, with a
 * variant number supplied by the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Declares | Type: public | Implements: ViewBinding
public final class RelativeListTextBinding implements ViewBinding {

    // Which of the layouts this binding was created for
    public final int variant;
    public final RelativeLayout rootView;
    @Override
    public final View getRoot() {
        // Both branches return rootView, so the variant never changes the root.
        switch (variant) {
            case 0:
                return this.rootView;
            default:
                return this.rootView;
        }
    }
    /**
     * Typed as ToolbarBinding rather than as a View, so the toolbar part is kept as another
     * binding object.
     */
    public final ToolbarBinding section;
    public final TextView title;
    public final RecyclerView list;



    public RelativeListTextBinding(RelativeLayout rootView, ToolbarBinding section, TextView title, RecyclerView list, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.section = section;
        this.title = title;
        this.list = list;
    }

}
