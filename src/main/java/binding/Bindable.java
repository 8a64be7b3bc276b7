package binding;

import android.view.View;

/**
 * The app implements it; hasFocus is its only method.
 */
public interface Bindable {
    /** Whether the view has focus or holds the focused view. */
    boolean hasFocus(View view);
}
