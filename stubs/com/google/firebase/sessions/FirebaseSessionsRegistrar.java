// Stand-in for Firebase's sessions registrar (com.google.firebase.sessions.FirebaseSessionsRegistrar):
// each factory returns a new plain stand-in component made from the container.
package com.google.firebase.sessions;

import di.Container;

public final class FirebaseSessionsRegistrar {
    public final Container container;

    private FirebaseSessionsRegistrar(Container container) {
        this.container = container;
    }

    public static Object a(Container container) {
        return new FirebaseSessionsRegistrar(container);
    }

    public static Object b(Container container) {
        return new FirebaseSessionsRegistrar(container);
    }

    public static Object c(Container container) {
        return new FirebaseSessionsRegistrar(container);
    }

    public static Object d(Container container) {
        return new FirebaseSessionsRegistrar(container);
    }

    public static Object e(Container container) {
        return new FirebaseSessionsRegistrar(container);
    }

    public static Object f(Container container) {
        return new FirebaseSessionsRegistrar(container);
    }
}
