// Stand-in for AndroidX Lifecycle's ViewModel: only what CompatHelper calls.
package androidx.lifecycle;

/** A model kept in a {@link ViewModelStore}; {@link #clear()} ends it when it is replaced. */
public abstract class ViewModel {
    /** Called once the model is cleared; a subclass releases its resources here. */
    protected void onCleared() {
    }

    /**
     * Only runs onCleared here; the library's clear also closes the model's attached closeables.
     */
    public final void clear() {
        onCleared();
    }
}
