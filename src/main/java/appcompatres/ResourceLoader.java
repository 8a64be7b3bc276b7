package appcompatres;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;

import drawables.DrawableManager;

/** Colour state lists and drawables by resource ID, loaded by the framework. */
public final class ResourceLoader {
    /**
     * Private: this class has only static helpers and is never built.
     */
    private ResourceLoader() {
    }

    /** Themed from API 23; Context.getColorStateList does not exist below it (the manifest's minSdk is 21). */
    public static ColorStateList getColorStateList(Context context, int resId) {
        return Build.VERSION.SDK_INT >= 23 ? context.getColorStateList(resId) : context.getResources().getColorStateList(resId);
    }

    /**
     * Every drawable load goes through DrawableManager.get(), on every API level.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return DrawableManager.get().getDrawable(context, resId, true);
    }
}
