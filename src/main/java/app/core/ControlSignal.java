package app.core;

import app.common.Preconditions;

/**
 * The shared signals are compared by identity (==). Return signals are new instances, so they are
 * tested through isReturn.
 */
public final class ControlSignal extends JsValue {

    public static final ControlSignal BREAK = new ControlSignal("BREAK");

    public static final ControlSignal CONTINUE = new ControlSignal("CONTINUE");

    public static final ControlSignal NULL_VALUE = new ControlSignal("NULL");

    public static final ControlSignal UNDEFINED_VALUE = new ControlSignal("UNDEFINED");

    // Null unless this signal is a return; then the returned value.
    public final JsValue returnValue;

    // Name of the signal, such as BREAK, CONTINUE or RETURN.
    public final String name;

    // True if this signal is a return control message.
    public final boolean isReturn;

    // Construct a new named ControlSignal without a value.
    public ControlSignal(final String name) {
        this.name = name;
        this.isReturn = false;

        this.returnValue = null;
    }

    // Construct a new ControlSignal to represent return control flow.
    public ControlSignal(final JsValue output) {
        // A return always carries a value; ReturnFunction passes UNDEFINED_VALUE when none is
        // given.
        Preconditions.checkNotNull(output);

        this.name = "RETURN";
        this.isReturn = true;

        // Use the provided output value.
        this.returnValue = output;
    }

    @Override
    public final Object getValue() {
        // Null for every signal that is not a return.
        return returnValue;
    }

    @Override
    public final String toString() {
        return name;
    }

}
