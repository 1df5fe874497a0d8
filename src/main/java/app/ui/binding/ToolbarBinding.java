package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavex.clp_revamp.R;
import com.skydoves.powerspinner.PowerSpinnerView;

/**
 * One binding type for the bar and selector includes the screens share and for small layouts of a
 * root and three views. b is the root; c, d_3 and e hold the three views (firstView, secondView and
 * thirdView name the same ones). a, b and c bind the three include layouts.
 */
public final class ToolbarBinding implements ViewBinding {
    public final View b;
    public final View c;
    public final View d_3;
    public final View e;
    public final View root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final int variant;

    public ToolbarBinding(View root, View first, View second, View third, int variant) {
        this.b = root;
        this.c = first;
        this.d_3 = second;
        this.e = third;
        this.root = root;
        this.firstView = first;
        this.secondView = second;
        this.thirdView = third;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return b;
    }

    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return child;
    }

    /** The title bar whose ConstraintLayout root is the back tap area: d_3 the title, e the root. */
    public static ToolbarBinding a(View view) {
        TextView title = require(view, R.id.titleTv);
        return new ToolbarBinding(view, null, title, (ConstraintLayout) view, 0);
    }

    /** The nav bar: c the back area, d_3 the title, e the LinearLayoutCompat root. */
    public static ToolbarBinding b(View view) {
        ConstraintLayout backRoot = require(view, R.id.backRoot);
        TextView title = require(view, R.id.titleTv);
        return new ToolbarBinding(view, backRoot, title, (androidx.appcompat.widget.LinearLayoutCompat) view, 1);
    }

    public static ToolbarBinding bind(View view) {
        return b(view);
    }

    /** The account selector: b the LinearLayout root, c the spinner, d_3 the title, e the address. */
    public static ToolbarBinding c(View view) {
        PowerSpinnerView spinner = require(view, R.id.spinnerView);
        TextView title = require(view, R.id.iconTitle);
        TextView address = require(view, R.id.addressTv);
        return new ToolbarBinding((android.widget.LinearLayout) view, spinner, title, address, 2);
    }
}
