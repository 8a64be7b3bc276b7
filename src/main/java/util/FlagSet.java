package util;

/** The set of event flags handed to a {@link FlagsCallback}. */
public interface FlagSet {
}
