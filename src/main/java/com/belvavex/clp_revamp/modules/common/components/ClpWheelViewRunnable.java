/*
 * Deferred task on a ClpWheelView: kind 0 calls scrollToIndex and any other kind calls
 * setItemOffset. Both receive the index and offset captured at construction, so run() uses the
 * values from when the task was made, not from when it runs.
 */
package com.belvavex.clp_revamp.modules.common.components;

public final class ClpWheelViewRunnable implements Runnable {

    public final int kind;
    public final ClpWheelView view;
    public final int index;
    public final int offset;

    public ClpWheelViewRunnable(ClpWheelView view, int index, int offset, int kind) {
        this.kind = kind;
        this.view = view;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                ClpWheelView.scrollToIndex(view, index, offset);
                return;
        }

        ClpWheelView.setItemOffset(view, index, offset);
    }
}
