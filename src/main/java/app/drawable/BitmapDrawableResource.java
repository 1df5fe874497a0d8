/*
 * Exposes a wrapped Drawable as a decoded resource that reports the drawable's runtime class and
 * has nothing to release.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

/**
 * A resource that wraps a {@link Drawable}.
 */
public final class BitmapDrawableResource extends DrawableResource {
    public BitmapDrawableResource(
            Drawable drawable) {
        super(drawable);
    }
    @Override
    public Class getResourceClass() {
        return drawable.getClass();
    }

    @Override
    public int getSize() {
        // A 10x20 drawable gives 800; the floor of 1 covers zero-size drawables.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Nothing to do.
    }
}
