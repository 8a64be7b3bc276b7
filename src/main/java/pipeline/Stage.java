package pipeline;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface Stage {
    /** The components the registrar provides. */
    List getComponents(ComponentRegistrar registrar);
}
