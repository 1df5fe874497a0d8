/*
 * Assigns value to the named property of the base object and returns value on every path.
 * Primitives and read-only maps ignore the write. Arrays treat length and whole-number indices
 * specially, and all other targets, including arrays with non-index names, go through setProperty.
 */
package app.core;

import app.common.Preconditions;

public final class SetPropertyFunction extends EagerFunction {

    public SetPropertyFunction() {
    }

    @Override
    public final JsValue invoke(final EvaluationContext context, JsValue... args) {
        Preconditions.checkArgument(args.length == 3);

        JsValue baseObject = args[0];
        JsValue property = args[1];
        JsValue value = args[2];

        // Null and undefined bases, and abrupt completions in any argument, are rejected before
        // any write.
        Preconditions.checkArgument(baseObject != ControlSignal.NULL_VALUE);
        Preconditions.checkArgument(baseObject != ControlSignal.UNDEFINED_VALUE);
        Preconditions.checkArgument(!TagUtils.isAbruptCompletion(baseObject));
        Preconditions.checkArgument(!TagUtils.isAbruptCompletion(property));
        Preconditions.checkArgument(!TagUtils.isAbruptCompletion(value));

        // Primitives take no properties.
        if (TagUtils.isPrimitive(baseObject)) { return value; }

        // The property is turned into a string once, and this string is used for map keys, for the
        // length test and for the index test.
        String propertyName = TagUtils.stringEquivalent(property);

        if (baseObject instanceof MapValue) {
            // Read-only maps ignore writes.
            MapValue baseDict = (MapValue) baseObject;
            if (baseDict.readOnly) { return value; }
            baseDict.setProperty(propertyName, value);
            return value;
        }

        if (baseObject instanceof ArrayValue) {
            ArrayValue baseArray = (ArrayValue) baseObject;
            // The new length must be a finite whole number; NaN also fails, because it never
            // equals its own floor.
            if ("length".equals(propertyName)) {
                double dblNewSize = TagUtils.toNumber(value);
                Preconditions.checkArgument(
                        !Double.isInfinite(dblNewSize) && dblNewSize == Math.floor(dblNewSize));
                int newSize = (int) dblNewSize;
                baseArray.setSize(newSize);
                return value;
            }

            double index = TagUtils.toNumber(property);
            // Only a name that matches its own integer form counts as an index. The string "3"
            // passes, while a name such as "1.5" fails the final comparison with "1" and is set as
            // a property instead.
            if (!Double.isInfinite(index) && index >= 0 && propertyName.equals(Integer.toString((int) index))) {
                int ii = (int) index;
                if (ii < 0) { throw new IndexOutOfBoundsException(); }
                // The array grows to fit the index. Setting "3" on an array of size 1 first calls
                // setSize(4) and then stores the value at index 3.
                if (ii >= baseArray.elements.size()) { baseArray.setSize(ii + 1); }
                baseArray.elements.set(ii, value);
                return value;
            }
        }

        // Objects that are neither primitives, maps nor arrays, and arrays whose property is not
        // an index, are handled by the base object's own setProperty.
        baseObject.setProperty(propertyName, value);

        return value;
    }

}
