package crashlytics;

import android.content.Context;

/** Holds the app's Context for the development-platform lookup. */
public final class ContextHolder {
    /**
     * Stored as Object, though the constructor only accepts a Context.
     */
    public final Object context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
