package inject;

import di.Container;

/** Makes one component from the container. */
public interface ComponentFactory {
    /**
     * The container gives the factory the other components through setOf.
     */
    Object create(Container container);
}
