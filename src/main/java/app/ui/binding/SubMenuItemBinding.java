/*
 * Wraps one SubMenuItemView, which is both the only held view and the root getRoot returns, so the
 * item's parts are reached through that view itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.belvavex.clp_revamp.modules.home.components.SubMenuItemView;

public final class SubMenuItemBinding implements ViewBinding {
    public final SubMenuItemView itemView;

    public SubMenuItemBinding(SubMenuItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final View getRoot() {
        return this.itemView;
    }
}
