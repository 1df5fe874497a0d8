/*
 * Click listener for the five star buttons of SmartRatingView. Kinds 0 to 3 call the first to
 * fourth star handlers and any other kind calls onFifthStarClick, each with the view and the
 * clicked View.
 */
package com.belvavex.clp_revamp.modules.common.components;

import android.view.View;

public final class SmartRatingClickListener implements View.OnClickListener {

    public final int kind;
    public final SmartRatingView view;

    /**
     * Takes kind first, unlike the calendar and wheel listeners, which take it last.
     */
    public SmartRatingClickListener(int kind, SmartRatingView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        SmartRatingView view = this.view;
        switch (kind) {
            case 0: {
                SmartRatingView.onFirstStarClick(view, v);
                return;
            }
            case 1: {
                SmartRatingView.onSecondStarClick(view, v);
                return;
            }
            case 2: {
                SmartRatingView.onThirdStarClick(view, v);
                return;
            }
            case 3: {
                SmartRatingView.onFourthStarClick(view, v);
                return;
            }
        }
        
        SmartRatingView.onFifthStarClick(view, v);
    }
}
