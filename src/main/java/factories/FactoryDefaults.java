package factories;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** The factory used when an owner names none. */
public final class FactoryDefaults {
    /**
     * One stateless factory is shared, and defaultFactory always returns it.
     */
    private static final ViewModelProvider.Factory NEW_INSTANCE = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            try {
                // Needs an accessible no-argument constructor; a missing, private or throwing one
                // fails with the cause wrapped.
                return modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    };

    private FactoryDefaults() {
    }

    /** A factory creating each model by its no-argument constructor. */
    public static ViewModelProvider.Factory defaultFactory() {
        return NEW_INSTANCE;
    }
}
