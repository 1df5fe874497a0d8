/*
 * One click listener class serves several buttons of SimpleCalendarDialogView, with kind choosing
 * the handler: 0 calls onCloseClick, 1 calls onPreviousMonthClick, 2 calls onNextMonthClick, and
 * any other value calls onDismissClick.
 */
package com.belvavex.clp_revamp.modules.common.components;

import android.view.View;

public final class CalendarDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final SimpleCalendarDialogView view;

    public CalendarDialogClickListener(SimpleCalendarDialogView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        SimpleCalendarDialogView view = this.view;
        switch (kind) {
            case 0: {
                // Each handler gets both the dialog view and the clicked View v.
                SimpleCalendarDialogView.onCloseClick(view, v);
                return;
            }
            case 1: {
                SimpleCalendarDialogView.onPreviousMonthClick(view, v);
                return;
            }
            case 2: {
                SimpleCalendarDialogView.onNextMonthClick(view, v);
                return;
            }
        }
        
        SimpleCalendarDialogView.onDismissClick(view, v);
    }
}
