// Stand-in for Firebase's com.google.firebase.components.ComponentRegistrar (not served by a
// reachable registry): a source of component declarations, supplied by the app.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
