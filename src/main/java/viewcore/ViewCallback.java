package viewcore;

/** Marker of the view helpers; CompatHelper overrides nothing from it. */
public interface ViewCallback {
}
