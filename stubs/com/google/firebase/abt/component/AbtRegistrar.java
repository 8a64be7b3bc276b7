// Stand-in for Firebase's A/B-testing registrar (com.google.firebase.abt.component.AbtRegistrar):
// its factory returns a plain stand-in component made from the container.
package com.google.firebase.abt.component;

import di.Container;

public final class AbtRegistrar {
    public final Container container;

    private AbtRegistrar(Container container) {
        this.container = container;
    }

    public static Object a(Container container) {
        return new AbtRegistrar(container);
    }
}
