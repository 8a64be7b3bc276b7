package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The shared drawable loader; it hands on to the framework's Context.getDrawable. */
public final class DrawableManager {
    /**
     * Created eagerly at class load, so get never returns null.
     */
    private static final DrawableManager INSTANCE = new DrawableManager();

    /** The manager that does the loading: the shared one itself. */
    public final DrawableManager resourceManager = this;

    private DrawableManager() {
    }

    public static DrawableManager get() {
        return INSTANCE;
    }

    /** The drawable; an unknown resource throws Resources.NotFoundException. */
    public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
        return context.getDrawable(resId);
    }
}
