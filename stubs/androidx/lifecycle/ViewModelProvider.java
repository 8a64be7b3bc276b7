// Stand-in for AndroidX Lifecycle's ViewModelProvider: only its nested Factory, which CompatHelper calls.
package androidx.lifecycle;

import viewmodel.CreationExtras;

public final class ViewModelProvider {
    /** Makes the models that a store does not hold yet. */
    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);

        /** A factory that does not read the extras is asked by class alone. */
        default <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            return create(modelClass);
        }
    }
}
