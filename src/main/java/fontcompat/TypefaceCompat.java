package fontcompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.LruCache;

import java.util.List;

import textcompat.FontCallback;

/** Loads font resources through the framework's Resources.getFont and keeps what it loaded in a cache. */
public final class TypefaceCompat {
    /** Loaded typefaces by {@link #createResourceUid}. */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);
    public static final TypefaceCompat impl = new TypefaceCompat();

    private TypefaceCompat() {
    }

    /** The cache key of one font resource file in one style. */
    public static String createResourceUid(Resources resources, int id, String path, int cookie, int style) {
        // For example, package "app", path "res/font/a.xml", cookie 1, id 7 and style 2 give
        // "app-res/font/a.xml-1-7-2".
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    /**
     * Loads the family's font closest to the style (italic first, then weight: 700 for bold, else
     * 400), caches it under the family's uid and tells the callback.
     */
    @SuppressWarnings("unchecked")
    public static Typeface createFromResourcesFamilyXml(Context context, Object entry, Resources resources, int id,
            String path, int cookie, int style, FontCallback fontCallback) {
        // Only the BOLD and ITALIC bits count; BOLD_ITALIC sets both.
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        int italic = (style & Typeface.ITALIC) != 0 ? 1 : 0;
        int[] best = null;
        // entry must be the List<int[]> from FontResourcesParser.parse, each item being {id,
        // weight, italic}.
        for (int[] font : (List<int[]>) entry) {
            // Strict less-than keeps the first of equally close fonts.
            if (best == null || distance(font, weight, italic) < distance(best, weight, italic)) {
                best = font;
            }
        }
        // An empty family leaves best null and takes the failure path.
        Typeface typeface = best == null ? null : impl.createFromResourcesFontFile(context, resources, best[0], path, style);
        // The callback is told once, of failure or success; failures are not cached.
        if (typeface == null) {
            fontCallback.onFontFailed();
            return null;
        }
        // Cached under the family's id with the requested style, not under the chosen file's id.
        typefaceCache.put(createResourceUid(resources, id, path, cookie, style), typeface);
        fontCallback.onFontLoaded(typeface);
        return typeface;
    }

    private static int distance(int[] font, int weight, int italic) {
        // An italic mismatch adds 1000, more than any gap between weights 100 and 900. For
        // example, with bold upright wanted, {500, upright} scores 200 and {700, italic} scores
        // 1000.
        return Math.abs(font[1] - weight) + (font[2] == italic ? 0 : 1000);
    }

    /**
     * The font file resource in the style, or null when it cannot be loaded: also before API 26,
     * where the framework has no Resources.getFont (the manifest's minSdk is 21).
     */
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        // Before API 26 every load gives null, so the family path reports failure.
        if (Build.VERSION.SDK_INT < 26) {
            return null;
        }
        try {
            // Typeface.create applies the style on top of the loaded font.
            return Typeface.create(resources.getFont(id), style);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
