package lifecycleext;

import androidx.lifecycle.ViewModelStoreOwner;

import viewmodel.CreationExtras;
import viewmodel.EmptyCreationExtras;

/** The defaults an owner gives the models it stores. */
public final class ViewModelDefaults {
    private ViewModelDefaults() {
    }

    /** The owners here name no extras of their own, so each starts from empty extras. */
    public static CreationExtras defaultCreationExtras(ViewModelStoreOwner owner) {
        // Every owner gets the same shared instance.
        return EmptyCreationExtras.INSTANCE;
    }
}
