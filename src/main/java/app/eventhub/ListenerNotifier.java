package app.eventhub;

import java.util.concurrent.CopyOnWriteArrayList;

import app.actions.ActionClickListener;
import app.actions.ActionOwner;
import app.actions.MainThreadHandler;

/**
 * Runnable whose work depends on the constructor used: the two-argument form
 * calls back every listener in the static listener list, the other does nothing.
 */
public final class ListenerNotifier implements Runnable {
    public final int mode;


    public ListenerNotifier(ExtensionError2 error) {
        mode = 0;
    }

    /**
     * Neither argument is kept. This constructor only selects the notifying mode.
     */
    public ListenerNotifier(ActionOwner owner, ActionOwner other) {
        mode = 1;
    }

    @Override
    public final void run() {
        // Mode 0 comes from the ExtensionError2 constructor and does nothing. Any other mode
        // notifies listeners.
        switch (mode) {
            case 0: {
                
                break;
            }
            default: {

                // Iterate the static listener list and call back.
                for (ActionClickListener listener : (CopyOnWriteArrayList<ActionClickListener>) MainThreadHandler.listeners) {
                // The loop walks a copy-on-write snapshot, so listeners added or removed during
                // this pass are not seen until the next run.
                listener.onClick();
            }
        
                break;
            }
        }
    }

    private void notifyListeners() {
        // no-op
    }
}
