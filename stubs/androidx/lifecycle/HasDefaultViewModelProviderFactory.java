// Stand-in for AndroidX Lifecycle's HasDefaultViewModelProviderFactory: only what CompatHelper calls.
package androidx.lifecycle;

/** An owner that names the factory its models are made by. */
public interface HasDefaultViewModelProviderFactory {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
