package textcompat;

import android.graphics.Typeface;

/** Supplied by the caller of CompatHelper.getFont: told whether the font loaded. */
public interface FontCallback {
    void onFontLoaded(Typeface typeface);

    /**
     * Called instead of onFontLoaded; AndroidxTest expects it for a non-font resource.
     */
    void onFontFailed();
}
