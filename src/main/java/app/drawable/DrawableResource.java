/*
 * Base for resources that hold one non-null Drawable: get hands out a fresh copy when it can, and
 * prepare readies the underlying bitmap before drawing.
 */
package app.drawable;

import app.animation.AnimatedDrawable;
import app.resource.DateHandler;
import app.resource.DecodedResource;
import app.util.Preconditions;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A base implementation for resources that return {@link Drawable}s.
 */
public abstract class DrawableResource implements DecodedResource, DateHandler {
    public final Drawable drawable;
    public DrawableResource(Drawable drawable) {
        Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // newDrawable gives each caller its own instance that shares the constant state; without a
        // constant state the held drawable itself is returned.
        return constantState == null ? drawable : constantState.newDrawable();
    }

    @Override
    public void prepare() {
        Drawable drawable = this.drawable;
        // An AnimatedDrawable is prepared through its state.loader.frame; any other type is left
        // alone.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof AnimatedDrawable) {
            ((AnimatedDrawable) drawable).state.loader.frame.prepareToDraw();
        }
    }
}
