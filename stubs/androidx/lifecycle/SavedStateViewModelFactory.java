// Stand-in for AndroidX Lifecycle's SavedStateViewModelFactory: only what CompatHelper reads.
package androidx.lifecycle;

/** A factory whose models are attached to a saved-state registry while a lifecycle is set. */
public abstract class SavedStateViewModelFactory implements ViewModelProvider.Factory {
    public Object lifecycle;
    public Object savedStateRegistry;

    protected SavedStateViewModelFactory(Object lifecycle, Object savedStateRegistry) {
        this.lifecycle = lifecycle;
        this.savedStateRegistry = savedStateRegistry;
    }
}
