/*
 * Runs under Robolectric to check CompatHelper's Android helpers. It covers styled-attribute
 * reads, font loading through the shared typeface cache, view-model lookup and replacement in a
 * ViewModelStore, last-known location, small holder constructors and KeysetHandler's focus check.
 * The callback appends each loaded typeface, or the string "failed", to fonts, so the list's size
 * counts how many times the callback ran.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import app.R;
import app.keyset.KeysetHandler;
import fontcompat.TypefaceCompat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import textcompat.FontCallback;
import viewmodel.CreationExtras;
import viewmodel.MutableCreationExtras;
import viewmodelkeys.CreationKey;

@RunWith(RobolectricTestRunner.class)
public class AndroidxTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<Object> fonts = new ArrayList<>();
    private final FontCallback callback = new FontCallback() {
        @Override
        public void onFontLoaded(Typeface typeface) {
            fonts.add(typeface);
        }

        @Override
        public void onFontFailed() {
            fonts.add("failed");
        }
    };

    /**
     * Takes pairs of an attribute id and an XML value, so attrs needs an even length with an
     * Integer then a String in each pair; it reads them through the test styleable with no default
     * style.
     */
    private CompatHelper styled(Object... attrs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrs.length; i += 2) {
            builder.addAttribute((Integer) attrs[i], (String) attrs[i + 1]);
        }
        return CompatHelper.obtainStyledAttributes(context, builder.build(), R.styleable.androidx_test, 0);
    }

    @Test
    public void j22_readsStyledAttributes() {
        CompatHelper attrs = styled(R.attr.androidx_count, "7", R.attr.androidx_flag, "true", R.attr.androidx_size, "12px",
                R.attr.androidx_label, "hello", R.attr.androidx_tint, "@color/androidx_red");
        // Each value is parsed from its text: "7" becomes an int and "12px" becomes 12 pixels.
        assertEquals(7, attrs.getIntAttr(R.styleable.androidx_test_androidx_count, 0));
        assertTrue(attrs.getBooleanAttr(R.styleable.androidx_test_androidx_flag, false));
        assertEquals(12, attrs.getDimensionSize(R.styleable.androidx_test_androidx_size, 0));
        assertEquals("hello", attrs.getStringAttr(R.styleable.androidx_test_androidx_label));
        // The color reference resolves to opaque red through both the color-state-list reader and
        // the drawable reader.
        assertEquals(0xffff0000, attrs.getColorStateListAttr(R.styleable.androidx_test_androidx_tint).getDefaultColor());
        assertEquals(0xffff0000, ((ColorDrawable) attrs.getCachedDrawable(R.styleable.androidx_test_androidx_tint)).getColor());
        // An unset attribute returns the given default, and reading it as a drawable gives null.
        assertEquals(-3, attrs.getIntAttr(R.styleable.androidx_test_androidx_font, -3));
        assertNull(attrs.getCachedDrawable(R.styleable.androidx_test_androidx_font));
        attrs.recycleAttributes();
    }

    @Test
    public void j23_loadsFontOnceThenFromCache() {
        // Empties the static cache, so the entry counts below start from zero.
        TypefaceCompat.typefaceCache.evictAll();
        int index = R.styleable.androidx_test_androidx_font;
        CompatHelper attrs = styled(R.attr.androidx_font, "@font/androidx_mono");
        // The first load calls onFontLoaded with the same typeface that it returns.
        Typeface loaded = attrs.getFont(index, Typeface.NORMAL, callback);
        assertNotNull(loaded);
        assertEquals(List.of(loaded), fonts);
        assertEquals(1, TypefaceCompat.typefaceCache.size());
        // A second call takes the cached typeface, whatever it is now.
        String uid = TypefaceCompat.typefaceCache.snapshot().keySet().iterator().next();
        TypefaceCompat.typefaceCache.put(uid, Typeface.SERIF);
        assertSame(Typeface.SERIF, attrs.getFont(index, Typeface.NORMAL, callback));
        // Another style is another entry; an XML family loads its closest font.
        assertNotNull(attrs.getFont(index, Typeface.BOLD, callback));
        // The cache key includes the style, so loading BOLD adds a second entry.
        assertEquals(2, TypefaceCompat.typefaceCache.size());
        assertNotNull(styled(R.attr.androidx_font, "@font/androidx_family").getFont(index, Typeface.ITALIC, callback));
        // Four entries show the callback ran on all four getFont calls, the cache hit included.
        assertEquals(4, fonts.size());
        assertFalse(fonts.contains("failed"));
    }

    @Test
    public void j23_nonFontFailsAndNoIdGivesNull() {
        int index = R.styleable.androidx_test_androidx_font;
        // A string resource is not a font, so getFont returns null and calls onFontFailed once.
        assertNull(styled(R.attr.androidx_font, "@string/androidx_text").getFont(index, Typeface.NORMAL, callback));
        assertEquals(List.of("failed"), fonts);
        // With no font attribute, getFont returns null without calling the callback, so fonts
        // keeps its single entry.
        assertNull(styled().getFont(index, Typeface.NORMAL, callback));
        assertEquals(1, fonts.size());
    }

    /**
     * Records onCleared, so the test can see when the store drops this model.
     */
    public static class Model extends ViewModel {
        boolean cleared;

        @Override
        protected void onCleared() {
            cleared = true;
        }
    }

    public static class Other extends ViewModel {
    }

    @Test
    public void j24_findsCreatesAndReplacesViewModels() {
        List<Object> keys = new ArrayList<>();
        // The no-extras create throws, which proves the helper calls the extras overload; that
        // overload records the key stored under VIEW_MODEL_KEY.
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(new Object(), new Object()) {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                throw new AssertionError("the extras overload is called");
            }

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                keys.add(((MutableCreationExtras) extras).map.get(CreationKey.VIEW_MODEL_KEY));
                return modelClass.cast(new Model());
            }
        };
        CompatHelper helper = new CompatHelper(new ViewModelStore(), factory);
        Model model = helper.obtainViewModelByKey(Model.class, "k");
        // A second lookup with the same key returns the stored model without calling the factory
        // again, so keys holds a single "k".
        assertSame(model, helper.obtainViewModelByKey(Model.class, "k"));
        assertEquals(List.of("k"), keys);

        // The owner's default factory makes models by their no-argument constructor.
        ViewModelStore store = new ViewModelStore();
        CompatHelper byOwner = new CompatHelper(() -> store);
        Model first = byOwner.obtainViewModel(Model.class);
        // Builds the default key: the fixed prefix followed by the canonical class name.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + Model.class.getCanonicalName();
        assertSame(first, store.map.get(key));
        // A different class under the same key clears the old model and stores the new one in its
        // place.
        Other other = byOwner.obtainViewModelByKey(Other.class, key);
        assertTrue(first.cleared);
        assertSame(other, store.map.get(key));
        // An anonymous class has no canonical name, so no default key can be built and the call
        // throws.
        assertThrows(IllegalArgumentException.class, () -> byOwner.obtainViewModel(new ViewModel() { }.getClass()));
    }

    @Test
    public void j25_lastKnownLocationOfEnabledProviderOnly() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        CompatHelper helper = new CompatHelper(context, manager);
        // An enabled provider returns its simulated fix, and disabling the provider turns the
        // result into null even though the fix still exists.
        assertEquals(52.5, helper.getLastKnownLocationHighApi(LocationManager.GPS_PROVIDER).getLatitude(), 0);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertNull(helper.getLastKnownLocationHighApi(LocationManager.GPS_PROVIDER));
    }

    @Test
    public void j26_j27_holdersAndFocus() {
        Uri uri = Uri.parse("content://a/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // The link Uri passed as null comes back as null.
        CompatHelper content = new CompatHelper(uri, description, null, 3);
        assertSame(uri, content.getContentUri());
        assertSame(description, content.getDescription());
        assertNull(content.getLinkUri());
        CompatHelper prefs = new CompatHelper(context, 5);
        // With a context and type 5, the helper keeps a fixed key string in secondary and the
        // context in tertiary.
        assertEquals("com.dexterous.flutterlocalnotifications.CALLBACK_HANDLE_KEY", prefs.secondary);
        assertSame(context, prefs.tertiary);
        assertEquals("ClientTelemetry.API", new CompatHelper(new apiclient.ClientBuilder() { },
                new apikey.ClientKey() { }).tertiary);
        View view = new View(context);
        View item = new View(context);
        AdapterViewDelegate delegate = new AdapterViewDelegate() { };
        // The holder keeps the delegate in tertiary and the item view in secondary.
        CompatHelper holder = new CompatHelper(delegate, view, item);
        assertSame(delegate, holder.tertiary);
        assertSame(item, holder.secondary);
        KeysetHandler handler = new KeysetHandler(0);
        // A new view has no focus; once it is made focusable in touch mode and focus is requested,
        // hasFocus reports true.
        assertFalse(handler.hasFocus(view));
        view.setFocusableInTouchMode(true);
        assertTrue(view.requestFocus());
        assertTrue(handler.hasFocus(view));
    }
}
