package drawables;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** The shared drawable loader; it hands on to the framework's Context.getDrawable. */
public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();

    /** The manager that does the loading: the shared one itself. */
    public final DrawableManager resourceManager = this;

    private DrawableManager() {
    }

    public static DrawableManager get() {
        return INSTANCE;
    }

    /** The drawable, or null for an unknown resource unless failIfNotKnown, which rethrows. */
    public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        try {
            return context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            if (failIfNotKnown) {
                throw e;
            }
            return null;
        }
    }
}
