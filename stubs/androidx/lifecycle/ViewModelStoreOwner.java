// Stand-in for AndroidX Lifecycle's ViewModelStoreOwner: only what CompatHelper calls.
package androidx.lifecycle;

/** Supplied by the app: whatever owns a {@link ViewModelStore}. */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
