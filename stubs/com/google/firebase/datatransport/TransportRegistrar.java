// Stand-in for Firebase's data-transport registrar
// (com.google.firebase.datatransport.TransportRegistrar): each factory returns a new plain
// stand-in component made from the container.
package com.google.firebase.datatransport;

import di.Container;

public final class TransportRegistrar {
    public final Container container;

    private TransportRegistrar(Container container) {
        this.container = container;
    }

    public static Object a(Container container) {
        return new TransportRegistrar(container);
    }

    public static Object b(Container container) {
        return new TransportRegistrar(container);
    }

    public static Object c(Container container) {
        return new TransportRegistrar(container);
    }
}
