/*
 * Accepts every source and wraps a Drawable in a BitmapDrawableResource, ignoring the requested
 * size and options.
 */
package app.drawable;

import app.decode.DecodeOptions;
import app.decode.ResourceDecoder;
import app.resource.DecodedResource;

import android.graphics.drawable.Drawable;

/**
 * Wraps {@link Drawable}s in {@link BitmapDrawableResource}s.
 */
public class DrawableDecoder implements ResourceDecoder {

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        return true;
    }

    @Override
    public final DecodedResource decode(
            Object source,
            int width,
            int height,
            DecodeOptions options)
            {
        Drawable drawable = (Drawable) source;
        // A non-Drawable source fails the cast, and a null one yields null because the resource
        // constructor rejects null.
        return drawable != null ? new BitmapDrawableResource(drawable) : null;
	}
}
