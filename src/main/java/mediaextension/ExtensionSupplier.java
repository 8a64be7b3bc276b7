package mediaextension;

import java.lang.reflect.Constructor;

/**
 * Supplies the constructor of an optional extension, or null. ClassNotFoundException means the
 * extension is absent.
 */
public interface ExtensionSupplier {
    /**
     * Callers must handle both a null return and a thrown exception.
     */
    Constructor<?> supplyConstructor() throws ReflectiveOperationException;
}
