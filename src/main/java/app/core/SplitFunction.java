package app.core;

import app.common.Preconditions;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SplitFunction extends EagerFunction {
    @Override
    public final JsValue invoke(EvaluationContext evaluationContext, JsValue... args) {
        int i;
        Preconditions.checkArgument(args.length == 1 || args.length == 2);
        Preconditions.checkArgument(args[0] instanceof StringValue);
        ArrayList arrayList = new ArrayList();
        // A single argument returns a one-element array holding the string as is.
        if (args.length == 1) {
            arrayList.add(args[0]);
        } else {
            String source = ((StringValue) args[0]).value;
            String separator = TagUtils.stringEquivalent(args[1]);
            // The separator is quoted so it is matched literally. Limit -1 keeps trailing
            // empty parts, so "a,b," split on "," gives "a", "b", "". An empty separator uses
            // limit 0 instead.
            String[] split = source.split(Pattern.quote(separator), separator.equals("") ? 0 : -1);
            // Splitting on an empty separator yields a leading empty part that is skipped
            if (separator.equals("") && split.length > 0 && split[0].equals("")) {
                i = 1;
            } else {
                i = 0;
            }
            while (i < split.length) {
                arrayList.add(new StringValue(split[i]));
                i++;
            }
        }
        return new ArrayValue(arrayList);
    }
}
