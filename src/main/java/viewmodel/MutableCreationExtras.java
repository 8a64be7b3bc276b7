package viewmodel;

import java.util.HashMap;
import java.util.Map;

/** Extras that can be added to, starting with the values of other extras. */
public final class MutableCreationExtras implements CreationExtras {
    public final Map<Object, Object> map = new HashMap<>();

    public MutableCreationExtras(CreationExtras initialExtras) {
        // Only a MutableCreationExtras has a map to copy. Other extras, and null, start the map
        // empty.
        if (initialExtras instanceof MutableCreationExtras) {
            map.putAll(((MutableCreationExtras) initialExtras).map);
        }
    }
}
