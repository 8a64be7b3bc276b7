package flow;

/** Default values of the flow steps. */
public final class FlowDefaults {
    public static final int VALUE = 0;

    private FlowDefaults() {
    }
}
