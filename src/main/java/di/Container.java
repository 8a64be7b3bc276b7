package di;

import java.util.Set;

/** Hands out the components registered for a type. */
public interface Container {
    <T> Set<T> setOf(Class<T> type);
}
