/*
 * Builds a URL from the first argument, appends query parameters from an optional array of maps,
 * and passes it to the sender with an optional unique id, always returning undefined. The unique
 * id comes from an optional third argument. Every query value is evaluated and turned into a
 * string first. Only the sending step depends on whether a unique id was given.
 */
package app.core;

import android.net.Uri;

import app.analytics.UiHelpers;
import app.common.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SendPixelFunction extends EagerFunction {
    /**
     * The sender is cast to BiometricLoginAction when sending, so any other LoginResultFilter
     * makes invoke throw ClassCastException.
     */
    public final LoginResultFilter sender;

    public SendPixelFunction(LoginResultFilter loginResultFilter) {
        this.sender = loginResultFilter;
    }

    @Override
    public final JsValue invoke(EvaluationContext evaluationContext, JsValue... args) {
        JsValue params;
        Preconditions.checkArgument(args.length > 0);
        Preconditions.checkArgument(!(args[0] instanceof ControlSignal));
        if (args.length > 1) {
            params = args[1];
        } else {
            params = ControlSignal.UNDEFINED_VALUE;
        }
        JsValue undefined = ControlSignal.UNDEFINED_VALUE;
        boolean valid = false;
        // The parameter list, if given, must be an array; a missing second argument counts as
        // undefined.
        Preconditions.checkArgument(params == undefined || (params instanceof ArrayValue));
        JsValue uniqueIdArg = args.length > 2 ? args[2] : undefined;
        // The unique id must be missing, undefined, or a value that is not a ControlSignal.
        if (uniqueIdArg == undefined || !(uniqueIdArg instanceof ControlSignal)) {
            valid = true;
        }
        Preconditions.checkArgument(valid);
        Uri.Builder buildUpon = Uri.parse(TagUtils.stringEquivalent(args[0])).buildUpon();
        if (params != undefined) {
            Iterator it = ((ArrayList) ((ArrayValue) params).elements).iterator();
            while (it.hasNext()) {
                JsValue item = (JsValue) it.next();
                // Each element of the parameter array must be a map.
                Preconditions.checkArgument(item instanceof MapValue);
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((MapValue) item).map).entrySet()) {
                    buildUpon.appendQueryParameter(((String) entry.getKey()).toString(), TagUtils.stringEquivalent(TagUtils.evaluate(evaluationContext, (JsValue) entry.getValue())));
                }
            }
        }
        String uri = buildUpon.build().toString();
        // Without a unique id, null is passed in its place.
        if (uniqueIdArg == undefined) {
            ((BiometricLoginAction) this.sender).send(uri, null, null, null, null);
            String valueOf = String.valueOf(uri);
            TagLogger.debug(valueOf.length() != 0 ? "SendPixel: url = ".concat(valueOf) : new String("SendPixel: url = "));
        } else {
            String stringEquivalent = TagUtils.stringEquivalent(uniqueIdArg);
            ((BiometricLoginAction) this.sender).send(uri, null, stringEquivalent, null, null);
            int capacity = UiHelpers.addedLength(UiHelpers.addedLength(30, uri), stringEquivalent);
            TagLogger.debug(new StringBuilder(capacity).append("SendPixel: url = ").append(uri).append(", uniqueId = ").append(stringEquivalent).toString());
        }
        return undefined;
    }
}
