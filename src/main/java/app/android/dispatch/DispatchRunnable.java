/*
 * Runnable that, when run, casts its target to ActionHandler and calls resumeOn with the stored
 * argument and Kotlin's Unit instance.
 */
package app.android.dispatch;

import app.coroutine.ActionHandler;
import app.coroutine.ActionTarget;

import kotlin.Unit;

public final class DispatchRunnable implements Runnable {
   public final ActionTarget target;
   public final ActionArgument argument;

   public DispatchRunnable(ActionTarget target, ActionArgument argument) {
      this.target = target;
      this.argument = argument;
   }

   /**
    * The cast needs target to be an ActionHandler at run time; any other object makes run throw
    * ClassCastException.
    */
   public final void run() {
      Unit unit = Unit.INSTANCE;
      ((ActionHandler) this.target).resumeOn(this.argument, unit);
   }
}
