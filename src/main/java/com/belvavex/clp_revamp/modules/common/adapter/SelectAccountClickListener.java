/*
 * Click listener for an account row in SelectAccountAdapter. Whatever kind holds, a click marks
 * the row's position as selected and then passes the row's CasItem and position to the stored
 * callback.
 */
package com.belvavex.clp_revamp.modules.common.adapter;

import android.view.View;

import com.belvavex.clp_revamp.modules.login.models.CasItem;

import kotlin.jvm.functions.Function2;

public final class SelectAccountClickListener implements View.OnClickListener {

    public final int kind;
    public final SelectAccountAdapter adapter;
    public final int position;
    public final Function2 function;
    public final CasItem item;

    public SelectAccountClickListener(SelectAccountAdapter adapter, int position, Function2 function, CasItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.function = function;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                CasItem item = this.item;
                // The selection is updated before the callback runs, so anything the callback
                // reads from the adapter already reflects this row.
                adapter.updateSelectPosition(position);
                function.invoke(item, position);
                return;
            }
        }
        CasItem item = this.item;
        adapter.updateSelectPosition(position);
        function.invoke(item, position);
    }
}
