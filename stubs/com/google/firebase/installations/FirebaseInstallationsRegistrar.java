// Stand-in for Firebase's installations registrar
// (com.google.firebase.installations.FirebaseInstallationsRegistrar): its factory returns a plain
// stand-in component made from the container.
package com.google.firebase.installations;

import di.Container;

public final class FirebaseInstallationsRegistrar {
    public final Container container;

    private FirebaseInstallationsRegistrar(Container container) {
        this.container = container;
    }

    public static Object a(Container container) {
        return new FirebaseInstallationsRegistrar(container);
    }
}
