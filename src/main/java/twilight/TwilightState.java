package twilight;

/** The twilight state the location helper (CompatHelper type 1) is made with; the code reads none of it. */
public final class TwilightState {
}
