package appcompatres;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import drawables.DrawableManager;

/** Colour state lists and drawables by resource ID, loaded by the framework. */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableManager.get().getDrawable(context, resId, true);
    }
}
