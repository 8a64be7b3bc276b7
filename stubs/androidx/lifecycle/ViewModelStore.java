// Stand-in for AndroidX Lifecycle's ViewModelStore: only what CompatHelper calls.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

/** The models of one owner, by key. */
public class ViewModelStore {
    public final Map<String, ViewModel> map = new HashMap<>();
}
